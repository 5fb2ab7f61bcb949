package collections;

import java.util.Collection;

public final class CollectionSizes {
    /** The size of a collection, else 10 as a first capacity. */
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
