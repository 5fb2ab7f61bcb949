// Stand-in for Tencent's MMKV: its AAR holds only Android-linked native code; this one persists to a properties file.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
    private static File rootDir;
    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("can't read " + file, e);
            }
        }
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getPath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String id) {
        // Each call builds a new instance that reads the file once, so two instances for one ID
        // don't see each other's later writes; MMKV's instances for one ID share their data.
        return new MMKV(new File(rootDir, id));
    }

    public int getInt(String key, int defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public MMKV putInt(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public MMKV putBoolean(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    private synchronized MMKV put(String key, String value) {
        values.setProperty(key, value);
        // Every put rewrites the whole file from the properties, rather than appending as MMKV
        // does.
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException("can't write " + file, e);
        }
        return this;
    }
}
