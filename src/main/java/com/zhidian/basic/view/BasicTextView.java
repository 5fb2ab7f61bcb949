package com.zhidian.basic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.prinovik.ccoding.R;

import res.ResourceUtil;

/** A TextView in the app's default text size and colour. */
public class BasicTextView extends TextView {
    public BasicTextView(Context context) {
        this(context, null);
    }

    public BasicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setTextColor(ResourceUtil.getColor(R.color.basic_text_color));
    }
}
