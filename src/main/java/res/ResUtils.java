/*
 * An empty subclass giving ResourceUtil another name in this package.
 */
package res;

public class ResUtils extends ResourceUtil {
}
