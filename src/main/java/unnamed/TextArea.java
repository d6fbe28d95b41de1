/*
 * Multi-line text component. getLines splits the text at each line break, then cuts every
 * paragraph that is too wide at the last space that still fits. Sizing and painting both call it
 * afresh. contentSize reports the wrap width and enough height for the lines or the set rows,
 * whichever is more. paintContent draws each line one font height below the last.
 */
package unnamed;

import java.util.Vector;

/**
 * Text wrapped at spaces and line breaks to the width it is given.
 */
public class TextArea extends TreeNodeBase {
    private String text;
    private int rows;
    private int textAlignment = 1;
    private boolean editable = true;
    int maxSize = 124;

    public TextArea() {
        this("");
    }

    public TextArea(String text) {
        this(text, 1, 20);
    }

    public TextArea(String text, int rows, int columns) {
        this.text = text;
        this.rows = rows;
        setUIID("TextArea");
        setFocusable(true);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextAlignment(int alignment) {
        textAlignment = alignment;
    }

    /** Sizes are computed afresh on each layout, so there is nothing to recalculate. */
    public void recalculateSize() {
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    private int wrapWidth() {
        LayoutData s = getStyle();
        // Before the first layout the width is 0, so the display width is used instead. The left
        // and right insets are then taken off.
        int w = width > 0 ? width : Display.getInstance().getDisplayWidth();
        return w - s.inset(1) - s.inset(3);
    }

    /**
     * The text's lines for the given width.
     */
    Vector getLines(Font f, int w) {
        Vector lines = new Vector();
        int start = 0;
        while (true) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            // With 10 pixel characters and w 50, "ab cd efgh" becomes "ab ", "cd ", "efgh". The
            // space stays at the end of the line it ends.
            while (start < end && f.substringWidth(text, start, end - start) > w) {
                int space = -1;
                int i = start + 1;
                while (i <= end && f.substringWidth(text, start, i - start) <= w) {
                    if (text.charAt(i - 1) == ' ') {
                        space = i;
                    }
                    i++;
                }
                // With no space to break at, the cut falls after the longest prefix that fits. It
                // is always at least one character, so every pass moves start forward.
                int cut = space > start ? space : Math.max(start + 1, i - 1);
                lines.addElement(text.substring(start, cut));
                start = cut;
            }
            // Empty text, or a trailing line break, adds an empty last line.
            lines.addElement(text.substring(start, end));
            if (end >= text.length()) {
                return lines;
            }
            start = end + 1;
        }
    }

    CacheKey contentSize() {
        Font f = getStyle().getFont();
        int w = wrapWidth();
        // With rows 1, three lines and a font 12 pixels high, the height is 36.
        int count = Math.max(rows, getLines(f, w).size());
        return new CacheKey(w, count * f.getHeight());
    }

    void paintContent(Graphics g, LayoutData s, int x, int y, int w, int h) {
        Font f = s.getFont();
        Vector lines = getLines(f, w);
        g.setColor(s.fgColor);
        g.setFont(f);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int lw = f.stringWidth(line);
            // 4 centres each line, 3 aligns it right, and any other value starts it at x.
            int lx = textAlignment == 4 ? x + (w - lw) / 2 : textAlignment == 3 ? x + w - lw : x;
            g.drawString(line, lx, y + i * f.getHeight());
        }
    }
}
