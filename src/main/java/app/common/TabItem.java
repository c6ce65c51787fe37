package app.common;

/**
 * A main-screen tab: its name and its icons. -1 means no icon.
 */
public class TabItem {
    private final String name;
    public final int iconNormal;
    public final int iconSelected;

    public TabItem(String name, int iconNormal, int iconSelected) {
        this.name = name;
        this.iconNormal = iconNormal;
        this.iconSelected = iconSelected;
    }

    public String getName() {
        return name;
    }
}
