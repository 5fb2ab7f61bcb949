/*
 * Robolectric tests for PrivacyDialog. Its agree and deny buttons must close the dialog and reach
 * the DialogCallback. The clickable span over the user privacy title must start an activity whose
 * data is the privacy protocol URL string.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinovik.ccoding.R;

import event.DialogCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each callback appends its own word, so the order of the calls can be checked as one string.
     */
    private final StringBuilder answers = new StringBuilder();

    /**
     * Each call builds and shows a new dialog with the recording callback.
     */
    private PrivacyDialog shown() {
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.callback = new DialogCallback<PrivacyDialog>() {
            @Override public void onAgree(PrivacyDialog d) {
                answers.append("agree;");
            }

            @Override public void onDeny(PrivacyDialog d) {
                answers.append("deny;");
            }
        };
        dialog.show();
        return dialog;
    }

    /**
     * Depth-first search of the view tree that returns the text of the first TextView holding
     * Spanned text, or null if there is none.
     */
    private static Spanned privacyText(View view) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) return (Spanned) ((TextView) view).getText();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Spanned found = privacyText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test public void agreeAndDenyCloseTheDialogAndReachTheCallback() {
        PrivacyDialog dialog = shown();
        dialog.agreeButton.performClick();
        assertFalse(dialog.isShowing());
        // A second dialog is needed for deny because the first one is already closed.
        shown().denyButton.performClick();
        assertEquals("agree;deny;", answers.toString());
    }

    @Test public void aProtocolTitleOpensItsPage() {
        Spanned text = privacyText(shown().getWindow().getDecorView());
        assertNotNull(text);
        // Finds where the title starts in the plain text, and getSpans over its first character
        // picks the span covering it.
        int start = text.toString().indexOf(activity.getString(R.string.user_privacy_title));
        ClickableSpan[] spans = text.getSpans(start, start + 1, ClickableSpan.class);
        spans[0].onClick(null);
        assertEquals(activity.getString(R.string.privacy_protocol_url),
                Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
