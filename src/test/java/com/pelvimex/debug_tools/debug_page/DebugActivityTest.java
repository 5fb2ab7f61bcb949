/*
 * Checks that each switch on DebugActivity toggles only its own flag on the shared
 * DebugConfig.INSTANCE object. The asserts assume both flags start false.
 */
package com.pelvimex.debug_tools.debug_page;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.DebugConfig;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    @Test public void eachSwitchWritesItsFlag() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.debugModeSwitch.performClick();
        assertTrue(DebugConfig.INSTANCE.debugMode);
        assertFalse(DebugConfig.INSTANCE.useAssetsCompilerFile);
        activity.useAssetsCompilerSwitch.performClick();
        assertTrue(DebugConfig.INSTANCE.useAssetsCompilerFile);
        // A second click on the same switch turns its flag back off.
        activity.debugModeSwitch.performClick();
        assertFalse(DebugConfig.INSTANCE.debugMode);
    }
}
