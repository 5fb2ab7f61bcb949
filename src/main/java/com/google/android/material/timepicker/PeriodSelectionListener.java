/*
 * Listener for the time picker's period toggle buttons. onButtonChecked only calls getClass on
 * timePickerView, which throws if that field is null, and has no other effect.
 */
package com.google.android.material.timepicker;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class PeriodSelectionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final TimePickerView timePickerView;

    public PeriodSelectionListener(TimePickerView timePickerView) {
        this.timePickerView = timePickerView;
    }

    public final void onButtonChecked() {
        timePickerView.getClass();
    }
}
