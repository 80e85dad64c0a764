package app.model;

/**
 * A dashboard feature: its key (e.g. "WF_HOMEWORK"), title, drawer and top-strip icons and its place
 * in the order.
 */
public class MenuItemInfo {
    private String key;
    private String title;
    private int icon;
    private int topIcon;
    private int order;

    public MenuItemInfo(String key, String title, int icon, int topIcon, int order) {
        this.key = key;
        this.title = title;
        this.icon = icon;
        this.topIcon = topIcon;
        this.order = order;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getTopIcon() {
        return topIcon;
    }

    public int getOrder() {
        return order;
    }

    /** A copy of this item under another title (the stored item is left as it is). */
    public MenuItemInfo withTitle(String title) {
        // A null title keeps the current one instead of blanking it; key, icons and order always
        // carry over unchanged.
        return new MenuItemInfo(key, title == null ? this.title : title, icon, topIcon, order);
    }
}
