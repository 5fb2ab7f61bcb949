/*
 * An ImageView with no added behaviour, creatable in code or from a layout.
 */
package com.zhidian.basic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BasicImageView extends ImageView {
    public BasicImageView(Context context) {
        super(context);
    }

    public BasicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
