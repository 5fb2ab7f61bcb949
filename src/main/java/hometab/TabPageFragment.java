/*
 * Base of the home tab pages. Each subclass passes only a string resource, which onCreateView
 * shows centred in a plain TextView.
 */
package hometab;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** A home screen page, showing its tab's title. */
public abstract class TabPageFragment extends Fragment {
    private final int titleResId;

    /**
     * Subclasses still need a public no-argument constructor so the framework can recreate them.
     */
    protected TabPageFragment(int titleResId) {
        this.titleResId = titleResId;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(titleResId);
        return view;
    }
}
