/*
 * An ordered listener list backed by an ArrayList.
 */
package util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Listeners in the order they were added; with {@code allowDuplicates} false each is kept once. */
public class ObserverList<T> implements Iterable<T> {
    private final boolean allowDuplicates;
    private final List<T> observers = new ArrayList<>();

    public ObserverList(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    public void addListener(T observer) {
        // contains uses equals, so an equal but distinct object counts as a duplicate.
        if (allowDuplicates || !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeListener(T observer) {
        // Removes only the first equal entry; with duplicates allowed, each call removes one of
        // them.
        observers.remove(observer);
    }

    public void clear() {
        observers.clear();
    }

    @Override public Iterator<T> iterator() {
        // Iterates over a snapshot, so listeners may be added or removed during a loop; those
        // changes apply from the next loop on.
        return new ArrayList<>(observers).iterator();
    }
}
