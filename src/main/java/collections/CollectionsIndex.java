package collections;

import java.util.Iterator;

public final class CollectionsIndex {
    /** The items of iterable as {@link IndexedValue}s, counting from 0. */
    public static Iterable withIndex(Iterable iterable) {
        return () -> new Iterator<IndexedValue>() {
            private final Iterator items = iterable.iterator();
            private int index;

            @Override public boolean hasNext() {
                return items.hasNext();
            }

            @Override public IndexedValue next() {
                return new IndexedValue(index++, items.next());
            }
        };
    }
}
