/*
 * Shows a fill-blank problem. setProblem splits the text into word views, places an underlined
 * blank wherever three or more underscores appear, and adds one chip per option. Tapping a chip
 * puts it into the first empty blank, and tapping a filled blank gives its chip back. The blanks
 * and fills lists share indices, with null marking an empty blank. Every change sends the whole
 * answer to the listener, which must be set before the user taps.
 */
package coursewidget;

import android.content.Context;
import android.graphics.Paint;
import android.widget.LinearLayout;

import com.prinovik.ccoding.R;
import com.zhidian.basic.view.BasicTextView;

import java.util.ArrayList;
import java.util.List;

import dimens.ScreenMetrics;
import fillproblem.FillProblemAdapter;
import fillproblem.FillProblemAdapter.OptionItemView;
import res.ResourceUtil;

/** The select-fill-blank widget: text with blanks above the option chips that fill them. */
public class ProblemAdapter extends LinearLayout {
    /**
     * Three ideographic spaces give an empty blank a visible width for its underline.
     */
    private static final String EMPTY_BLANK = "\u3000\u3000\u3000";
    public final FillProblemAdapter sentenceView;
    public final FillProblemAdapter optionsView;
    /**
     * Always the same length as fills; index i of both lists is the i-th blank in the text.
     */
    private final List<BasicTextView> blanks = new ArrayList<>();
    private final List<OptionItemView> fills = new ArrayList<>();
    private UserAnswerChangedListener userAnswerChangedListener;

    public ProblemAdapter(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = ScreenMetrics.paddingNormal;
        setPadding(padding, padding, padding, padding);
        sentenceView = new FillProblemAdapter(context);
        optionsView = new FillProblemAdapter(context);
        addView(sentenceView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        addView(optionsView, params);
    }

    public void setUserAnswerChangedListener(UserAnswerChangedListener listener) {
        userAnswerChangedListener = listener;
    }

    public List<String> getUserAnswer() {
        List<String> answer = new ArrayList<>();
        for (OptionItemView fill : fills) {
            // An empty blank gives an empty string, so the answer has one entry per blank.
            answer.add(fill == null ? "" : fill.filledAnswer);
        }
        return answer;
    }

    public void setProblem(String text, List<String> options) {
        sentenceView.removeAllViews();
        optionsView.removeAllViews();
        blanks.clear();
        fills.clear();
        // Limit -1 keeps trailing empty parts, so a text that ends in a blank still yields that
        // blank. For example, a___b___ splits into a, b and an empty part, which gives two blanks.
        String[] parts = text.split("_{3,}", -1);
        for (int i = 0; i < parts.length; i++) {
            // Each part is split on whitespace so that every word gets its own view. The empty
            // check drops the single empty string that splitting an empty part produces.
            for (String word : parts[i].trim().split("\\s+")) {
                if (!word.isEmpty()) {
                    BasicTextView wordView = new BasicTextView(getContext());
                    wordView.setText(word);
                    sentenceView.addView(wordView);
                }
            }
            if (i < parts.length - 1) {
                BasicTextView blank = new BasicTextView(getContext());
                blank.setText(EMPTY_BLANK);
                blank.setPaintFlags(blank.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // The index is captured before the blank is added, so tapping blank n gives back
                // fills[n].
                int index = blanks.size();
                blank.setOnClickListener(v -> giveBack(index));
                blanks.add(blank);
                fills.add(null);
                sentenceView.addView(blank);
            }
        }
        // Options are not tied to particular blanks: any chip can go into any blank, and repeated
        // option text gives separate chips.
        for (String option : options) {
            OptionItemView optionView = new OptionItemView(getContext(), option);
            optionView.setOnClickListener(v -> fill(optionView));
            optionsView.addView(optionView);
        }
    }

    private void fill(OptionItemView option) {
        // Always fills the first empty blank from the left, whichever blank was tapped last.
        int index = fills.indexOf(null);
        // A chip that is already in a blank is ignored. When no blank is empty, the tapped chip
        // flashes unless it is already flashing.
        if (option.filledAnswer != null || index < 0) {
            if (index < 0 && !option.isFlashing) option.flash(null);
            return;
        }
        option.filledAnswer = option.getText().toString();
        option.setBackground(null);
        // Text colour 0 is fully transparent, so a used chip keeps its place among the options but
        // shows nothing.
        option.setTextColor(0);
        fills.set(index, option);
        blanks.get(index).setText(option.filledAnswer);
        userAnswerChangedListener.onUserAnswerChanged(getUserAnswer());
    }

    private void giveBack(int index) {
        OptionItemView option = fills.get(index);
        if (option == null) {
            return;
        }
        option.filledAnswer = null;
        option.setTextColor(option.defaultTextColor);
        // Restores the default text colour and the chip background that fill removed.
        option.setBackground(ResourceUtil.getDrawable(R.drawable.course_select_fill_problem_item_background));
        fills.set(index, null);
        blanks.get(index).setText(EMPTY_BLANK);
        userAnswerChangedListener.onUserAnswerChanged(getUserAnswer());
    }

    public interface UserAnswerChangedListener {
        void onUserAnswerChanged(Object newestUserAnswer);
    }
}
