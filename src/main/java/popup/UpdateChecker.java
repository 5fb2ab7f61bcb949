/*
 * Fetches the newest package info on a background executor and compares its versionCode with the
 * installed one. It then posts TaskRunnable kind 5 to the main thread with the info if the version
 * is newer, or null otherwise, together with the result callback.
 */
package popup;

import static res.ResourceUtil.appContext;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import app.tasks.TaskRunnable;
import app.update.ApkDownloadConfig;
import com.prinovik.vide.selfupdate.VersionUpdateInfo;
import executor.BackgroundExecutor;
import http.HttpUtil;
import logging.Logger;

/** The app's update check; its result arrives on the main thread through TaskRunnable kind 5. */
public class UpdateChecker {
    public interface Result {
        void onLatest();

        void onNewVersion(VersionUpdateInfo info);
    }

    public static void check(Result result) {
        BackgroundExecutor.execute(() -> {
            try {
                JSONObject json = new JSONObject(HttpUtil.getString(ApkDownloadConfig.instance.getNewestPackageInfoUrl()));
                VersionUpdateInfo info = new VersionUpdateInfo();
                info.versionCode = json.getInt("versionCode");
                // optString falls back to the configured default APK URL when the JSON has no
                // apkUrl.
                info.apkUrl = json.optString("apkUrl", ApkDownloadConfig.instance.getDefaultApkUrl());
                // Only a strictly greater code counts as newer; an equal code posts null.
                boolean newer = info.versionCode > appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(5, newer ? info : null, result));
            } catch (Exception e) {
                Logger.logException(e);
            }
        });
    }
}
