/*
 * Main screen: a ViewPager2 with swiping disabled and a bottom TabLayout over the pages listed in
 * tabs. onContentCreated builds the pager, restores the last opened page from MMKV when the index
 * is in range, then registers pageRestorer, attaches the tab mediator and wraps the bar for
 * animation. A back press first returns to the home page and opens a two-second window in which a
 * second press finishes the activity and exits the process. The bottom bar slides away when the
 * keyboard shows and back when it hides, and a startup task runs only for a logged-in user.
 */
package com.prinovik.vide.framework.home;

import base.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.prinovik.ccoding.R;
import com.tencent.mmkv.MMKV;
import com.zhidian.basic.view.animation.ViewAnimationWrapper;

import log.Logger;
import app.AppConfig;
import process.AppExit;
import startup.StartupTask;

import coroutine.CoroutineLauncher;

import util.ActivityCallback;
import util.ObserverList;
import util.ToastUtils;

import check.ParamCheck;

import hometab.BottomBarAnimationListener;
import hometab.CodingFragment;
import hometab.HomeFragment;
import hometab.MyFragment;
import hometab.PageObserver;
import hometab.PageRestorer;
import hometab.TabItem;

import learn.LearnFragment;

import codeexample.TabConfigStrategy;

import resource.ResourceUtil;

public class MainActivity extends BaseActivity implements ActivityCallback {
    /**
     * Built once in the static block; its length is the page count and each index is a pager
     * position.
     */
    public static final TabItem[] tabs;

    static {
        // Four titles, icons and classes are prepared, but only indices 0, 2 and 3 are used, so
        // the pages are Home at 0, Coding at 1 and My at 2.
        String[] titles = new String[] {
                ResourceUtil.getString(R.string.home_tab_title),
                ResourceUtil.getString(R.string.lean_tab_title),
                ResourceUtil.getString(R.string.coding_tab_title),
                ResourceUtil.getString(R.string.my_tab_title)
        };
        int[] icons = new int[] {
                R.drawable.ic_home,
                R.drawable.ic_learn,
                R.drawable.ic_coding,
                R.drawable.ic_my
        };
        Class<?>[] fragmentClasses = new Class[] {
                HomeFragment.class,
                LearnFragment.class,
                CodingFragment.class,
                MyFragment.class
        };

        // 学习页不加入底部导航
        tabs = new TabItem[] {
                new TabItem(titles[0], icons[0], HomeFragment.class),
                new TabItem(titles[2], icons[2], fragmentClasses[2]),
                new TabItem(titles[3], icons[3], fragmentClasses[3])
        };
    }

    /**
     * Time of the last back press that did not exit; 0 means none yet, so the very first press can
     * never exit.
     */
    public long lastBackPressTime = 0;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public ViewAnimationWrapper navAnimator;
    /**
     * -1 means not yet measured.
     */
    public int bottomBarHeight = -1;
    public final ObserverList<PageObserver> observers = new ObserverList<>(false);
    public final PageRestorer pageRestorer = new PageRestorer();

    @Override public final int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override public final boolean needsToolbar() {
        return true;
    }

    @Override public final boolean isFullScreenLayout() {
        return true;
    }

    @Override public final void onBackPressed() {
        long now = System.currentTimeMillis();
        // Example: presses at 10,000 ms and 11,500 ms are 1,500 ms apart, within 2000, so the
        // second one finishes and exits; a second press at 12,500 ms would instead count as a new
        // first press.
        if (lastBackPressTime != 0 && now - lastBackPressTime <= 2000) {
            finish();
            AppExit.exitProcess(false);
        } else {
            // Finds the index of the HomeFragment tab, which is 0 with the current table.
            int currentItem = viewPager.getCurrentItem();
            int homeIndex = -1;
            for (int index = 0; index < tabs.length; index++) {
                if (HomeFragment.class == tabs[index].fragmentClass) {
                    homeIndex = index;
                    break;
                }
            }
            // If the pager is not on home, the search is repeated and -1 is replaced by 0, so the
            // pager always gets a valid index and scrolls there with animation. Example: on My
            // (index 2), one press jumps to 0 and shows the toast.
            if (currentItem != homeIndex) {
                homeIndex = -1;
                for (int index = 0; index < tabs.length; index++) {
                    if (HomeFragment.class == tabs[index].fragmentClass) {
                        homeIndex = index;
                        break;
                    }
                }
                if (homeIndex == -1) {
                    homeIndex = 0;
                }
                viewPager.setCurrentItem(homeIndex, true);
            }

            // The time is recorded and the toast shown even when the pager did not move.
            lastBackPressTime = now;
            ToastUtils.show(R.string.press_more_time_to_exit);
        }
    }

