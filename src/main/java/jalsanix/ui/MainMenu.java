/*
 * Builds and runs the category screen. show creates the screen, fills categories from the form
 * that Image.getNotifyForm(1) returns, and adds a TreeScreen that reads them back through
 * getItems, since this object is its DataSource. Both commands go to a CategoryCommandListener
 * holding this menu. onMenuSelect reads the screen field, so it only works after show has run.
 */
package jalsanix.ui;

import java.util.Vector;

import unnamed.BaseForm;
import unnamed.CategoryInfo;
import unnamed.Container;
import unnamed.DataSource;
import unnamed.EForm;
import unnamed.Image;
import unnamed.MenuCommand;
import unnamed.Transition;
import unnamed.TreeScreen;

/**
 * The "Danh mục" screen: the categories as a tree; select opens one, exit asks and quits.
 */
final class MainMenu implements DataSource {
    /**
     * Null until show runs.
     */
    private BaseForm screen;
    /**
     * Starts empty, so the tree shows nothing if no form is found.
     */
    private Vector categories = new Vector();

    /**
     * The midlet argument is not kept.
     */
    MainMenu(SoHaNewsDanTri midlet) {
    }

    /** The categories, which have no children. */
    public final Vector getItems(Object parent) {
        // Any non-null parent gets a fresh empty Vector, so the tree is one level deep.
        return parent == null ? categories : new Vector();
    }

    public final void show() {
        screen = new CategoryListScreen(this);
        Container title = new Container();
        title.setUIID("TitleColor");
        title.addComponent(new Transition("Danh mục"));
        screen.setTitleComponent(title);
        // When this returns null, categories keeps its earlier value, which is the empty Vector on
        // a first show.
        EForm form = Image.getNotifyForm(1);
        if (form != null) {
            categories = form.items;
        }
        // Added after categories is set, so the tree's calls to getItems see the loaded list.
        screen.addComponent(new TreeScreen(this));
        screen.addCommand(new MenuCommand("Chọn", 0));
        screen.addCommand(new MenuCommand("Thoát", 1));
        screen.addCommandListener(new CategoryCommandListener(this));
        screen.show();
    }

    /**
     * Opens the news list of the focused category.
     */
    static void onMenuSelect(MainMenu menu) {
        // With nothing focused, selecting does nothing.
        if (menu.screen.getFocused() != null) {
            // The cast expects the focused node to carry a CategoryInfo under "TREE_OBJECT"; any
            // other object there throws ClassCastException.
            CategoryInfo category = (CategoryInfo) menu.screen.getFocused().getProperty("TREE_OBJECT");
            SoHaNewsDanTri.showArticleForm(category.id, category.name);
        }
    }

    static void exitApp(MainMenu menu) {
        // The question is packed at the bottom of the screen and shown modally.
        new ConfirmDialog("Bạn muốn đóng ứng dụng ?", true, (byte) 0).showPacked("South", true);
    }
}
