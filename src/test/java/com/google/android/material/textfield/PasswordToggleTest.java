/*
 * Exercises TextInputLayout's password-toggle end icon (mode 1) on a password EditText. The icon
 * must be visible and start unchecked with the "Show password" description. Each click flips
 * between masking with PasswordTransformationMethod and plain text while keeping the cursor
 * position. Switching the mode away from the toggle must leave the field masked.
 */
package com.google.android.material.textfield;

import static org.junit.Assert.*;

import android.app.Activity;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordToggleTest {
    @Test public void theEyeIconShowsAndMasksThePasswordKeepingTheCursor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextInputLayout layout = new TextInputLayout(activity, null);
        // The password input type makes the field start masked once it is added to the layout.
        layout.setEndIconMode(1);
        EditText password = new EditText(activity);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(password);
        activity.setContentView(layout);
        password.setText("secret");
        // The cursor at 3 (after "sec") is checked after a toggle, since swapping the
        // transformation method must not reset the selection.
        password.setSelection(3);

        assertEquals(View.VISIBLE, layout.endIconView.getVisibility());
        assertEquals("Show password", layout.endIconView.getContentDescription().toString());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(layout.endIconView.isChecked());

        layout.endIconView.performClick();
        // A null transformation method means the text is shown as typed.
        assertNull(password.getTransformationMethod());
        assertEquals(3, password.getSelectionEnd());
        assertTrue(layout.endIconView.isChecked());

        layout.endIconView.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(layout.endIconView.isChecked());

        // The third click shows the text again; switching the end icon mode to 0 afterwards must
        // restore masking rather than leave the password visible.
        layout.endIconView.performClick();
        layout.setEndIconMode(0);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
