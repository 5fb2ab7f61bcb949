// Stand-in for Material's TimePickerView: Material is replaced, and the app's time-picker listeners are its parts.
package com.google.android.material.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButtonToggleGroup;

/** Hour and minute chips, the AM/PM toggle and the clock face. */
public class TimePickerView extends LinearLayout {
    public final RadioButton hourChip;
    public final RadioButton minuteChip;
    public final MaterialButtonToggleGroup periodToggle;
    public final ClockFaceView clockFace;

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        RadioGroup chips = new RadioGroup(context);
        chips.setOrientation(HORIZONTAL);
        // Hour and minute are plain RadioButtons with fixed starting text here, where Material
        // uses Chips.
        hourChip = chip(chips, "12");
        minuteChip = chip(chips, "00");
        periodToggle = new MaterialButtonToggleGroup(context);
        chip(periodToggle, "AM").setChecked(true);
        chip(periodToggle, "PM");
        periodToggle.addOnButtonCheckedListener(new PeriodSelectionListener(this));
        chips.addView(periodToggle);
        addView(chips);
        clockFace = new ClockFaceView(context, null);
        clockFace.setValues(new String[]{"12", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"});
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        addView(clockFace, new LayoutParams(size, size));
        ChipTouchListener touch = new ChipTouchListener(new GestureDetector(context, new ChipDoubleTapListener(this)));
        hourChip.setOnTouchListener(touch);
        minuteChip.setOnTouchListener(touch);
    }

    private static RadioButton chip(LinearLayout parent, String text) {
        RadioButton chip = new RadioButton(parent.getContext());
        chip.setText(text);
        parent.addView(chip);
        return chip;
    }
}
