package hometab;

import androidx.viewpager2.widget.ViewPager2;

import check.ParamCheck;

/** Saves the selected home page, so that the next start reopens it. */
public class PageRestorer extends ViewPager2.OnPageChangeCallback {
    public final String keyPrefix = "MainActivity";

    @Override public void onPageSelected(int position) {
        ParamCheck.kvIns.putInt(keyPrefix + "_LastOpenedPageIndex", position);
    }
}
