// Stands in for zxing-android-embedded's CaptureManager: TaskRunnable kind 7 reads members the served class keeps private.
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Intent;

public class CaptureManager {
    public final Activity a;
    public boolean d;
    public final CaptureManager$a callback = new CaptureManager$a(this);

    public CaptureManager(Activity activity) {
        a = activity;
    }

    public void initializeFromIntent(Intent intent) {
        d = intent.getBooleanExtra("BARCODE_IMAGE_ENABLED", false);
    }

    public void a() {
        a.finish();
    }
}
