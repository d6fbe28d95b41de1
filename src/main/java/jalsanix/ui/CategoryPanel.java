package jalsanix.ui;

import unnamed.Container;
import unnamed.GridLayout;
import unnamed.Button;

/**
 * Two-column grid holding one category button inside its own line container.
 */
public final class CategoryPanel extends Container
{
    private Button catList;
    
    public CategoryPanel() {
        this.setLayout(new GridLayout(2));
        final Container container = new Container(new GridLayout(1));
        this.catList = new Button("Chọn danh mục");
        this.catList.setUIID("ButtonCatItemList");
        container.addComponent(this.catList);
        this.addComponent(container);
    }
    
    // Keeps the focus on the category button when moving up.
    public final void lockFocusUp() {
        this.catList.setFocusUp(this.catList);
    }
}
