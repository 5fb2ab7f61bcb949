/*
 * Copies each change of the switch straight into the shared DebugConfig instance; nothing is saved
 * or checked here.
 */
package com.pelvimex.debug_tools.debug_page;

import android.widget.CompoundButton;

import config.DebugConfig;

/** Writes the use-assets-compiler-file switch into DebugConfig. */
public class AssetsCompilerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DebugConfig.INSTANCE.useAssetsCompilerFile = isChecked;
    }
}
