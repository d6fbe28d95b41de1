/*
 * Position and size of an area, the size kept as a CacheKey; all values are fixed at construction.
 */
package unnamed;

public class Rectangle {
    private int x, y;
    private CacheKey size;

    Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.size = new CacheKey(width, height);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public CacheKey getSize() {
        return size;
    }
}
