/*
 * Tests the update-check path. ApkDownloadConfig builds the newest-package-info URL from the
 * static BaseApkConfig.baseUrl plus a per-channel file name. UpdateChecker fetches that JSON and
 * calls back either onNewVersion or onLatest. Both tests write the shared static baseUrl and reset
 * it to null afterwards.
 */
package app.update;

import static com.pelvimex.vide_terminal.java.DexRunServerTest.idleUntil;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.prinovik.vide.selfupdate.VersionUpdateInfo;
import core.BaseApkConfig;
import courseserver.CourseServer;
import popup.UpdateChecker;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloadConfigTest {
    @Test public void newestPackageInfoUrlIsPerChannelUnderTheBaseUrl() {
        BaseApkConfig.baseUrl = "http://127.0.0.1:9";
        try {
            // The URL is only built here, so nothing needs to listen on that address.
            assertEquals("http://127.0.0.1:9/package_infos/newest_package_info_google.json", ApkDownloadConfig.instance.getNewestPackageInfoUrl());
        } finally {
            BaseApkConfig.baseUrl = null;
        }
    }

    @Test public void checkHearsNewVersionThenLatest() throws Exception {
        // Laid out as <temp>/package_infos/newest_package_info_google.json, so serving the temp
        // directory matches the path the config builds.
        Path json = Files.createDirectories(Files.createTempDirectory("u").resolve("package_infos")).resolve("newest_package_info_google.json");
        Files.writeString(json, "{\"versionCode\":2,\"apkUrl\":\"a\"}");
        CourseServer server = new CourseServer(json.getParent().getParent().toFile());
        // The trailing slash is stripped because the config appends "/package_infos/...", which
        // would otherwise produce a double slash.
        BaseApkConfig.baseUrl = server.getBaseUrl().replaceAll("/$", "");
        StringBuilder heard = new StringBuilder();
        UpdateChecker.Result result = new UpdateChecker.Result() {
            public void onLatest() { heard.append(" latest"); }
            public void onNewVersion(VersionUpdateInfo info) { heard.append(info.versionCode + info.apkUrl); }
        };
        UpdateChecker.check(result);
        // versionCode 2 with apkUrl "a" is reported as a new version and appended as "2a"; the
        // check completes asynchronously, hence the polling.
        idleUntil(() -> heard.toString().equals("2a"));
        // After the file is rewritten to versionCode 1, the second check must call onLatest
        // instead.
        Files.writeString(json, "{\"versionCode\":1}");
        UpdateChecker.check(result);
        idleUntil(() -> heard.toString().equals("2a latest"));
        server.stop();
        BaseApkConfig.baseUrl = null;
    }
}
