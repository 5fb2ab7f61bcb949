/*
 * A debug settings screen built from the activity_debug layout. On creation it finds two switches,
 * keeps them in public fields and attaches its own checked-change listener to each, so toggling
 * either switch reaches that listener.
 */
package com.pelvimex.debug_tools.debug_page;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import base.BasePageActivity;

import com.prinovik.ccoding.R;

public final class DebugActivity extends BasePageActivity {
    public SwitchCompat debugModeSwitch;
    public SwitchCompat useAssetsCompilerSwitch;

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_debug;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View findViewById = findViewById(R.id.debug_mode_switch);
        // The cast requires the view with id debug_mode_switch to be a SwitchCompat; any other
        // view type throws ClassCastException at this point.
        SwitchCompat switchCompat = (SwitchCompat) findViewById;
        this.debugModeSwitch = switchCompat;
        switchCompat.setOnCheckedChangeListener(new DebugModeSwitchListener());
        findViewById = findViewById(R.id.use_assets_compiler_file);
        switchCompat = (SwitchCompat) findViewById;
        this.useAssetsCompilerSwitch = switchCompat;
        switchCompat.setOnCheckedChangeListener(new AssetsCompilerSwitchListener());
    }
}
