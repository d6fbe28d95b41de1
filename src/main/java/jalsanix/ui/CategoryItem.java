/*
 * A button labelled with a category name that also keeps that name and the category id for the
 * code that handles its clicks.
 */
package jalsanix.ui;

import unnamed.Button;

final class CategoryItem
    extends Button {

    private int categoryId;
    private String categoryName;

    public CategoryItem(HomeMenu homeForm, String catName, int catId) {
        super(catName);
        categoryId = catId;
        categoryName = catName;
    }
    public final int getCategoryId() {
        return categoryId;
    }
    public final String getCategoryName() {
        return categoryName;
    }
}
