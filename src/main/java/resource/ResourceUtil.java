/*
 * An empty subclass giving res.ResourceUtil a name in this package.
 */
package resource;

public class ResourceUtil extends res.ResourceUtil {
}
