package com.pelvimex.debug_tools.debug_page;

import android.os.Bundle;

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
        this.debugModeSwitch = findViewById(R.id.debug_mode_switch);
        this.debugModeSwitch.setOnCheckedChangeListener(new DebugModeSwitchListener());
        this.useAssetsCompilerSwitch = findViewById(R.id.use_assets_compiler_file);
        this.useAssetsCompilerSwitch.setOnCheckedChangeListener(new AssetsCompilerSwitchListener());
    }
}
