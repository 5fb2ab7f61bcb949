/*
 * An empty subclass giving res.ResourceUtil a name in this package.
 */
package resources;

public class ResourceUtil extends res.ResourceUtil {
}
