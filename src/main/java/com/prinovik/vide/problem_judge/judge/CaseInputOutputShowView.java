/*
 * Builds a vertical panel of two text views: a title read once from the android:text attribute,
 * then a monospace content view that setText fills.
 */
package com.prinovik.vide.problem_judge.judge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A titled panel (title from android:text) showing one case's input or output. */
public class CaseInputOutputShowView extends LinearLayout {
    private final TextView content;

    public CaseInputOutputShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Only android:text is requested, so index 0 is that attribute; the array is recycled
        // right after it is read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        a.recycle();
        content = new TextView(context);
        content.setTypeface(Typeface.MONOSPACE);
        addView(title);
        addView(content);
    }

    /**
     * Fills the content view only; the title keeps its layout value.
     */
    public void setText(String text) {
        content.setText(text);
    }
}
