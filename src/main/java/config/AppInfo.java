package config;

import res.ResourceUtil;

/** The installed app's own facts. */
public class AppInfo {
    public static final AppInfo instance = new AppInfo();

    /** The app's display name (its label). */
    public String getName() {
        return ResourceUtil.appContext.getApplicationInfo().loadLabel(ResourceUtil.appContext.getPackageManager()).toString();
    }
}
