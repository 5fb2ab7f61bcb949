package com.prinovik.vide.selfupdate;

/** A newer version of the app that an update check found. */
public class VersionUpdateInfo {
    public int versionCode;
    public String apkUrl;
}
