/*
 * Starts an ImageLoader request in onCreate and acts as its callback; both outcomes are routed
 * through runOnUiThread, success as a TaskRunner given the bitmap, failure by hiding the progress
 * bar, followed by a toast.
 */
package com.zhidian.basic.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.prinovik.ccoding.R;

import app.task.TaskRunner;
import tools.ImageLoader;
import util.ToastUtil;

/** Shows the image at "image_url" full screen, with a progress bar until it has loaded. */
public class ImageShowActivity extends Activity implements ImageLoader.ImageLoadCallback {
    public ImageView imageView;
    public ProgressBar progressBar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        progressBar = new ProgressBar(this);
        FrameLayout root = new FrameLayout(this);
        root.addView(imageView);
        root.addView(progressBar, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        setContentView(root);
        ImageLoader.load(getIntent().getStringExtra("image_url"), this);
    }

    /**
     * Hides the progress bar; the failure path calls it on the UI thread.
     */
    public void onImageLoaded() {
        progressBar.setVisibility(View.GONE);
    }

    @Override public void onLoaded(String url, Bitmap bitmap) {
        // runOnUiThread runs the TaskRunner at once when already on the UI thread, and otherwise
        // posts it there.
        runOnUiThread(new TaskRunner(8, this, bitmap));
    }

    @Override public void onLoadFailed(String url, Exception e) {
        runOnUiThread(this::onImageLoaded);
        ToastUtil.showToast(R.string.image_load_failed);
    }
}
