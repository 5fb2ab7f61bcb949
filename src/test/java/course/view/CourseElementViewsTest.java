/*
 * Tests the views that render single course elements from metadata property maps: title, HTML
 * text, single and multiple choice, drag-to-rearrange, fill-in-the-blank, and code block language
 * lookup. meta builds metadata from key/value pairs. bind installs an answer listener that records
 * a copy of each reported answer in answers, then lays the view out at 1080 px wide. The tests
 * then compare the recorded history of answers.
 */
package course.view;

import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.prinovik.vide.learn.course.metadata.BaseCourseMetadata;
import com.prinovik.vide.learn.course.metadata.CodeBlock;
import com.prinovik.vide.learn.course.metadata.HtmlText;
import com.prinovik.vide.learn.course.metadata.RearrangeProblem;
import com.prinovik.vide.learn.course.metadata.SelectFillBlankProblem;
import com.prinovik.vide.learn.course.metadata.SelectProblem;
import com.prinovik.vide.learn.course.metadata.Title;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import language.Language;

@RunWith(RobolectricTestRunner.class)
public class CourseElementViewsTest {
    /**
     * Each answer is copied as it is recorded, so later changes to the list a view reports can't
     * alter earlier entries.
     */
    private final List<List<String>> answers = new ArrayList<>();

