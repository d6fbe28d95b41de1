/*
 * Shows a DataSource's items as a scrollable column of indented buttons, starting from the items
 * returned for a null parent. Each button stores its item, parent and depth as properties.
 * expandNode reads these back to load the item's children into a nested container shown by a
 * transition, and collapseNode animates the node's siblings. computeSize enlarges a short list
 * while nothing is expanded.
 */
package unnamed;

import java.util.Vector;

// ------------- A special view for tree like
// ------------- structure

public final class TreeScreen extends Container {
    private SelectionState selection = new SelectionState();
    private int indentWidth;
    private Command command;
    private DataSource source;

    public TreeScreen(DataSource source) {
        this.command = new NodeCommand(this);
        this.indentWidth = 15;
        this.source = source;
        setLayout(new GridLayout(2));
        // A null parent asks the source for the top-level items, which get no indentation and
        // depth 1.
        addNodes(null, 0, this);
        setScrollable(true);
    }

    private void addNodes(Object parentNode, int d, Container parent) {
        Vector v = source.getItems(parentNode);
        int count = v.size();
        // Stored on each button so that a later expand builds its children one level deeper.
        Integer depth = new Integer(d + 1);

        for (int i = 0; i < count; i++) {
            Object obj = v.elementAt(i);

            Button item = new Button(obj.toString());
            item.setName("TreeNode");
            item.setIcon(null);
            setIndent(item.getStyle(), d);
            setIndent(item.getSelectedStyle(), d);
            setIndent(item.getPressedStyle(), d);

            parent.addComponent(item);
            item.addActionListener(new NodeCommand(this, obj));
            item.setProperty("TREE_OBJECT", obj);
            item.setProperty("TREE_PARENT", parentNode);
            item.setProperty("TREE_DEPTH", depth);
        }
    }

    private void setIndent(LayoutData style, int depth) {
        // With a width of 15, depth 2 gives 30 pixels of padding on side 1.
        style.setPadding(1, depth * indentWidth);
    }

    protected final CacheKey computeSize() {
        CacheKey size = super.computeSize();
        for (int i = 0, count = getComponentCount(); i < count; i++) {
            // A nested container means some node is expanded, so the default size is kept.
            if (getComponentAt(i) instanceof Container) {
                return size;
            }
        }

        Vector v = source.getItems(null);
        int count = v.size();
        // Only a top-level list of one to five items is enlarged: a height of 100 with 4 items
        // becomes 100 / 4 * 6 = 150, and the width is at least three quarters of the display
        // height.
        if (count > 0 && count < 6) {
            return new CacheKey(Math.max(size.getWidth(),
                    Display.getInstance().getDisplayHeight() / 4 * 3), size.getHeight()
                    / count * 6);
        }
        return size;
    }

    static SelectionState getSelection(TreeScreen t) {
        return t.selection;
    }

    // Collapse and expand methods
    static void collapseNode(TreeScreen t, TreeNodeBase node) {
        node.setProperty("TREE_NODE_EXPANDED", null);
        ((Button) node).setIcon(null);
        Container parent = node.getParent();
        // Walked from the end, so that a removal does not skip the next child.
        for (int i = parent.getComponentCount() - 1; i >= 0; i--) {
            if (parent.getComponentAt(i) != node) {
                Transition trans = new Transition();
                parent.animate(parent.getComponentAt(i), trans, TransitionFactory.create(
                        1, false, 300));
                parent.runTransition(trans);
            }
        }
    }

    static void expandNode(TreeScreen t, TreeNodeBase node) {
        node.setProperty("TREE_NODE_EXPANDED", "true");
        ((Button) node).setIcon(null);
        // The node's own stored depth becomes the indent level of its children.
        int depth = ((Integer) node.getProperty("TREE_DEPTH")).intValue();
        Container parent = node.getParent();
        Object obj = node.getProperty("TREE_OBJECT");
        Container sub = new Container(new GridLayout(2));

        Transition trans = new Transition();
        parent.addComponent("Center", trans);
        t.addNodes(obj, depth, sub);
        parent.transitionTo(trans, sub, TransitionFactory.create(
                1, true, 300));
    }
}
