/*
 * Builds the category home screen: the constructor sets up a CategoryMenuScreen whose title holds
 * a category label and a notification counter, then starts a HomeMenuLoader thread that calls
 * loadItems. loadItems fills the screen with one CategoryItem per fetched category and attaches
 * commands handled by MainMenuListener. openArticle, reached from the screen's key -5 and from
 * MainMenuListener's command 0, passes the focused item's id and name to
 * SoHaNewsDanTri.showArticleForm. The counter label is also stored in SoHaNewsDanTri.titleNotify.
 */
package jalsanix.ui;

import java.util.Vector;

import unnamed.BaseForm;
import unnamed.Border;
import unnamed.CategoryInfo;
import unnamed.Config;
import unnamed.Container;
import unnamed.GridLayout;
import unnamed.Image;
import unnamed.MenuCommand;
import unnamed.StackLayout;
import unnamed.Transition;
import unnamed.TreeNodeBase;

public final class HomeMenu
{
    private BaseForm screen;
    /**
     * Holds the fetched CategoryInfo list only while loadItems builds the grid; afterwards it is
     * emptied and set to null.
     */
    private Vector items;
    
    public HomeMenu() {
        this.items = new Vector();
        this.screen = new CategoryMenuScreen(this);
        this.screen.setCyclicFocus(true);
        this.screen.setSmoothScroll(false);
        this.screen.setScrollable(true);
        final HomeMenu homeMenu = this;
        final Transition transition;
        (transition = new Transition()).setAlignment(4);
        final Container container = new Container(new StackLayout(1, 2));
        final Transition transition2;
        (transition2 = new Transition("Chuyên mục")).setAlignment(4);
        transition2.getStyle().setFont(SoHaNewsDanTri.getTheme().getFont("Font 1"));
        transition2.getStyle().setBgColor(16777215);
        transition2.getStyle().setBgTransparency(255);
        transition2.setPreferredHeight(20);
        // The category label takes half the screen width.
        transition2.setPreferredWidth(homeMenu.screen.getWidth() / 2);
        transition2.getStyle().setBorder(Border.createRoundBorder(10, 10, 16777215, false));
        transition2.getStyle().setPadding(2, 3);
        transition2.getStyle().setMargin(2, 0);
        Transition titleNotify;
        // With hasGiahan set, the counter shows one more than Config.notifyCount, e.g. 3 stored
        // notifications display as 4.
        if (SoHaNewsDanTri.hasGiahan) {
            final int count = Config.notifyCount + 1;
            titleNotify = new Transition("Thông báo(" + count + ")");
        }
        else {
            titleNotify = new Transition("Thông báo(" + Config.notifyCount + ")");
        }
        titleNotify.setAlignment(4);
        titleNotify.getStyle().setFgColor(16777215);
        titleNotify.getStyle().setBgTransparency(0);
        titleNotify.getStyle().setPadding(2, 3);
        titleNotify.getStyle().setMargin(2, 0);
        SoHaNewsDanTri.titleNotify = titleNotify;
        container.setUIID("TitleColor");
        container.getStyle().setBgTransparency(255);
        container.addComponent(transition2);
        container.addComponent(titleNotify);
        container.getStyle().setPadding(2, 0);
        container.getStyle().setMargin(2, 0);
        homeMenu.screen.setTitleComponent(container);
        // Loading runs on its own thread, so the constructor returns before the categories are
        // fetched.
        new Thread(new HomeMenuLoader(this)).start();
    }
    
    /**
     * Shows a loading panel, fetches the categories, then replaces the panel with a two-column
     * grid. When that fails, the panel stays up with "Quay lại" alone, which opens "Danh mục".
     */
    public final void loadItems() {
        try {
            final LoadingPanel loadingPanel = new LoadingPanel();
            this.screen.addComponent(loadingPanel);
            this.screen.refresh();
            final HomeMenu homeMenu = this;
            // Any exception from this fetch or from building the grid jumps to the catch, skipping
            // removeAll.
            this.items = Image.getNotifyForm(1).items;
            homeMenu.screen.removeAll();
            homeMenu.screen.refresh();
            final HomeMenu homeMenu2 = this;
            homeMenu2.screen.setLayout(new GridLayout(2));
            for (int i = 0; i < homeMenu2.items.size(); ++i) {
                final CategoryInfo entry = (CategoryInfo)homeMenu2.items.elementAt(i);
                final CategoryItem categoryItem;
                (categoryItem = new CategoryItem(homeMenu2, entry.name, entry.id)).setSelectionHighlight(false);
                // Every other item, starting at index 0, gets its own background colour.
                if (i % 2 == 0) {
                    categoryItem.getStyle().setBgColor(13816273);
                }
                homeMenu2.screen.addComponent(categoryItem);
                // Only the first category takes focus, so openArticle has a target as soon as the
                // grid is up.
                if (i == 0) {
                    categoryItem.focus();
                }
            }
            // The list can be dropped because each CategoryItem was built with its own name and
            // id.
            homeMenu2.items.removeAllElements();
            homeMenu2.items = null;
            System.gc();
            // "Chọn" is added only after a successful load, so it never acts on the loading panel.
            homeMenu2.screen.addCommand(new MenuCommand("Chọn", 0));
            homeMenu2.screen.addCommand(new MenuCommand("Quay lại", 1));
            homeMenu2.screen.addCommandListener(new MainMenuListener(homeMenu2));
        }
        catch (Exception ex) {
            this.screen.addCommand(new MenuCommand("Quay lại", 1));
            this.screen.addCommandListener(new MainMenuListener(this));
        }
    }
    
    /**
     * Displays the held screen again without reloading the categories.
     */
    public final void repaintScreen() {
        this.screen.show();
    }
    
    public final void openArticle() {
        System.gc();
        // When focus is on something other than a CategoryItem, the cast below throws and the
        // catch ignores the request.
        final TreeNodeBase focused = this.screen.getFocused();
        try {
            final int categoryId = ((CategoryItem)focused).getCategoryId();
            System.out.println(categoryId);
            Config.reloadFlag = false;
            System.out.println("catid=" + ((CategoryItem)focused).getCategoryId());
            SoHaNewsDanTri.showArticleForm(((CategoryItem)focused).getCategoryId(), ((CategoryItem)focused).getCategoryName());
        }
        catch (Exception ex) {}
    }
}
