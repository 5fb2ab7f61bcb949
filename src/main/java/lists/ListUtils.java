package lists;

import java.util.List;

public final class ListUtils {
    /** Takes the item at from out and puts it in at to. */
    public static void move(int from, int to, List list) {
        list.add(to, list.remove(from));
    }
}
