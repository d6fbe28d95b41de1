package unnamed;

/**
 * Paints a component's background inside the given bounds.
 */
public interface Painter {
    void paint(Graphics g, Rectangle rect);
}
