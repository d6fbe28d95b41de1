/*
 * Places a container's children one after another from the content origin. preferredSize adds up
 * sizes along the axis and takes the largest across it. Any axis other than 2 acts as left to
 * right.
 */
package unnamed;

/**
 * Children in one line: axis 1 left to right, axis 2 one under another, each the full width.
 */
public class GridLayout extends Layout {
    private int axis;

    public GridLayout(int axis) {
        this.axis = axis;
    }

    void layout(Container c, int x, int y, int w, int h) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            TreeNodeBase child = c.getComponentAt(i);
            if (axis == 2) {
                // The width is set before the preferred height is asked for, so content measures
                // itself at w.
                child.setWidth(w);
                int ch = child.getPreferredSize().getHeight();
                child.setBounds(x, y, w, ch);
                y += ch;
            } else {
                CacheKey size = child.getPreferredSize();
                // Each child gets its preferred width and the full height h.
                child.setBounds(x, y, size.getWidth(), h);
                x += size.getWidth();
            }
        }
    }

    CacheKey preferredSize(Container c) {
        int w = 0, h = 0;
        for (int i = 0; i < c.getComponentCount(); i++) {
            CacheKey size = c.getComponentAt(i).getPreferredSize();
            if (axis == 2) {
                w = Math.max(w, size.getWidth());
                h += size.getHeight();
            } else {
                w += size.getWidth();
                h = Math.max(h, size.getHeight());
            }
        }
        // Example: vertical children 40x10 and 60x20 give 60x30.
        return new CacheKey(w, h);
    }
}
