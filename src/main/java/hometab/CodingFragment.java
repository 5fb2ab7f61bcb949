/*
 * A home tab page that shows the coding tab title string.
 */
package hometab;

import com.prinovik.ccoding.R;

public class CodingFragment extends TabPageFragment {
    public CodingFragment() {
        super(R.string.coding_tab_title);
    }
}
