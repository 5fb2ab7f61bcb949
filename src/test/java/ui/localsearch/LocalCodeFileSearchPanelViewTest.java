/*
 * Builds the local code file search panel in a bare activity and drives it like a user: it types a
 * file name, unchecks one language, picks the current-directory scope, then confirms and cancels.
 * A listener records each callback in order, with null standing for cancel. The test then checks
 * that the data passed on confirm reflects every input and that the cancel follows it.
 */
package ui.localsearch;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.ccoding.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import language.CodeLanguage;

@RunWith(RobolectricTestRunner.class)
public class LocalCodeFileSearchPanelViewTest {
    @Test public void confirmHandsOnTheNameTheCheckedLanguagesAndTheScope() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocalCodeFileSearchPanelView panel = new LocalCodeFileSearchPanelView(activity);
        activity.setContentView(panel);
        // Confirming before any listener is set must not throw, and it records nothing, because
        // confirmed is filled only by the listener installed below.
        panel.findViewById(R.id.search_file_confirm_btn).performClick();

        List<UserSearchData> confirmed = new ArrayList<>();
        panel.setBottomBtnClickListener(new LocalCodeFileSearchPanelView.SearchActionListener() {
            @Override public void onCancel() {
                confirmed.add(null);
            }

            @Override public void onConfirm(UserSearchData data) {
                confirmed.add(data);
            }
        });
        ((EditText) panel.findViewById(R.id.search_file_name_input_et)).setText("main");
        RecyclerView list = panel.findViewById(R.id.search_code_file_language_list_rv);
        // The list is measured and laid out by hand so its check box rows exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 100);
        CheckBox second = (CheckBox) list.getChildAt(1);
        assertEquals("CPP", second.getText().toString());
        // Every language starts checked. CPP is the second row, and clicking it unchecks it, so
        // CPP alone is missing from the confirmed list, which keeps the order of
        // CodeLanguage.all().
        assertTrue(second.isChecked());
        second.performClick();
        ((RadioGroup) panel.findViewById(R.id.code_file_search_incurrent_dir_radio_group)).check(R.id.code_file_search_incurrent_dir_radio_btn);
        panel.findViewById(R.id.search_file_confirm_btn).performClick();
        panel.findViewById(R.id.search_file_cancel_btn).performClick();

        // One confirm and then one cancel after the listener was set.
        assertEquals(2, confirmed.size());
        UserSearchData data = confirmed.get(0);
        assertEquals("main", data.fileName);
        List<CodeLanguage> expected = new ArrayList<>(CodeLanguage.all());
        expected.remove(CodeLanguage.CPP);
        assertEquals(expected, data.languages);
        assertTrue(data.searchInCurrentDir);
        assertNull(confirmed.get(1));
    }
}
