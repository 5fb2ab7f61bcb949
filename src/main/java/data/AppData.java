/*
 * Built on first use of INSTANCE. It reads code_examples/index.json from the assets, copies each
 * listed example folder's files into the app's files folder, and records a CodeExample for each id
 * that points at that copy. Any read or parse error is logged and stops the loop, keeping only the
 * examples loaded so far.
 */
package data;

import android.content.Context;
import android.content.res.AssetManager;

import com.prinovik.vide.code_examples.CodeExample;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;
import res.ResourceUtil;
import util.TextFileLoader;

/** The data the app ships: code examples by id, copied from assets/code_examples into the files folder. */
public class AppData {
    /**
     * ResourceUtil.appContext must be set before this class is first touched, because the
     * constructor reads the assets through it.
     */
    public static final AppData INSTANCE = new AppData(ResourceUtil.appContext);

    public final Map<Integer, CodeExample> examples = new HashMap<>();

    private AppData(Context context) {
        AssetManager assets = context.getAssets();
        try {
            JSONArray index = new JSONArray(TextFileLoader.read(assets.open("code_examples/index.json")));
            for (int i = 0; i < index.length(); i++) {
                JSONObject item = index.getJSONObject(i);
                String folder = "code_examples/" + item.getString("dir");
                // The copy mirrors the asset path under the files folder.
                File baseDir = new File(context.getFilesDir(), folder);
                baseDir.mkdirs();
                for (String name : assets.list(folder)) {
                    // Files are rewritten on every construction, replacing any earlier copy.
                    try (FileOutputStream out = new FileOutputStream(new File(baseDir, name))) {
                        // Content is read as text and written back as UTF-8 bytes.
                        out.write(TextFileLoader.read(assets.open(folder + "/" + name)).getBytes(StandardCharsets.UTF_8));
                    }
                }
                // A later entry with the same id replaces the earlier one. Missing optional fields
                // become empty strings.
                examples.put(item.getInt("id"), new CodeExample(item.getString("title"), baseDir, item.optString("description"),
                        item.optString("html"), item.optString("css"), item.optString("js"), item.optString("php")));
            }
        } catch (IOException | JSONException e) {
            Logger.logError(e);
        }
    }
}
