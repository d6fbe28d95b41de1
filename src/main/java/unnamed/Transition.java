/*
 * Label component with an optional icon. contentSize puts icon and text side by side with a 2
 * pixel gap when the text position is 1 or 3, and stacks them otherwise. paintContent aligns that
 * combined box in its area and then places each part inside it. The ticker methods only set and
 * clear the flag that isTickerRunning reports.
 */
package unnamed;

/**
 * A label: a line of text with an optional icon. Alignment and text position take 1 left, 3 right,
 * 4 center (and 0 top, 2 bottom for the text position).
 */
public class Transition extends TreeNodeBase {
    private String text = "";
    private Image icon;
    private int alignment = 1;
    private int verticalAlignment = 4;
    private int textPosition = 3;
    private boolean tickerRunning;

    public Transition() {
        this("");
    }

    public Transition(String text) {
        this.text = text;
        setUIID("Label");
    }

    public Transition(Image icon) {
        this("");
        this.icon = icon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setVerticalAlignment(int alignment) {
        verticalAlignment = alignment;
    }

    public void setTextPosition(int position) {
        textPosition = position;
    }

    /** True when the text is wider than the label. */
    public boolean shouldTickerStart() {
        LayoutData s = getStyle();
        return s.getFont().stringWidth(text) > width - s.inset(1) - s.inset(3);
    }

    public void startTicker(long delay, boolean rightToLeft) {
        tickerRunning = true;
    }

    public boolean isTickerRunning() {
        return tickerRunning;
    }

    public void stopTicker() {
        tickerRunning = false;
    }

    private boolean iconBesideText() {
        return textPosition == 1 || textPosition == 3;
    }

    CacheKey contentSize() {
        Font f = getStyle().getFont();
        // Empty text takes no room, so an icon-only label is exactly the icon's size, with no gap.
        int tw = text.length() > 0 ? f.stringWidth(text) : 0;
        int th = text.length() > 0 ? f.getHeight() : 0;
        if (icon == null) {
            return new CacheKey(tw, th);
        }
        if (iconBesideText()) {
            // A 16x16 icon beside text 40 wide and 12 high gives 58x16.
            return new CacheKey(icon.getWidth() + tw + (tw > 0 ? 2 : 0), Math.max(icon.getHeight(), th));
        }
        return new CacheKey(Math.max(icon.getWidth(), tw), icon.getHeight() + th);
    }

    void paintContent(Graphics g, LayoutData s, int x, int y, int w, int h) {
        CacheKey size = contentSize();
        // Centring that 58 wide box in w 100 puts left at x + 21.
        int left = alignment == 4 ? x + (w - size.getWidth()) / 2 : alignment == 3 ? x + w - size.getWidth() : x;
        // Any vertical alignment other than 4 keeps the box at the top.
        int top = verticalAlignment == 4 ? y + (h - size.getHeight()) / 2 : y;
        int tx = left, ty = top;
        if (icon != null) {
            int iy = top, ix = left;
            if (iconBesideText()) {
                iy = top + (size.getHeight() - icon.getHeight()) / 2;
                if (textPosition == 1) {
                    // Position 1 keeps the text at the box's left edge and moves the icon to its
                    // right end.
                    ix = left + size.getWidth() - icon.getWidth();
                } else {
                    tx = left + icon.getWidth() + 2;
                }
                // The text is centred against the taller part: (16 - 12) / 2 puts it 2 pixels
                // down.
                ty = top + (size.getHeight() - s.getFont().getHeight()) / 2;
            } else if (textPosition == 0) {
                // Position 0 puts the text above the icon, so the icon moves down by one font
                // height.
                iy = top + s.getFont().getHeight();
            } else {
                ty = top + icon.getHeight();
            }
            g.drawImage(icon, ix, iy);
        }
        if (text.length() > 0) {
            g.setColor(s.fgColor);
            g.setFont(s.getFont());
            g.drawString(text, tx, ty);
        }
    }
}
