/*
 * Builds a selectable, padded text view filled from the file named in the "fragment_info"
 * argument, lets a subclass restyle it through style, and wraps it in a vertical scroll view.
 */
package codeexample;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;

import logging.Logger;
import util.TextFileLoader;

/** A code example's page showing the text of its "fragment_info" file. */
public class DescriptionFragment extends Fragment {
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInfo info = requireArguments().getParcelable("fragment_info");
        TextView text = new TextView(requireContext());
        // 16 dp in pixels: at density 2.0 this is 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextIsSelectable(true);
        try {
            text.setText(TextFileLoader.load(info.file));
        } catch (IOException e) {
            // A failed read is only logged, and the page then shows empty text.
            Logger.logError(e);
        }
        style(text);
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(text);
        return scrollView;
    }

    /**
     * Hook run after the text is set; it does nothing here.
     */
    protected void style(TextView text) {
    }
}
