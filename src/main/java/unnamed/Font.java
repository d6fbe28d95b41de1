package unnamed;

import java.util.Hashtable;

/**
 * A font of the phone, under the name the theme gives it.
 */
public class Font {
    private static Hashtable named = new Hashtable();
    private static Font defaultFont;
    javax.microedition.lcdui.Font font;

    Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    /**
     * The theme's font of that name, or the phone's default font.
     */
    public static Font forName(String name) {
        Font f = (Font) named.get(name);
        return f != null ? f : getDefaultFont();
    }

    static Font getDefaultFont() {
        if (defaultFont == null) {
            defaultFont = new Font(javax.microedition.lcdui.Font.getDefaultFont());
        }
        return defaultFont;
    }

    static void register(String name, Font font) {
        named.put(name, font);
    }

    public int getHeight() {
        return font.getHeight();
    }

    public int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public int substringWidth(String s, int offset, int length) {
        return font.substringWidth(s, offset, length);
    }
}
