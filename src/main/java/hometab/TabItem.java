package hometab;

/** A bottom tab of the home screen: its title, icon and page. */
public class TabItem {
    public final String title;
    public final int icon;
    public final Class<?> fragmentClass;

    public TabItem(String title, int icon, Class<?> fragmentClass) {
        this.title = title;
        this.icon = icon;
        this.fragmentClass = fragmentClass;
    }
}
