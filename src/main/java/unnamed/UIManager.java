package unnamed;

import java.util.Hashtable;

/**
 * The theme (a style per UIID), the look and feel and the localized texts.
 */
public final class UIManager {
    private static UIManager instance = new UIManager();
    private LookAndFeel lookAndFeel = new LookAndFeel();
    private Hashtable theme = new Hashtable();
    private Hashtable bundle = new Hashtable();

    public static UIManager getInstance() {
        return instance;
    }

    public LookAndFeel getLookAndFeel() {
        return lookAndFeel;
    }

    public void setThemeProps(Hashtable theme) {
        this.theme = theme;
    }

    public void setResourceBundle(Hashtable bundle) {
        this.bundle = bundle;
    }

    public void setLocalizedText(String key, String value) {
        bundle.put(key, value);
    }

    /**
     * A copy of the theme's style for the UIID, or a plain style when the theme has none.
     */
    LayoutData getComponentStyle(String uiid) {
        LayoutData style = (LayoutData) theme.get(uiid);
        return style == null ? new LayoutData() : style.copy();
    }

    String localize(String key, String defaultValue) {
        Object value = bundle.get(key);
        return value == null ? defaultValue : value.toString();
    }
}
