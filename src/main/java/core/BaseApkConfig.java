package core;

import com.prinovik.ccoding.R;

import res.ResourceUtil;

/** Where the app's packages are offered: the update server's base URL (a setting) and the pages under it. */
public abstract class BaseApkConfig {
    public static String baseUrl;

    public abstract String getDefaultApkUrl();

    public abstract String getNewestPackageInfoUrl();

    public String getBaseUrl() {
        return baseUrl != null ? baseUrl : ResourceUtil.getString(R.string.update_base_url);
    }
}
