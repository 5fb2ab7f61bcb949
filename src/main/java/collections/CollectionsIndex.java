/*
 * Wraps an Iterable so each element comes paired with its zero-based position; every call to
 * iterator starts a fresh source iterator with the count back at 0.
 */
package collections;

import java.util.Iterator;

public final class CollectionsIndex {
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
