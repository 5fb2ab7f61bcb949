/*
 * Adds nothing and gives access to ToastUtils.show under another name.
 */
package util;

public class Toasts extends ToastUtils {
}
