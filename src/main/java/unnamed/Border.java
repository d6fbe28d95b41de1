/*
 * Draws a border for a component's background in one of two forms. The three factories all feed
 * one private constructor. paint reads the sign of thickness: a negative value fills the shape,
 * then draws one outline. A positive value draws that many outlines, each one pixel inside the
 * last. Without its own colour, the border uses the foreground colour passed to paint.
 */
package unnamed;

/**
 * A line or round border around a component's background.
 */
public class Border {
    private int arcWidth, arcHeight, color, thickness;
    private boolean round, ownColor;

    private Border(boolean round, int arcWidth, int arcHeight, int color, boolean ownColor, int thickness) {
        this.round = round;
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
        this.color = color;
        this.ownColor = ownColor;
        this.thickness = thickness;
    }

    /**
     * Drawn in the component's foreground colour.
     */
    public static Border createRoundBorder(int arcWidth, int arcHeight) {
        // Thickness 1, and no colour of its own.
        return new Border(true, arcWidth, arcHeight, 0, false, 1);
    }

    /**
     * filled also fills the inside with the border's colour.
     */
    public static Border createRoundBorder(int arcWidth, int arcHeight, int color, boolean filled) {
        // -1 marks the filled form: a fill plus a single outline.
        return new Border(true, arcWidth, arcHeight, color, true, filled ? -1 : 1);
    }

    public static Border createLineBorder(int thickness, int color) {
        return new Border(false, 0, 0, color, true, thickness);
    }

    boolean isRound() {
        return round;
    }

    int getArcWidth() {
        return arcWidth;
    }

    int getArcHeight() {
        return arcHeight;
    }

    void paint(Graphics g, int x, int y, int w, int h, int fgColor) {
        g.setColor(ownColor ? color : fgColor);
        if (thickness < 0) {
            g.fillRoundRect(x, y, w, h, arcWidth, arcHeight);
        }
        // Example: thickness 2 and width 50 draw rectangles of width 49 at x and 47 at x+1.
        for (int i = 0; i < Math.abs(thickness); i++) {
            if (round) {
                g.drawRoundRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i, arcWidth, arcHeight);
            } else {
                g.drawRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i);
            }
        }
    }
}
