// Stands in for zxing-android-embedded's CaptureManager result callback: posts the decoded result to the main thread.
package com.journeyapps.barcodescanner;

import android.os.Handler;
import android.os.Looper;

import app.tasks.TaskRunnable;
import scanner.ScanResult;

public class CaptureResultCallback {
    public final CaptureManager captureManager;

    public CaptureResultCallback(CaptureManager captureManager) {
        this.captureManager = captureManager;
    }

    public void barcodeResult(ScanResult result) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(7, this, result));
    }
}
