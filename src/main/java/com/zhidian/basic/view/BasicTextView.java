/*
 * Sets a 15sp size and the basic_text_color colour whenever the attributes lack the matching
 * android attribute; views built in code have null attributes, so both always apply.
 */
package com.zhidian.basic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.prinovik.ccoding.R;

import res.ResourceUtil;

/** A TextView in the app's default text size and colour, unless its layout sets them. */
public class BasicTextView extends TextView {
    public BasicTextView(Context context) {
        this(context, null);
    }

    public BasicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String android = "http://schemas.android.com/apk/res/android";
        // A layout that gives only textColor still gets the 15sp size.
        if (attrs == null || attrs.getAttributeValue(android, "textSize") == null) setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (attrs == null || attrs.getAttributeValue(android, "textColor") == null) setTextColor(ResourceUtil.getColor(R.color.basic_text_color));
    }
}
