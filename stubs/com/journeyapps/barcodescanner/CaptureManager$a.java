// Stands in for zxing-android-embedded's CaptureManager result callback (CaptureManager$a): posts the decoded result to the main thread.
package com.journeyapps.barcodescanner;

import android.os.Handler;
import android.os.Looper;

import app.tasks.TaskRunnable;
import scanner.ScanResult;

public class CaptureManager$a {
    public final CaptureManager this$0;

    public CaptureManager$a(CaptureManager manager) {
        this$0 = manager;
    }

    public void barcodeResult(ScanResult result) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(7, this, result));
    }
}
