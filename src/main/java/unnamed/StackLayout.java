/*
 * Places a container's children in a grid of equal cells, filling each row left to right before
 * the next. It asks for enough room to give every cell the largest child's preferred size.
 */
package unnamed;

/**
 * Equal cells in rows and columns, filled row by row.
 */
public class StackLayout extends Layout {
    private int rows, columns;

    public StackLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    void layout(Container c, int x, int y, int w, int h) {
        int cellW = w / columns;
        // With rows at 0 every cell gets zero height. Integer division leaves leftover pixels
        // unused at the right and bottom: w 100 over 3 columns gives 33 pixel cells.
        int cellH = rows > 0 ? h / rows : 0;
        for (int i = 0; i < c.getComponentCount(); i++) {
            // Child i goes to column i % columns and row i / columns, so with 3 columns child 4
            // lands in column 1, row 1.
            c.getComponentAt(i).setBounds(x + (i % columns) * cellW, y + (i / columns) * cellH, cellW, cellH);
        }
    }

    CacheKey preferredSize(Container c) {
        int w = 0, h = 0;
        for (int i = 0; i < c.getComponentCount(); i++) {
            CacheKey size = c.getComponentAt(i).getPreferredSize();
            w = Math.max(w, size.getWidth());
            h = Math.max(h, size.getHeight());
        }
        return new CacheKey(w * columns, h * rows);
    }
}
