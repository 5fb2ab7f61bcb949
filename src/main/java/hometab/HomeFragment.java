/*
 * A home tab page that shows the home tab title string.
 */
package hometab;

import com.prinovik.ccoding.R;

public class HomeFragment extends TabPageFragment {
    public HomeFragment() {
        super(R.string.home_tab_title);
    }
}
