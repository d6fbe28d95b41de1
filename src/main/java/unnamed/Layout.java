package unnamed;

/**
 * Places a container's children inside its content box.
 */
public abstract class Layout {
    abstract void layout(Container c, int x, int y, int w, int h);

    abstract CacheKey preferredSize(Container c);
}
