// Stands in for zxing-android-embedded's CaptureManager: TaskRunnable kind 7 reads members the served class keeps private.
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Intent;

public class CaptureManager {
    public final Activity activity;
    public boolean returnBarcodeImagePath;
    public final CaptureResultCallback callback = new CaptureResultCallback(this);

    public CaptureManager(Activity activity) {
        this.activity = activity;
    }

    public void initializeFromIntent(Intent intent) {
        returnBarcodeImagePath = intent.getBooleanExtra("BARCODE_IMAGE_ENABLED", false);
    }

    public void closeAndFinish() {
        activity.finish();
    }
}
