/*
 * Launches one activity under Robolectric against a local CourseServer serving sample data. It
 * then prints the visible view tree and renders the decor view to a PNG. The activity class and
 * extras come from system properties, and a value starting with "$" is treated as unset.
 */
package com.prinovik.ccoding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import course.CourseRepository;
import courseserver.CourseServer;

/** The README's start command: starts -Dactivity with -Dextras, prints every visible view and writes target/screenshot.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test public void start() throws Exception {
        // Courses are loaded from the local server before the activity starts, so screens that
        // list courses have data.
        CourseRepository.baseUrl = new CourseServer(CourseServer.SAMPLE_DATA).getBaseUrl();
        CourseRepository.loadCourses();
        String name = System.getProperty("activity", "");
        if (name.isEmpty() || name.startsWith("$")) {
            name = "com.prinovik.vide.framework.home.MainActivity";
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        String extras = System.getProperty("extras", "");
        if (!extras.startsWith("$")) {
            // Extras are comma-separated key=value pairs, and pairs without '=' are skipped. Each
            // pair splits at the first '=', so "url=a=b" gives the key "url" and the value "a=b".
            // Values matching -?\d+ become int extras and "true"/"false" become booleans;
            // everything else stays a string. A number too large for int makes parseInt throw.
            for (String pair : extras.split(",")) {
                if (!pair.contains("=")) continue;
                String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
                if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
                else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
                else intent.putExtra(key, value);
            }
        }
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup();
        // About 3 s in total: each round sleeps 100 ms so background work can post, then runs main
        // looper tasks due within the next 100 ms.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : ""));
        print(root, "");
        // The bitmap is at least 1×1, because createBitmap rejects a zero size when the decor view
        // was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so its target folder must already exist.
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        // Only ids with a nonzero top byte (package part) are looked up, which excludes generated
        // view ids; lookup failures leave the id blank.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
            }
        }
        // Text views also print their text in quotes, and children are indented two spaces per
        // level.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
