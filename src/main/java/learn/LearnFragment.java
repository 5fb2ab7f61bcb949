package learn;

import androidx.fragment.app.Fragment;

/** The learn page. */
public class LearnFragment extends Fragment {
}
