/*
 * Throws IllegalStateException whenever a required condition is false.
 */
package tree;

/** Internal consistency checks. */
public class Checks {
    public static void verify(boolean condition) {
        if (!condition) throw new IllegalStateException("check failed");
    }
}
