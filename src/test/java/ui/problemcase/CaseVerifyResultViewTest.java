/*
 * Renders CaseAdapter items in a RecyclerView inside a bare activity and checks each test-case
 * card. It checks the label, the result text and its color, the mask over an unjudged case, the
 * details that start collapsed and expand on tap, and the spinning icon while a case is being
 * verified. Each CaseItem takes an index, a judge result or null, and a third int. The tests set
 * that int to 2 with a result, 0 for the unverified case and 1 for the verifying one.
 */
package ui.problemcase;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.ccoding.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import c7.JudgeStatus;

@RunWith(RobolectricTestRunner.class)
public class CaseVerifyResultViewTest {
    /**
     * Input "1 2" with expected output "3". An actual output of "3" is paired with ACCEPT, and "4"
     * with WRONG_ANSWER.
     */
    private static final CaseJudgeResult.TestCase CASE = new CaseJudgeResult.TestCase("1 2", "3");

    private RecyclerView show(CaseAdapter.CaseItem... items) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        CaseAdapter adapter = new CaseAdapter();
        list.setAdapter(adapter);
        adapter.setItems(true, Arrays.asList(items));
        activity.setContentView(list);
        // A short looper idle lets the list lay out and bind its cards before the children are
        // read.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return list;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test public void anAcceptedCaseShowsItsLabelStatusAndOutputsCollapsed() {
        View card = show(new CaseAdapter.CaseItem(0, new CaseJudgeResult(JudgeStatus.ACCEPT, CASE, "3"), 2)).getChildAt(0);
        // Index 0 is labeled Case 1, so labels count from one.
        assertEquals("Case 1", text(card, R.id.problem_case_index_view));
        assertEquals("Accepted", text(card, R.id.problem_case_verify_result_view));
        assertEquals(card.getContext().getColor(R.color.problem_accept),
                ((TextView) card.findViewById(R.id.problem_case_verify_result_view)).getCurrentTextColor());
        assertEquals(View.GONE, card.findViewById(R.id.problem_case_verify_result_view_mask).getVisibility());
        View details = card.findViewById(R.id.problem_case_detail_view_wrapper);
        // Details start at zero height. Clicking the wrapper's grandparent expands them, and a
        // one-second idle lets the change finish.
        assertEquals(0, details.getHeight());

        ((View) details.getParent().getParent()).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(0, details.getHeight());
    }

    @Test public void aWrongAnswerGetsTheNotAcceptLookAndAnUnjudgedCaseIsMasked() {
        RecyclerView list = show(new CaseAdapter.CaseItem(0, new CaseJudgeResult(JudgeStatus.WRONG_ANSWER, CASE, "4"), 2),
                new CaseAdapter.CaseItem(1, null, 0));
        View wrong = list.getChildAt(0);
        assertEquals("Wrong answer", text(wrong, R.id.problem_case_verify_result_view));
        assertEquals(wrong.getContext().getColor(R.color.problem_not_accept),
                ((TextView) wrong.findViewById(R.id.problem_case_verify_result_view)).getCurrentTextColor());
        View unjudged = list.getChildAt(1);
        // A null result reads Not verified, shows the mask and leaves the icon without a drawable.
        assertEquals("Not verified", text(unjudged, R.id.problem_case_verify_result_view));
        assertEquals(View.VISIBLE, unjudged.findViewById(R.id.problem_case_verify_result_view_mask).getVisibility());
        assertNull(((ImageView) unjudged.findViewById(R.id.problem_case_verify_result_icon_view)).getDrawable());
    }

    @Test public void theVerifyingStateSpinsTheLoadingIcon() {
        // With the choreographer paused, frame callbacks run only as the looper clock is advanced
        // below.
        ShadowChoreographer.setPaused(true);
        View card = show(new CaseAdapter.CaseItem(1, null, 1)).getChildAt(0);
        // Index 1 in the verifying state is labeled Case 2 verifying… and has no result text.
        assertEquals("Case 2 verifying…", text(card, R.id.problem_case_index_view));
        assertEquals("", text(card, R.id.problem_case_verify_result_view));
        View icon = card.findViewById(R.id.problem_case_verify_result_icon_view);
        // Sixteen 100 ms idles advance 1.6 s, and the icon is expected to have rotated past one
        // full turn of 360 degrees.
        for (int i = 0; i < 16; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(icon.getRotation() > 360f);
    }
}
