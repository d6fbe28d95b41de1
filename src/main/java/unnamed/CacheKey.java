package unnamed;

/**
 * A width and height: preferred sizes, and the key of Image's cache of scaled copies.
 */
public class CacheKey {
    private int width, height;

    public CacheKey(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean equals(Object o) {
        return o instanceof CacheKey && ((CacheKey) o).width == width && ((CacheKey) o).height == height;
    }

    public int hashCode() {
        return width * 31 + height;
    }
}
