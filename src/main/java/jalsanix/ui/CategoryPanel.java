/*
 * Builds a two-column grid holding an inner one-column container with a single "Chọn danh mục"
 * button styled as ButtonCatItemList.
 */
package jalsanix.ui;

import unnamed.Container;
import unnamed.GridLayout;
import unnamed.Button;

public final class CategoryPanel extends Container
{
    /**
     * Kept as a field so lockFocusUp can reach the button after construction.
     */
    private Button button;
    
    public CategoryPanel() {
        this.setLayout(new GridLayout(2));
        final Container container = new Container(new GridLayout(1));
        this.button = new Button("Chọn danh mục");
        this.button.setUIID("ButtonCatItemList");
        container.addComponent(this.button);
        this.addComponent(container);
    }
    
    // Keeps the focus on the category button when moving up.
    public final void lockFocusUp() {
        this.button.setFocusUp(this.button);
    }
}
