package unnamed;

/**
 * Told when a component gains or loses the focus.
 */
public interface SelectionListener {
    void onSelected(TreeNodeBase node);

    void onDeselected(TreeNodeBase node);
}
