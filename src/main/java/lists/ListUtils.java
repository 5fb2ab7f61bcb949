/*
 * Relocates one list element; the target index counts after the removal.
 */
package lists;

import java.util.List;

public final class ListUtils {
    public static void move(int from, int to, List list) {
        list.add(to, list.remove(from));
    }
}
