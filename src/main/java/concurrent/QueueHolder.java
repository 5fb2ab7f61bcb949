package concurrent;

import java.util.ArrayDeque;
import java.util.Queue;

/** An unbounded queue; the holder is its monitor. */
public class QueueHolder {
    public final Queue<Integer> items;

    public QueueHolder(int initialCapacity) {
        items = new ArrayDeque<>(initialCapacity);
    }
}
