/*
 * Shows a column of category buttons in a BorderLayout dialog whose only soft command is
 * hideLabel. buildCategoryItems fills itemContainer from the Vector that loadCategories takes from
 * the shared SoHaNewsDanTri.catList cache, and fills that cache on first use. The constructor
 * starts a background thread running ReloadTask with this form. onKey shifts the container's
 * scroll position by scrollStep while focus moves through the middle of the list.
 */
package jalsanix.ui;

import java.util.Vector;

import unnamed.BorderLayout;
import unnamed.CategoryInfo;
import unnamed.Command;
import unnamed.Container;
import unnamed.Dialog;
import unnamed.Image;
import unnamed.MenuCommand;
import unnamed.BaseForm;

public final class CategoryForm
    extends Dialog {

    private Container itemContainer;
    /**
     * The amount added to or taken from the container's scroll Y on each key press that qualifies.
     */
    private int scrollStep = 25;
    private MenuCommand hideLabel = new MenuCommand("Ẳn");
    /**
     * One listener instance is shared by every category item.
     */
    private Command itemListener = new CategoryClickListener(this);
    private Vector categories;

    public CategoryForm() {
        super("");
        setLayout(new BorderLayout());
        setScrollable(false);
        itemContainer = new Container();
        itemContainer.getStyle().setPadding(0, 0, 0, 0);
        itemContainer.getStyle().setMargin(0, 0, 0, 0);
        Thread loadingThread = new Thread(new ReloadTask(this));
        loadingThread.start();
        BaseForm sks = this;
        // All commands are cleared before hideLabel is added at index 0, so it ends up as the
        // form's single command.
        sks.removeAllCommands();
        sks.addCommand(hideLabel, 0);
        sks.addCommandListener(new NoOpEventListener(this));

    }

    /**
     * Key code -2 raises scrollY by scrollStep only when the focused item's index is between 4 and
     * count - 2, and key -1 lowers it only between 4 and count - 5. With 10 items and focus at
     * index 6, -2 scrolls because 6 lies in 4..8, but -1 does not because the range is 4..5. The
     * key always reaches super.onKey afterwards.
     */
    public final void onKey(int key) {
        // scroll the item list along with the focused item
        if (key == -2 &&
            itemContainer.getComponentIndex(getFocused()) >= 4 &&
            itemContainer.getComponentIndex(getFocused()) <= itemContainer.getComponentCount() - 2) {
            System.out.println("fuck all");
            System.out.println("In ra: " + itemContainer.getScrollY());
            itemContainer.setScrollY(itemContainer.getScrollY() + scrollStep);
            System.out.println("In ra lan 2: " + itemContainer.getScrollY());

        }

        if (key == -1 &&
            itemContainer.getComponentIndex(getFocused()) <= itemContainer.getComponentCount() -
            5&& itemContainer.getComponentIndex(getFocused()) >= 4) {
            System.out.println("fuck all");
            itemContainer.setScrollY(itemContainer.getScrollY() - scrollStep);
        }

        super.onKey(key);
    }

    public final void loadCategories() {

        // The first call fills the cache with the items of Image.getNotifyForm(1). Later calls,
        // from any CategoryForm, reuse that same Vector.
        if (SoHaNewsDanTri.catList == null) {
            categories = Image.getNotifyForm(1).items;
            SoHaNewsDanTri.catList = categories;
        }
        else {
            categories = SoHaNewsDanTri.catList;
        }
    }

    static void buildCategoryItems(CategoryForm f) {
        f.loadCategories();
        for (int i = 0; i < f.categories.size(); i++) {
            CategoryInfo category = (CategoryInfo) f.categories.elementAt(i);
            CategoryItem2 item = new CategoryItem2(f, category.name,
                category.id);
            System.out.println("DO cao cne  : " + item.getPreferredH());
            item.addActionListener(f.itemListener);
            item.setFocusPainted(false);
            if (i % 2 == 0) {
                System.out.println("do cao item: " + item.getPreferredH());
            }
            f.itemContainer.addComponent(item);
            f.revalidate();
            // The first item's up-focus and the last item's down-focus point at themselves, so
            // focus stops at both ends. A single category gets both settings.
            if (i == 0) {
                item.setFocusUp(item);
                item.requestFocus();
            }

            if (i == f.categories.size() - 1) {
                item.setFocusDown(item);
            }

        }

        f.itemContainer.getStyle().setMargin(0, 0, 0, 0);
        f.itemContainer.getStyle().setPadding(0, 0, 0, 0);
        f.addComponent("Center", f.itemContainer);
        System.out.println(
            "oat fac: " + (f.itemContainer.getHeight() / 14));
    }

}
