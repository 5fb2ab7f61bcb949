package codeexample;

import android.graphics.Typeface;
import android.widget.TextView;

/** A code example's page showing one language's file as code: monospace, lines unwrapped. */
public class CodeFragment extends DescriptionFragment {
    @Override protected void style(TextView text) {
        text.setTypeface(Typeface.MONOSPACE);
        text.setHorizontallyScrolling(true);
    }
}
