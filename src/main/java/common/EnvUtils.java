/*
 * Sets a process environment variable through Os.setenv, logging any failure instead of throwing
 * it.
 */
package common;

import android.system.Os;

import logging.Logger;

/** The process environment. */
public class EnvUtils {
    public static void setEnv(String name, String value, boolean overwrite) {
        try {
            Os.setenv(name, value, overwrite);
        } catch (Throwable e) {
            Logger.logException(e);
        }
    }
}
