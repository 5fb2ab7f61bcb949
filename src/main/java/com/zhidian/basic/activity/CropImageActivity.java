/*
 * Decodes the image named by the intent and shows it above a confirm button; confirming draws the
 * image's centred square into a new bitmap, which a TaskRunner handles on a new thread together
 * with this activity.
 */
package com.zhidian.basic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinovik.ccoding.R;

import java.io.File;

import app.task.TaskRunner;

/** Shows the image at "image_path"; confirming saves its centre square to "output_path" (or the cache) off the main thread. */
public class CropImageActivity extends Activity {
    public File outputFile;
    public final Intent resultIntent = new Intent();
    public Bitmap image;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String output = getIntent().getStringExtra("output_path");
        // Without an output_path extra the result goes to crop.jpg in the cache folder.
        outputFile = output != null ? new File(output) : new File(getCacheDir(), "crop.jpg");
        image = BitmapFactory.decodeFile(getIntent().getStringExtra("image_path"));
        ImageView cropView = new ImageView(this);
        cropView.setImageBitmap(image);
        Button confirm = new Button(this);
        confirm.setText(R.string.crop_confirm);
        confirm.setOnClickListener(v -> confirm());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(confirm);
        setContentView(root);
    }

    public void confirm() {
        int side = Math.min(image.getWidth(), image.getHeight());
        Bitmap cropped = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // Negative offsets shift the image so its middle lands in the square; a 400 by 300 image
        // gives side 300 and offsets -50 and 0, keeping columns 50 to 349.
        new Canvas(cropped).drawBitmap(image, (side - image.getWidth()) / 2f, (side - image.getHeight()) / 2f, null);
        new Thread(new TaskRunner(7, this, cropped)).start();
    }
}
