/*
 * Sets each tab's label, and for the home screen also its icon, from the entry at that position.
 * Kind 0 casts host to the code example activity and reads its page list, and kind 1 reads the
 * static home tab array. Any other kind leaves the tab unchanged.
 */
package codeexample;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.prinovik.vide.framework.code_example.CodeExampleDetailActivity;
import com.prinovik.vide.framework.home.MainActivity;

import hometab.TabItem;

/** Configures tabs: kind 0 a code example's page tabs, kind 1 the home screen's bottom tabs. */
public class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    private final int kind;
    private final Object host;

    public TabConfigStrategy(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override public void onConfigureTab(TabLayout.Tab tab, int position) {
        if (kind == 0) {
            tab.setText(((CodeExampleDetailActivity) host).fragmentInfos.get(position).title);
        } else if (kind == 1) {
            TabItem item = MainActivity.tabs[position];
            tab.setText(item.title);
            tab.setIcon(item.icon);
        }
    }
}
