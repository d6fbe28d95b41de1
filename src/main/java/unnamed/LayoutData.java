/*
 * Holds one component's style; Resources.style fills it from a theme line. copy gives padding and
 * margin arrays of their own but shares the font, border and painter objects. A null font resolves
 * to the phone's default font when read.
 */
package unnamed;

/**
 * A component's style: colours, transparency, font, border, background painter, padding and
 * margin. Sides are 0 top, 1 left, 2 bottom, 3 right.
 */
public class LayoutData {
    /**
     * Defaults: black text on a white background, with transparency 0.
     */
    int fgColor = 0;
    int bgColor = 0xffffff;
    int bgTransparency = 0;
    Font font;
    Border border;
    Painter bgPainter;
    int[] padding = new int[4];
    int[] margin = new int[4];

    LayoutData copy() {
        LayoutData s = new LayoutData();
        s.fgColor = fgColor;
        s.bgColor = bgColor;
        s.bgTransparency = bgTransparency;
        s.font = font;
        s.border = border;
        s.bgPainter = bgPainter;
        // Copied so that changing the copy's padding or margin leaves this style unchanged.
        System.arraycopy(padding, 0, s.padding, 0, 4);
        System.arraycopy(margin, 0, s.margin, 0, 4);
        return s;
    }

    public void setFgColor(int color) {
        fgColor = color;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setBgTransparency(int transparency) {
        bgTransparency = transparency;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    Font getFont() {
        return font != null ? font : Font.getDefaultFont();
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    public void setBgPainter(Painter painter) {
        bgPainter = painter;
    }

    public void setPadding(int side, int pixels) {
        padding[side] = pixels;
    }

    public void setMargin(int side, int pixels) {
        margin[side] = pixels;
    }

    /**
     * Arguments come top, bottom, left, right, the order a theme's pad value uses, and are stored
     * at indexes 0, 2, 1, 3.
     */
    public void setPadding(int top, int bottom, int left, int right) {
        padding[0] = top;
        padding[2] = bottom;
        padding[1] = left;
        padding[3] = right;
    }

    public void setMargin(int top, int bottom, int left, int right) {
        margin[0] = top;
        margin[2] = bottom;
        margin[1] = left;
        margin[3] = right;
    }

    /** Margin and padding on the given side. */
    int inset(int side) {
        // Example: padding 2 and margin 3 on a side give 5.
        return padding[side] + margin[side];
    }
}
