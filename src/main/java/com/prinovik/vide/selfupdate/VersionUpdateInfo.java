package com.prinovik.vide.selfupdate;

/** A newer version of the app that an update check found; its callers read no member of it. */
public class VersionUpdateInfo {
}