    /**
     * keyValues alternates keys and values: ("title", "") maps title to "". An odd count would
     * throw when reading the missing value.
     */
    private static <T extends BaseCourseMetadata> T meta(T metadata, Object... keyValues) {
        Map<String, Object> properties = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) properties.put((String) keyValues[i], keyValues[i + 1]);
        metadata.properties = properties;
        return metadata;
    }

    /**
     * Measures at exactly 1080 px wide with unbounded height, then lays out at the measured height
     * so RecyclerView rows exist for getChildAt.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private <V extends BaseCourseView> V bind(V view, BaseCourseMetadata metadata) {
        view.answerListener = (v, answer) -> answers.add(new ArrayList<>(answer));
        view.setData(metadata);
        layout(view);
        return view;
    }

    /**
     * Lays the view out again after each click so any rebinding caused by the click shows in the
     * children.
     */
    private void tap(SelectProblemView view, int row) {
        view.selectItemsRecyclerView.getChildAt(row).performClick();
        layout(view);
    }

    @Test public void titleIsEmptyOnlyWhenMissingOrBlankString() {
        TitleView view = new TitleView(RuntimeEnvironment.getApplication());
        assertTrue(view.isEmpty(new Title()));
        assertTrue(view.isEmpty(meta(new Title(), "title", "")));
        // A single space counts as content, so only a missing or empty title is empty. Setting an
        // empty title hides the view.
        assertEquals(false, view.isEmpty(meta(new Title(), "title", " ")));
        view.setData(meta(new Title(), "title", ""));
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test public void htmlTextShowsStyledTextOrFailure() {
        HtmlTextView view = new HtmlTextView(RuntimeEnvironment.getApplication());
        view.setData(meta(new HtmlText(), "html", "a <b>bold</b> word"));
        Spanned text = (Spanned) view.htmlTextView.getText();
        // The tags are stripped from the text, but the bold run stays as exactly one StyleSpan.
        assertEquals("a bold word", text.toString());
        assertEquals(1, text.getSpans(0, text.length(), StyleSpan.class).length);
        // Metadata with no html property makes the text INVISIBLE.
        view.setData(new HtmlText());
        assertEquals(View.INVISIBLE, view.htmlTextView.getVisibility());
    }

    @Test public void singleChoiceKeepsOneSelection() {
        SelectProblemView view = bind(new SelectProblemView(RuntimeEnvironment.getApplication()),
                meta(new SelectProblem(), "selectItems", Arrays.asList("A", "B", "C"), "answers", Arrays.asList("B")));
        // With one correct answer the rows act as radio buttons. Tapping B then C replaces the
        // selection, and tapping C again keeps it, so row 1 ends unchecked.
        tap(view, 1);
        tap(view, 2);
        tap(view, 2);
        assertEquals(Arrays.asList(Arrays.asList("B"), Arrays.asList("C"), Arrays.asList("C")), answers);
        assertEquals(false, ((SelectProblemView.SelectItemViewHolder) view.selectItemsRecyclerView.getChildAt(1)).selectItemView.isChecked());
    }

    @Test public void multipleChoiceTogglesWithCheckBoxes() {
        SelectProblemView view = bind(new SelectProblemView(RuntimeEnvironment.getApplication()),
                meta(new SelectProblem(), "selectItems", Arrays.asList("A", "B", "C"), "answers", Arrays.asList("A", "C")));
        // With two correct answers the rows are check boxes that toggle: A, then A and C, then A
        // off, leaving only C.
        tap(view, 0);
        tap(view, 2);
        tap(view, 0);
        assertEquals(Arrays.asList(Arrays.asList("A"), Arrays.asList("A", "C"), Arrays.asList("C")), answers);
        assertTrue(((SelectProblemView.SelectItemViewHolder) view.selectItemsRecyclerView.getChildAt(2)).selectItemView instanceof CheckBox);
        // Binding the same view again with a single answer switches the rows back to radio
        // buttons.
        bind(view, meta(new SelectProblem(), "selectItems", Arrays.asList("A", "B"), "answers", Arrays.asList("B")));
        assertTrue(((SelectProblemView.SelectItemViewHolder) view.selectItemsRecyclerView.findViewHolderForAdapterPosition(0).itemView).selectItemView instanceof RadioButton);
    }

    @Test public void draggingARowDownReportsTheNewOrder() {
        RearrangeProblemView view = bind(new RearrangeProblemView(RuntimeEnvironment.getApplication()),
                meta(new RearrangeProblem(), "arrangeItems", Arrays.asList("A", "B", "C")));
        ViewGroup list = view.rearrangeRecyclerView;
        // The touch points sit 5 px below the tops of row 0 and row 1. Dragging from the first to
        // the second swaps A and B, reported once as B, A, C.
        float x = list.getChildAt(0).getX() + 10, from = list.getChildAt(0).getY() + 5, to = list.getChildAt(1).getY() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, from, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, to, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, to, 0));
        layout(view);
        assertEquals(Arrays.asList(Arrays.asList("B", "A", "C")), answers);
        assertEquals("B", ((RearrangeProblemView.RearrangeItemView) list.getChildAt(0)).textView.getText().toString());
    }

    @Test public void optionsFillBlanksInOrderAndComeBack() {
        SelectFillBlankView view = bind(new SelectFillBlankView(RuntimeEnvironment.getApplication()),
                meta(new SelectFillBlankProblem(), "text", "int ___ = ___;", "options", Arrays.asList("x", "0", "y")));
        ViewGroup options = view.fillBlankView.optionsView, sentence = view.fillBlankView.sentenceView;
        // Options fill blanks left to right: x goes into the first blank and 0 into the second.
        // Tapping sentence child 1, the first filled blank, empties it. The reported answers are
        // therefore x,"" then x,0 then "",0.
        options.getChildAt(0).performClick();
        options.getChildAt(1).performClick();
        sentence.getChildAt(1).performClick();
        assertEquals(Arrays.asList(Arrays.asList("x", ""), Arrays.asList("x", "0"), Arrays.asList("", "0")), answers);
        // The last reported answer equals what getUserAnswer returns.
        assertEquals(view.getUserAnswer(), answers.get(2));
    }

    @Test public void codeBlockLanguageFallsBackToDefault() {
        // A known language name maps to its constant; an unknown or missing one falls back to
        // DEFAULT.
        assertEquals(Language.PHP, meta(new CodeBlock(), "language", "php").getLanguage());
        assertEquals(Language.DEFAULT, meta(new CodeBlock(), "language", "cobol").getLanguage());
        assertEquals(Language.DEFAULT, new CodeBlock().getLanguage());
    }
}
