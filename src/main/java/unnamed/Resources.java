/*
 * Reads the whole theme text from the jar in one pass and fills its tables line by line. A style
 * line goes into the theme opened by the latest theme line. Fonts are also registered with Font so
 * Font.forName finds them. Image lines only record paths, and getImage loads and caches each image
 * on first use. Localised texts are grouped by bundle and locale.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The theme file: a text file of one entry a line, fields split by spaces (a value may be
 * quoted with '"'):
 * <pre>
 * theme NAME
 * style UIID key=value ...   (fg, bg: hex colours; transp: 0-255; font: a font's name;
 *                             pad, margin: top,bottom,left,right)
 * font NAME FACE STYLE SIZE  (the phone's system font with MIDP's constants)
 * image NAME PATH            (a PNG in the jar)
 * l10n BUNDLE LOCALE KEY "TEXT"
 * </pre>
 * Lines starting with '#' are comments.
 */
public class Resources {
    /**
     * Keeps the themes in file order, which the themes Hashtable does not.
     */
    private Vector themeNames = new Vector();
    private Hashtable themes = new Hashtable();
    private Hashtable fonts = new Hashtable();
    private Hashtable imagePaths = new Hashtable();
    private Hashtable images = new Hashtable();
    /**
     * Keyed "BUNDLE/LOCALE", each value mapping text keys to texts.
     */
    private Hashtable bundles = new Hashtable();

    public static Resources open(String path) throws IOException {
        InputStream in = Resources.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("no resource " + path);
        }
        byte[] buffer = new byte[1024];
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        for (int n; (n = in.read(buffer)) > 0;) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        // Decoded whole before splitting, so multi-byte characters are never cut at a buffer
        // boundary.
        String all = new String(bytes.toByteArray(), "UTF-8");
        Resources res = new Resources();
        Hashtable theme = null;
        int start = 0;
        while (start < all.length()) {
            int end = all.indexOf('\n', start);
            if (end < 0) {
                end = all.length();
            }
            // Trimming removes indentation and a trailing '\r' of CRLF line endings.
            Vector f = fields(all.substring(start, end).trim());
            start = end + 1;
            // Blank lines are skipped, and a comment is any line whose first field starts with
            // '#'.
            if (f.isEmpty() || f.elementAt(0).toString().startsWith("#")) {
                continue;
            }
            String kind = (String) f.elementAt(0);
            if (kind.equals("theme")) {
                theme = new Hashtable();
                res.themeNames.addElement(f.elementAt(1));
                res.themes.put(f.elementAt(1), theme);
            } else if (kind.equals("style")) {
                // Needs a theme line above it, since theme is null until one is read.
                theme.put(f.elementAt(1), res.style(f));
            } else if (kind.equals("font")) {
                // Face, style and size are MIDP Font constants written as decimal integers.
                Font font = new Font(javax.microedition.lcdui.Font.getFont(Integer.parseInt((String) f.elementAt(2)),
                    Integer.parseInt((String) f.elementAt(3)), Integer.parseInt((String) f.elementAt(4))));
                res.fonts.put(f.elementAt(1), font);
                // Registered globally as well, so Font.forName finds it by the same name.
                Font.register((String) f.elementAt(1), font);
            } else if (kind.equals("image")) {
                res.imagePaths.put(f.elementAt(1), f.elementAt(2));
            } else if (kind.equals("l10n")) {
                String key = f.elementAt(1) + "/" + f.elementAt(2);
                Hashtable bundle = (Hashtable) res.bundles.get(key);
                if (bundle == null) {
                    bundle = new Hashtable();
                    res.bundles.put(key, bundle);
                }
                bundle.put(f.elementAt(3), f.elementAt(4));
            }
        }
        return res;
    }

    /**
     * Runs of spaces are skipped and quotes removed: l10n app en hi "Hello there" gives [l10n,
     * app, en, hi, Hello there].
     */
    private static Vector fields(String line) {
        Vector out = new Vector();
        int i = 0;
        while (i < line.length()) {
            if (line.charAt(i) == ' ') {
                i++;
            } else if (line.charAt(i) == '"') {
                int end = line.indexOf('"', i + 1);
                out.addElement(line.substring(i + 1, end));
                i = end + 1;
            } else {
                int end = line.indexOf(' ', i);
                end = end < 0 ? line.length() : end;
                out.addElement(line.substring(i, end));
                i = end;
            }
        }
        return out;
    }

    private LayoutData style(Vector f) {
        LayoutData s = new LayoutData();
        // Settings start at the third field, after "style" and the UIID.
        for (int i = 2; i < f.size(); i++) {
            String entry = (String) f.elementAt(i);
            String key = entry.substring(0, entry.indexOf('='));
            String value = entry.substring(entry.indexOf('=') + 1);
            if (key.equals("fg")) {
                // Hex with no prefix: fg=ff0000 gives 0xff0000.
                s.fgColor = Integer.parseInt(value, 16);
            } else if (key.equals("bg")) {
                s.bgColor = Integer.parseInt(value, 16);
            } else if (key.equals("transp")) {
                s.bgTransparency = Integer.parseInt(value);
            } else if (key.equals("font")) {
                // The font must come from an earlier font line; an unknown name leaves null, which
                // reads as the default font.
                s.font = getFont(value);
            } else {
                // Any key other than fg, bg, transp, font and pad fills the margin.
                int[] sides = key.equals("pad") ? s.padding : s.margin;
                // Maps the written order top, bottom, left, right to side indexes, so pad=1,2,3,4
                // gives padding {1, 3, 2, 4}.
                int[] order = {0, 2, 1, 3};
                for (int k = 0, from = 0; k < 4; k++) {
                    int comma = value.indexOf(',', from);
                    comma = comma < 0 ? value.length() : comma;
                    sides[order[k]] = Integer.parseInt(value.substring(from, comma));
                    from = comma + 1;
                }
            }
        }
        return s;
    }

    public Hashtable getTheme(String name) {
        return (Hashtable) themes.get(name);
    }

    public String[] getThemeResourceNames() {
        String[] names = new String[themeNames.size()];
        themeNames.copyInto(names);
        return names;
    }

    public Hashtable getL10N(String bundle, String locale) {
        Hashtable b = (Hashtable) bundles.get(bundle + "/" + locale);
        // A missing bundle gives an empty table, never null.
        return b == null ? new Hashtable() : b;
    }

    public Font getFont(String name) {
        return (Font) fonts.get(name);
    }

    /**
     * Loaded from the jar on first use.
     */
    public Image getImage(String name) {
        Image img = (Image) images.get(name);
        // A name with no image line returns null.
        if (img == null && imagePaths.get(name) != null) {
            img = Image.createImage((String) imagePaths.get(name));
            // Cached, so later calls return the same Image.
            images.put(name, img);
        }
        return img;
    }
}
