/*
 * Singleton configuration that gives a fallback APK download page from a string resource and a
 * per-channel JSON URL for the newest package info.
 */
package app.update;

import core.BaseApkConfig;
import core.ScreenMetrics;

import core.ChannelUtil;

import com.prinovik.ccoding.R;

public final class ApkDownloadConfig extends BaseApkConfig {

    public static final ApkDownloadConfig instance = new ApkDownloadConfig();

    @Override
    public final String getDefaultApkUrl() {
        return ScreenMetrics.getString(R.string.default_apk_download_page_url);
    }

    @Override
    public final String getNewestPackageInfoUrl() {
        String channel = ChannelUtil.Companion.getChannel(ScreenMetrics.appContext);
        // For a channel c this yields getBaseUrl() + "/package_infos/newest_package_info_c.json".
        return getBaseUrl() + "/package_infos/newest_package_info_" + channel + ".json";
    }
}
