/*
 * Copies each change of the debug mode switch into the shared DebugConfig instance and does
 * nothing else.
 */
package com.pelvimex.debug_tools.debug_page;

import android.widget.CompoundButton;

import config.DebugConfig;

/** Writes the debug-mode switch into DebugConfig. */
public class DebugModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DebugConfig.INSTANCE.debugMode = isChecked;
    }
}
