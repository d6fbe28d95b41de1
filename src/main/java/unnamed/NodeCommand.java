package unnamed;

/**
 * A TreeScreen node's action: expands the pressed node, or collapses it when it is expanded.
 */
final class NodeCommand implements Command {
    private TreeScreen tree;
    private Object object;

    NodeCommand(TreeScreen tree) {
        this(tree, null);
    }

    NodeCommand(TreeScreen tree, Object object) {
        this.tree = tree;
        this.object = object;
    }

    public void onCommand(CommandEvent evt) {
        TreeNodeBase node = find(tree);
        if (node == null) {
            return;
        }
        if (node.getProperty("TREE_NODE_EXPANDED") != null) {
            TreeScreen.collapseNode(tree, node);
        } else {
            TreeScreen.expandNode(tree, node);
        }
    }

    /** The node whose TREE_OBJECT is this command's object. */
    private TreeNodeBase find(Container c) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            TreeNodeBase child = c.getComponentAt(i);
            if (child.getProperty("TREE_OBJECT") == object && child instanceof Button) {
                return child;
            }
            if (child instanceof Container && find((Container) child) != null) {
                return find((Container) child);
            }
        }
        return null;
    }
}
