package hometab;

import com.prinovik.ccoding.R;

/**
 * A home tab page that shows the "my" tab title string.
 */
public class MyFragment extends TabPageFragment {
    public MyFragment() {
        super(R.string.my_tab_title);
    }
}
