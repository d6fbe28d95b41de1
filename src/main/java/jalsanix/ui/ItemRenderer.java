package jalsanix.ui;

import unnamed.DataStore;
import unnamed.Font;
import unnamed.Graphics;
import unnamed.Painter;
import unnamed.Rectangle;

/**
 * Paints a notice row: its stored image at the left when there is one, and its text broken at the
 * positions in owner.lines, the title in the title font and accentColor, the rest in the sapo font.
 */
final class ItemRenderer implements Painter {
    private final NewsSapoItem owner;
    /** The stored image is looked up once, on the first paint. */
    private boolean imageLookedUp;

    ItemRenderer(NewsSapoItem item) {
        owner = item;
    }

    public final void paint(Graphics g, Rectangle bounds) {
        NewsSapoItem o = owner;
        g.setColor(NewsSapoItem.isSelected(o) ? 0xd2d1d1 : o.bgColor);
        g.fillRoundRect(bounds.getX(), bounds.getY(), bounds.getSize().getWidth(), bounds.getSize().getHeight(), 0, 0);
        if (!imageLookedUp && !o.isExpired) {
            imageLookedUp = true;
            o.image = DataStore.getNotifyCacheImage(o.newsData.id);
        }
        int x = bounds.getX() + o.padding;
        int y = bounds.getY() + o.padding;
        if (o.image != null) {
            g.drawImage(o.image, x, y);
        }
        int start = 0;
        for (int k = 0; k < o.lines.size(); k++) {
            int end = ((Integer) o.lines.elementAt(k)).intValue();
            boolean title = start < o.newsData.title.length();
            Font f = title ? o.titleFont : o.sapoFont;
            g.setFont(f);
            g.setColor(title ? o.accentColor : 0);
            int lineY = y + k * o.titleFont.getHeight();
            int lineX = o.image != null && lineY < y + o.imageHeight ? x + o.imageWidth + o.padding : x;
            String line = o.sapoText.substring(start, end);
            g.drawString(k == o.maxLines - 1 && end < o.sapoText.length() ? line + "..." : line, lineX, lineY);
            start = end + 1;
        }
    }
}
