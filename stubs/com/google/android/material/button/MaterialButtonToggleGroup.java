// Stand-in for Material's MaterialButtonToggleGroup: Material is replaced, and the app's PeriodSelectionListener implements its listener.
package com.google.android.material.button;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A row of buttons of which one is checked; listeners hear of each change. */
public class MaterialButtonToggleGroup extends LinearLayout {
    private final List<OnButtonCheckedListener> listeners = new ArrayList<>();

    public MaterialButtonToggleGroup(Context context) {
        super(context);
    }

    public void addOnButtonCheckedListener(OnButtonCheckedListener listener) {
        listeners.add(listener);
    }

    @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        ((CompoundButton) child).setOnCheckedChangeListener((button, checked) -> {
            for (int i = 0; checked && i < getChildCount(); i++) {
                if (getChildAt(i) != button) ((CompoundButton) getChildAt(i)).setChecked(false);
            }
            for (OnButtonCheckedListener listener : listeners) {
                listener.onButtonChecked();
            }
        });
    }

    /** A button's checked state changed. */
    public interface OnButtonCheckedListener {
        void onButtonChecked();
    }
}
