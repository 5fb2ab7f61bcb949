package com.google.android.material.timepicker;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class f_2 implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final TimePickerView a;

    public f_2(TimePickerView timePickerView) {
        super();
        this.a = timePickerView;
    }

    public final void onButtonChecked() {
        int i = TimePickerView.u;
        this.a.getClass();
    }
}