    @Override public final void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);

        viewPager = findViewById(R.id.mainViewPager);
        viewPager.setAdapter(new MainPageAdapter());
        viewPager.setUserInputEnabled(false);

        // 恢复上次打开的页面
        String key = pageRestorer.keyPrefix + "_LastOpenedPageIndex";
        MMKV kv = ParamCheck.kvIns;
        // -1 means no index was stored under the restorer's prefix.
        int lastIndex = kv.getInt(key, -1);
        Logger.logDebug("LastOpenedPageRestorer", "tryRestorePage() called with: viewPager2 = " + viewPager + ", index = " + lastIndex);
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        Integer itemCount = adapter == null ? null : adapter.getItemCount();
        // Out-of-range values are ignored: a stored 3 with three pages leaves the pager on 0. The
        // jump is made without animation.
        if (itemCount != null && lastIndex >= 0 && lastIndex < itemCount) {
            viewPager.setCurrentItem(lastIndex, false);
        }

        // Registered only after the restore jump, so that jump is not reported to pageRestorer;
        // onDestroy unregisters it.
        viewPager.registerOnPageChangeCallback(pageRestorer);
        tabLayout = findViewById(R.id.main_navigation_bottom_tab);
        new TabLayoutMediator(tabLayout, viewPager, new TabConfigStrategy(1, this)).attach();
        navAnimator = new ViewAnimationWrapper(tabLayout, true);

        imeListeners.addListener(this);

        // The token is handed to the startup task, which is launched in the app-wide scope only
        // when the user is logged in.
        final ParamCheck sessionToken = new ParamCheck();
        if (AppConfig.userState.isLoggedIn()) {
            CoroutineLauncher.launch(AppConfig.appScope.getScope(), null, new StartupTask(sessionToken));
        }
    }

    @Override public final int getDefaultTabIndex() {
        return 0;
    }

    public final class MainPageAdapter extends FragmentStateAdapter {
        public MainPageAdapter() {
            super(MainActivity.this);
        }

        /**
         * Pages are created by reflection from tabs; any failure is logged and null is returned
         * for that position.
         */
        @Override public final Fragment createFragment(int position) {
            try {
                return (Fragment) tabs[position].fragmentClass.newInstance();
            } catch (Throwable e) {
                Logger.logError(e);
            }
            return null;
        }

        @Override public final int getItemCount() {
            return tabs.length;
        }
    }

    @Override public final void onImeVisibilityChanged(boolean show) {
        // The bar height is measured on the first keyboard change only and kept after that.
        if (bottomBarHeight == -1) {
            bottomBarHeight = tabLayout.getHeight();
        }

        // A shown keyboard hides the bar with a bottom-to-top animation and a hidden one brings it
        // back top-to-bottom. Both run 250 ms, and the listener is told which direction ran.
        final boolean isDismissToShow = !show;
        BottomBarAnimationListener listener = new BottomBarAnimationListener(this, isDismissToShow);
        if (isDismissToShow) {
            navAnimator.showWithTopToBottomAnimation(250L, listener);
        } else {
            navAnimator.dismissWithBottomToTopAnimation(250L, listener);
        }
    }

    @Override public final void onDestroy() {
        viewPager.unregisterOnPageChangeCallback(pageRestorer);
        super.onDestroy();
    }
}
