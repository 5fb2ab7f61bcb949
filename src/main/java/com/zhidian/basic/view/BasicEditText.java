/*
 * An EditText with getTextString, which returns its current text as a String.
 */
package com.zhidian.basic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BasicEditText extends EditText {
    public BasicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTextString() {
        return getText().toString();
    }
}
