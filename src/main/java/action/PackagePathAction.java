/*
 * Deferred action that, when run, opens the package stored at construction, passing null as the
 * first argument.
 */
package action;

import res.ResourceUtil;

/** Opens the package at a path. */
public class PackagePathAction implements Runnable {
    public final String packagePath;

    public PackagePathAction(String packagePath) {
        this.packagePath = packagePath;
    }

    @Override public void run() {
        ResourceUtil.openPackage(null, packagePath);
    }
}
