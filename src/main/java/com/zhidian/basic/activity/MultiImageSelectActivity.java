/*
 * Lists image files of one folder in a three-column grid; selected holds the picked paths in tap
 * order, and onImageClicked toggles them. The Done button's label shows the count and is refreshed
 * after every toggle; Done returns the list as the result and finishes.
 */
package com.zhidian.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.ccoding.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import images.ImageAdapter;
import select.ImageClickHandler;

/** Picks images from a folder (extra "image_dir"): taps toggle them, Done returns their paths ("select_result"). */
public class MultiImageSelectActivity extends FragmentActivity {
    public final ArrayList<String> selected = new ArrayList<>();
    public RecyclerView grid;
    private Button done;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dir = getIntent().getStringExtra("image_dir");
        // Without an image_dir extra the public Pictures folder is used; if listing fails,
        // listFiles gives null and the grid stays empty.
        File[] files = new File(dir != null ? dir : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()).listFiles();
        List<ImageAdapter.ImageItem> items = new ArrayList<>();
        if (files != null) {
            // Sorting gives a stable order by path.
            Arrays.sort(files);
            for (File file : files) {
                // Case-insensitive match on the extension: "A.JPG" and "b.jpeg" are kept, "c.bmp"
                // and "d.png.txt" are not.
                if (file.getName().matches("(?i).*\\.(jpe?g|png|webp|gif)")) items.add(new ImageAdapter.ImageItem(file.getPath()));
            }
        }
        ImageAdapter adapter = new ImageAdapter(items);
        adapter.clickListener = new ImageClickHandler(this);
        grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);
        done = new Button(this);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(done);
        setContentView(root);
        // Sets the first label with a count of 0; done must exist before this runs.
        onSelectionChanged();
    }

    public void onImageClicked(String path) {
        // remove returns false when the path was not selected, in which case it is appended to the
        // end.
        if (!selected.remove(path)) selected.add(path);
        onSelectionChanged();
    }

    private void onSelectionChanged() {
        done.setText(getString(R.string.multi_image_select_done, selected.size()));
    }
}
