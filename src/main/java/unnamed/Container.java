/*
 * Component tree node that owns an ordered list of children. It lays them out through its Layout,
 * recursing into nested containers, and paints them clipped to its own area and shifted up by
 * scrollY. Removing a child first tells the owning form, so focus held inside the child is
 * cleared. The transition methods swap components at once. A replacement takes the old one's slot
 * and constraint, and then refresh is called.
 */
package unnamed;

import java.util.Vector;

/**
 * A component holding others, placed by its layout; it may scroll its content vertically.
 */
public class Container extends TreeNodeBase {
    private Vector children = new Vector();
    private Layout layout;
    private int scrollY;
    boolean scrollable;

    public Container() {
        // Without a layout argument, children are placed by GridLayout(2).
        this(new GridLayout(2));
    }

    public Container(Layout layout) {
        this.layout = layout;
        setUIID("Container");
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(TreeNodeBase c) {
        addComponent(null, c);
    }

    /**
     * Under BorderLayout a child added at a position takes the place of the one that was there.
     */
    public void addComponent(Object constraint, TreeNodeBase c) {
        // Only BorderLayout enforces one child per position; under other layouts, children with
        // equal constraints all stay.
        if (constraint != null && layout instanceof BorderLayout) {
            TreeNodeBase old = BorderLayout.get(this, constraint.toString());
            if (old != null) {
                removeComponent(old);
            }
        }
        c.constraint = constraint;
        c.parent = this;
        children.addElement(c);
    }

    public void removeComponent(TreeNodeBase c) {
        // The form is told before the parent link is cleared, because its check walks the parent
        // chain of the focused component.
        BaseForm form = getOwnerForm();
        if (form != null) {
            form.componentRemoved(c);
        }
        children.removeElement(c);
        c.parent = null;
    }

    public void removeAll() {
        while (!children.isEmpty()) {
            removeComponent((TreeNodeBase) children.elementAt(0));
        }
        // Scroll resets, because an empty container has nothing to scroll.
        scrollY = 0;
    }

    public TreeNodeBase getComponentAt(int index) {
        return (TreeNodeBase) children.elementAt(index);
    }

    public int getComponentIndex(TreeNodeBase c) {
        return children.indexOf(c);
    }

    public int getComponentCount() {
        return children.size();
    }

    public int getScrollY() {
        return scrollY;
    }

    /**
     * Kept between 0 and the part of the content that does not fit.
     */
    public void setScrollY(int y) {
        CacheKey size = computeSize();
        // The largest allowed scroll is the content height minus this container's height. Example:
        // content 500 and height 200 allow 0 to 300. Content shorter than the container allows
        // only 0.
        scrollY = Math.max(0, Math.min(y, size.getHeight() - height));
        repaint();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void revalidate() {
        refresh();
    }

    /** Replaces c by the placeholder at once. */
    public void animate(TreeNodeBase c, Transition placeholder, TransitionFactory transition) {
        replace(c, placeholder);
    }

    /** Ends the transition: the placeholder goes. */
    public void runTransition(Transition placeholder) {
        removeComponent(placeholder);
        refresh();
    }

    /** Replaces the placeholder by the new container at once. */
    public void transitionTo(Transition placeholder, Container next, TransitionFactory transition) {
        replace(placeholder, next);
        refresh();
    }

    private void replace(TreeNodeBase old, TreeNodeBase next) {
        // The index is read before removal, so the new component takes the old one's slot. The
        // constraint is carried over, so a BorderLayout position is kept. If old is not a child,
        // the index is -1 and insertElementAt throws.
        int index = children.indexOf(old);
        removeComponent(old);
        next.parent = this;
        next.constraint = old.constraint;
        children.insertElementAt(next, index);
    }

    CacheKey contentSize() {
        return layout.preferredSize(this);
    }

    void layoutContainer() {
        LayoutData s = getStyle();
        // Insets are indexed top 0, left 1, bottom 2, right 3. The layout sets every child's
        // bounds before nested containers lay out, so each one knows its own size first.
        layout.layout(this, s.inset(1), s.inset(0), width - s.inset(1) - s.inset(3), height - s.inset(0) - s.inset(2));
        for (int i = 0; i < children.size(); i++) {
            if (children.elementAt(i) instanceof Container) {
                ((Container) children.elementAt(i)).layoutContainer();
            }
        }
    }

    /**
     * Focusable components in painting order.
     */
    void collectFocusable(Vector out) {
        // Depth first: a focusable container comes before its own children in the list.
        for (int i = 0; i < children.size(); i++) {
            TreeNodeBase c = (TreeNodeBase) children.elementAt(i);
            if (c.focusable) {
                out.addElement(c);
            }
            if (c instanceof Container) {
                ((Container) c).collectFocusable(out);
            }
        }
    }

    void paintContent(Graphics g, LayoutData s, int x, int y, int w, int h) {
        int[] clip = g.getClip();
        // Clipping to this container's area keeps children that are scrolled away from drawing
        // outside it. The earlier clip is restored after the loop.
        g.clipRect(0, 0, width, height);
        for (int i = 0; i < children.size(); i++) {
            TreeNodeBase c = (TreeNodeBase) children.elementAt(i);
            // Children move up by scrollY; example: with scroll 100, a child at y 150 is drawn at
            // 50.
            g.translate(c.x, c.y - scrollY);
            try {
                c.paintComponent(g);
            } finally {
                g.translate(-c.x, scrollY - c.y);
            }
        }
        g.setClip(clip);
    }
}
