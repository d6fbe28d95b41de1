/*
 * Lays out a container's children by the string constraint they were added with. North and South
 * take the full width at their preferred heights. West and East take their preferred widths, in
 * the band left between those two. Center fills whatever remains. Example: height 100, North 20
 * and South 10 give West, East and Center a height of 70 starting at y+20. The preferred size
 * stacks North, the middle row and South, and takes the widest of the three.
 */
package unnamed;

/**
 * Children at "North", "South", "West", "East" and "Center"; the center takes what is left.
 */
public class BorderLayout extends Layout {
    void layout(Container c, int x, int y, int w, int h) {
        int top = y, bottom = y + h, left = x, right = x + w;
        TreeNodeBase n = get(c, "North"), s = get(c, "South"), west = get(c, "West"), e = get(c, "East"), center = get(c, "Center");
        if (n != null) {
            n.setWidth(w);
            int nh = n.getPreferredSize().getHeight();
            n.setBounds(x, top, w, nh);
            top += nh;
        }
        if (s != null) {
            s.setWidth(w);
            int sh = s.getPreferredSize().getHeight();
            s.setBounds(x, bottom - sh, w, sh);
            bottom -= sh;
        }
        if (west != null) {
            int ww = west.getPreferredSize().getWidth();
            west.setBounds(left, top, ww, bottom - top);
            left += ww;
        }
        if (e != null) {
            int ew = e.getPreferredSize().getWidth();
            e.setBounds(right - ew, top, ew, bottom - top);
            right -= ew;
        }
        if (center != null) {
            center.setBounds(left, top, right - left, bottom - top);
        }
    }

    CacheKey preferredSize(Container c) {
        CacheKey n = size(c, "North"), s = size(c, "South"), w = size(c, "West"), e = size(c, "East"), center = size(c, "Center");
        // The middle row's width is West plus Center plus East; a missing position counts as zero.
        int width = Math.max(Math.max(n.getWidth(), s.getWidth()), w.getWidth() + center.getWidth() + e.getWidth());
        int height = n.getHeight() + s.getHeight() + Math.max(Math.max(w.getHeight(), e.getHeight()), center.getHeight());
        return new CacheKey(width, height);
    }

    static TreeNodeBase get(Container c, String position) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            // The first child with a matching constraint wins; children with a null or other
            // constraint are never placed.
            if (position.equals(c.getComponentAt(i).constraint)) {
                return c.getComponentAt(i);
            }
        }
        return null;
    }

    private static CacheKey size(Container c, String position) {
        TreeNodeBase child = get(c, position);
        return child == null ? new CacheKey(0, 0) : child.getPreferredSize();
    }
}
