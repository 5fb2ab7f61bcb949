package app.update;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.BaseApkConfig;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloadConfigTest {
    @Test public void newestPackageInfoUrlIsPerChannelUnderTheBaseUrl() {
        BaseApkConfig.baseUrl = "http://127.0.0.1:9";
        try {
            assertEquals("http://127.0.0.1:9/package_infos/newest_package_info_google.json", ApkDownloadConfig.instance.getNewestPackageInfoUrl());
        } finally {
            BaseApkConfig.baseUrl = null;
        }
    }
}
