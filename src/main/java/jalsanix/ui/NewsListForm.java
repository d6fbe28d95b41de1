/*
 * Shows one category's article list in itemList, ten articles per page, with LoadingIndicator rows
 * before and after the articles for the previous and next page. showCategory builds the title and
 * starts a PageLoader thread; showFirstPage and showItems rebuild a page from paging statics in
 * SoHaNewsDanTri (page, totalPage, startId, endId, selectedId), and saveState writes those statics
 * before onKey hands off to another screen. fetchPage appends a fetched page to newsItems, and
 * goToPreviousPage slices earlier pages back out of it. The form itself does not scroll; onKey
 * moves itemList's scroll position by hand.
 */
package jalsanix.ui;

import java.util.Vector;

import unnamed.Border;
import unnamed.BaseForm;
import unnamed.Config;
import unnamed.Container;
import unnamed.EForm;
import unnamed.Image;
import unnamed.MenuCommand;
import unnamed.NewsItem;
import unnamed.Dialog;
import unnamed.BorderLayout;
import unnamed.StackLayout;
import unnamed.Transition;

final class NewsListForm extends BaseForm
{
    /**
     * Last response from fetchPage; key -5 in onKey takes related articles from its items.
     */
    private EForm pageResult = null;
    private String catName;
    private int catId;
    /**
     * Public so PageLoaderTask can set it directly after loading a page.
     */
    public int currentPage = 1;
    private int totalPages;
    private int itemsOnPage;
    /**
     * All fetched articles in order; goToPreviousPage reads page p from indexes (p-1)*10 up to
     * (p-1)*10+9.
     */
    private Vector newsItems;
    private NewsThumbnailItem firstItem = null;
    private int initialOffset = 0;
    /**
     * Amount added to or taken from itemList's scroll position on each key -2 or -1 step.
     */
    private int scrollStep = 76;
    public Container itemList;
    /**
     * Navigation rows set by addNavItem; onKey forwards keys to them.
     */
    private LoadingIndicator prevNavItem;
    private LoadingIndicator nextNavItem;
    
    /**
     * Places the menu dialog near the bottom with a side inset and a rounded border, and returns
     * the command the dialog reports.
     */
    protected final MenuCommand showMenuDialog(final Dialog dialog) {
        // The inset is 35% of the form width: a 240-wide form gives 84 on the left, or on the
        // right when soft keys are swapped.
        int leftMargin = (int)(this.getWidth() * 0.35f);
        int rightMargin = 0;
        if (this.isSoftKeysSwapped()) {
            rightMargin = leftMargin;
            leftMargin = 0;
        }
        final int slots = this.getSoftButtonCount();
        // The first menu row's height is scaled by (slots+1)/slots, dividing first: a row of 60
        // with 2 soft buttons gives 60/2*3 = 90.
        final int menuHeight = dialog.getContentPane().getComponentAt(0).getPreferredSize().getHeight() / slots * (slots + 1);
        final int reserved = menuHeight + 5;
        int top;
        // The top is reserved units above the bottom and never below 0: height 320 with reserved
        // 95 gives 225.
        if ((top = this.getHeight() - reserved) < 0) {
            top = 0;
        }
        dialog.getContentPane().getStyle().setBorder(Border.createRoundBorder(8, 8));
        return dialog.show(top, 0, leftMargin, rightMargin, true);
    }
    
    public NewsListForm() {
        super("");
        this.itemList = new Container();
        this.setLayout(new BorderLayout());
        this.setScrollable(false);
        System.out.println("Khoang cach: 0");
        // true makes exitCmd the first menu entry instead of backCmd.
        new MainCommandSet(this, true).addCommands();
        this.itemList.setFocusable(false);
        this.addComponent("Center", this.itemList);
    }
    
    /**
     * Stores the category, builds the title from s and starts a PageLoader thread, returning
     * before any article loads.
     */
    public final void showCategory(final String s, final int catId, final String catName) {
        this.catId = catId;
        this.catName = catName;
        this.buildTitleBar(s);
        new Thread(new PageLoader(this)).start();
    }
    
    /**
     * Rebuilds a page from the saved statics: page, totalPage, startId, endId and selectedId.
     * newsItems holds the saved page alone, so endId stops at its last index.
     */
    public final void showFirstPage(final Vector newsItems, final String s, final int catId, final String catName) {
        System.out.println("Lan dau tien");
        this.itemList.removeAll();
        this.newsItems = newsItems;
        this.catId = catId;
        this.catName = catName;
        this.buildTitleBar(s);
        System.currentTimeMillis();
        this.currentPage = SoHaNewsDanTri.page;
        this.totalPages = SoHaNewsDanTri.totalPage;
        final int startId = SoHaNewsDanTri.startId;
        // e.g. a saved endId of 19 with 12 items stops the loop at index 11.
        final int endId = Math.min(SoHaNewsDanTri.endId, newsItems.size() - 1);
        final int selectedId = SoHaNewsDanTri.selectedId;
        // The previous row is added first, so on pages after the first every article's itemList
        // index is one higher.
        if (this.currentPage > 1) {
            this.addNavItem(false);
        }
        for (int i = startId; i <= endId; ++i) {
            final NewsItem newsItem = (NewsItem)newsItems.elementAt(i);
            final String title = newsItem.title;
            final NewsHeaderItem newsHeaderItem;
            (newsHeaderItem = new NewsHeaderItem(newsItem.id, "(" + newsItem.timeText + ")", title, false)).getStyle().setBgColor(16777215);
            final NewsThumbnailItem itemList = new NewsThumbnailItem(newsItem, newsHeaderItem.title, title);
            this.itemList.addComponent(itemList);
            if (this.currentPage == 1 && i == 0) {
                itemList.setFocusUp(itemList);
            }
        }
        if (this.currentPage < this.totalPages) {
            this.addNavItem(true);
        }
        // selectedId counts itemList rows, a leading navigation row included; when it is out of
        // range the exception ends the method and no row is focused here.
        try {
            this.itemList.getComponentAt(selectedId).focus();
        }
        catch (ArrayIndexOutOfBoundsException ex) {
            return;
        }
    }
    
    /**
     * Builds the title bar: a label with the given text plus a notification counter, whose label
     * is also stored in SoHaNewsDanTri.titleNotify.
     */
    public final void buildTitleBar(final String text) {
        final Transition transition;
        (transition = new Transition()).setAlignment(4);
        final Container container = new Container(new StackLayout(1, 2));
        final Transition transition2;
        (transition2 = new Transition(text)).setAlignment(4);
        transition2.getStyle().setFont(SoHaNewsDanTri.resource.getFont("global"));
        transition2.getStyle().setBgColor(16777215);
        transition2.getStyle().setBgTransparency(255);
        transition2.setPreferredHeight(20);
        transition2.setPreferredWidth(this.getWidth() / 2);
        transition2.getStyle().setBorder(Border.createRoundBorder(10, 10, 16777215, false));
        transition2.getStyle().setPadding(2, 5);
        transition2.getStyle().setMargin(2, 0);
        Transition titleNotify;
        // With hasGiahan set the counter shows Config.notifyCount plus one, e.g. 5 becomes 6.
        if (SoHaNewsDanTri.hasGiahan) {
            final int count = Config.notifyCount + 1;
            titleNotify = new Transition("Th\u00f4ng b\u00e1o(" + count + ")");
        }
        else {
            titleNotify = new Transition("Th\u00f4ng b\u00e1o(" + Config.notifyCount + ")");
        }
        titleNotify.setAlignment(4);
        titleNotify.getStyle().setFgColor(16777215);
        titleNotify.getStyle().setBgTransparency(0);
        titleNotify.getStyle().setPadding(2, 5);
        titleNotify.getStyle().setMargin(2, 0);
        SoHaNewsDanTri.titleNotify = titleNotify;
        container.setUIID("TitleColor");
        container.getStyle().setBgTransparency(255);
        container.addComponent(transition2);
        container.addComponent(titleNotify);
        container.getStyle().setPadding(2, 0);
        container.getStyle().setPadding(1, 5);
        container.getStyle().setPadding(3, 5);
        container.getStyle().setPadding(0, 5);
        container.getStyle().setMargin(2, 0);
        this.setTitleComponent(container);
    }
    
    /**
     * Shows page 1 from newsItems: startId becomes 0 and endId itemsOnPage-1, where itemsOnPage is
     * at most 10 (25 items give endId 9, 7 items give 6); a next row follows when totalPages
     * exceeds 1, and the first article is focused.
     */
    public final void reloadItems(final int n) {
        System.out.println("Cua no vao day rui ne! Me no chu");
        SoHaNewsDanTri.startId = 0;
        this.itemsOnPage = Math.min(10, this.newsItems.size() - SoHaNewsDanTri.startId);
        SoHaNewsDanTri.endId = this.itemsOnPage - 1;
        final int startId = SoHaNewsDanTri.startId;
        for (int endId = SoHaNewsDanTri.endId, i = startId; i <= endId; ++i) {
            final NewsItem newsItem = (NewsItem)this.newsItems.elementAt(i);
            final String title = newsItem.title;
            final NewsHeaderItem newsHeaderItem;
            (newsHeaderItem = new NewsHeaderItem(newsItem.id, "(" + newsItem.timeText + ")", title, false)).getStyle().setBgColor(16777215);
            final NewsThumbnailItem firstItem = new NewsThumbnailItem(newsItem, newsHeaderItem.title, title);
            System.out.println("?? cao c?a Item: " + firstItem.getPreferredHeight());
            this.getContentPane().setScrollVisible(false);
            this.itemList.addComponent(firstItem);
            if (i == startId) {
                this.firstItem = firstItem;
            }
            // Same row as i == startId here, since startId was just set to 0.
            if (i == 0) {
                firstItem.setFocusUp(firstItem);
            }
        }
        if (1 < this.totalPages) {
            this.addNavItem(true);
        }
        this.firstItem.focus();
        this.firstItem.setHasFocus(true);
        this.refresh();
    }
    
    /**
     * Fetches page currentPage of the category and appends its items to newsItems, creating the
     * vector on first use; currentPage and totalPages are then taken from the response. Nothing is
     * drawn here.
     */
    public final void fetchPage(final int currentPage) {
        if (this.newsItems == null) {
            this.newsItems = new Vector();
        }
        System.out.println("fucj fuck:" + this.catId);
        this.pageResult = Image.getNewsSapoForm(this.catId, currentPage);
        this.currentPage = this.pageResult.page;
        this.totalPages = this.pageResult.totalPages;
        final Vector items = this.pageResult.items;
        for (int i = 0; i < items.size(); ++i) {
            this.newsItems.addElement(items.elementAt(i));
        }
    }
    
    public final void onKey(final int key) {
        int isEvenRow = 0;
        int selectedIndex;
        try {
            // A ClassCastException while reading the focused index is treated as index 0.
            selectedIndex = this.itemList.getComponentIndex(this.getFocused());
        }
        catch (ClassCastException ex) {
            selectedIndex = 0;
        }
        if (selectedIndex % 2 == 0) {
            isEvenRow = 1;
        }
        handled: {
            switch (key) {
                case -5:
                    try {
                        // Saving first lets a later showFirstPage rebuild this page and refocus
                        // the same row.
                        this.saveState(selectedIndex);
                        Config.reloadFlag = false;
                        // The article is read from SoHaNewsDanTri.articleForm's focus; if anything
                        // in this block throws, the catch retries with this form's own focused
                        // row.
                        final NewsItem current = ((NewsThumbnailItem)SoHaNewsDanTri.articleForm.getFocused()).newsData;
                        SoHaNewsDanTri.vecNewsSapoItems = new Vector();
                        final Vector pageItems = this.pageResult.items;
                        int added = 0;
                        // Collects up to six other articles from the last fetched page, skipping
                        // those with the chosen articleId; a 10-item page holding the chosen one
                        // yields 6.
                        for (int i = 0; i < pageItems.size() && added < 6; ++i) {
                            final NewsItem other;
                            if ((other = (NewsItem)pageItems.elementAt(i)).articleId != current.articleId) {
                                SoHaNewsDanTri.vecNewsSapoItems.addElement(other);
                                ++added;
                            }
                        }
                        SoHaNewsDanTri.showSapoForm(current.id, current.timeText, current.articleId);
                        break handled;
                    }
                    catch (Exception ex2) {
                        try {
                            final NewsThumbnailItem newsThumbnailItem = (NewsThumbnailItem)this.getFocused();
                            Config.reloadFlag = false;
                            SoHaNewsDanTri.showSapoForm(newsThumbnailItem.newsData.id, newsThumbnailItem.newsData.timeText, newsThumbnailItem.newsData.articleId);
                            break handled;
                        }
                        catch (Exception ex3) {
                            break handled;
                        }
                    }
                case -3:
                    this.saveState(selectedIndex);
                    SoHaNewsDanTri.showCatFromAriticleForm();
                    break handled;
                case -4:
                    try {
                        this.saveState(selectedIndex);
                        SoHaNewsDanTri.showNotifyForm(null, this.catName, true);
                        break handled;
                    }
                    catch (Exception ex5) {
                        // Key -2, and key -4 when it throws, leave the switch with a plain break
                        // and reach the block below; every other path skips it through break
                        // handled.
                        break;
                    }
                case -2:
                    break;
                case -1:
                    try {
                        if (this.currentPage > 1) {
                            // The key goes to the previous row before normal focus handling.
                            this.prevNavItem.onKey(key);
                        }
                        if (isEvenRow == 0 && selectedIndex == 0) {
                            if (this.currentPage > 1) {
                                this.goToPreviousPage();
                            }
                            break handled;
                        }
                        super.onKey(key);
                        break handled;
                    }
                    catch (Exception ex4) {
                        break handled;
                    }
                default:
                    super.onKey(key);
                    break handled;
            }
            // While more pages remain, the key goes to the next row, then to the base handler;
            // failures here are ignored.
            try {
                if (this.currentPage > 0 && this.currentPage < this.totalPages) {
                    this.nextNavItem.onKey(key);
                }
                super.onKey(key);
            }
            catch (Exception ex6) {}
        }
        // After key -2, focus at index 2 up to count-2 scrolls itemList down by scrollStep; with
        // 12 rows that is indexes 2 to 10.
        if (key == -2) {
            final int focusedIndex = this.itemList.getComponentIndex(this.getOwnerForm().getFocused());
            if (focusedIndex >= 2 && this.itemList.getComponentIndex(this.getOwnerForm().getFocused()) <= this.itemList.getComponentCount() - 2) {
                System.out.println("In ra: " + this.itemList.getScrollY());
                this.itemList.setScrollY(this.itemList.getScrollY() + this.scrollStep);
                System.out.println("In ra lan 2: " + this.itemList.getScrollY());
            }
        }
        // After key -1, focus at index 1 up to count-3 scrolls itemList back up by scrollStep;
        // with 12 rows that is indexes 1 to 9.
        if (key == -1 && this.itemList.getComponentIndex(this.getOwnerForm().getFocused()) <= this.itemList.getComponentCount() - 3) {
            final int focusedIndex = this.itemList.getComponentIndex(this.getOwnerForm().getFocused());
            if (focusedIndex > 0) {
                System.out.println("fuck all");
                this.itemList.setScrollY(this.itemList.getScrollY() - this.scrollStep);
            }
        }
    }
    
    /**
     * startId and endId are not written here; they keep whatever the method that built the page
     * set.
     */
    private void saveState(final int selectedId) {
        SoHaNewsDanTri.selectedId = selectedId;
        SoHaNewsDanTri.page = this.currentPage;
        SoHaNewsDanTri.totalPage = this.totalPages;
        SoHaNewsDanTri.catNameBackUp = this.catName;
        SoHaNewsDanTri.catIdBackUp = this.catId;
    }
    
    private void goToPreviousPage() {
        try {
            this.itemList.removeAll();
            System.gc();
            --this.currentPage;
            // Page p starts at (p-1)*10: going back to page 2 with 25 stored items gives startId
            // 10, itemsOnPage 10 and endId 19.
            SoHaNewsDanTri.startId = (this.currentPage - 1) * 10;
            this.itemsOnPage = Math.min(10, this.newsItems.size() - SoHaNewsDanTri.startId);
            SoHaNewsDanTri.endId = SoHaNewsDanTri.startId + this.itemsOnPage - 1;
            final int startId = SoHaNewsDanTri.startId;
            // Only article rows are rebuilt; no navigation rows are added and focus is not set,
            // and an exception stops the rebuild with the rows added so far.
            for (int endId = SoHaNewsDanTri.endId, i = startId; i <= endId; ++i) {
                final NewsItem newsItem = (NewsItem)this.newsItems.elementAt(i);
                final String title = newsItem.title;
                final NewsHeaderItem newsHeaderItem;
                (newsHeaderItem = new NewsHeaderItem(newsItem.id, "(" + newsItem.timeText + ")", title, false)).getStyle().setBgColor(16777215);
                final NewsThumbnailItem newsThumbnailItem = new NewsThumbnailItem(newsItem, newsHeaderItem.title, title);
                this.itemList.addComponent(newsThumbnailItem);
            }
        }
        catch (Exception ex) {}
    }
    
    public final String getCatName() {
        return this.catName;
    }
    
    /**
     * Appends a navigation row: true builds nextNavItem for currentPage+1, false builds
     * prevNavItem for currentPage-1. Callers add the previous row before the articles and the next
     * row after them, which fixes their order in itemList.
     */
    public final void addNavItem(final boolean b) {
        if (b) {
            this.nextNavItem = new LoadingIndicator(3, this.catId, this.currentPage + 1, this, true);
            this.itemList.addComponent(this.nextNavItem);
        }
        else {
            this.prevNavItem = new LoadingIndicator(3, this.catId, this.currentPage - 1, this, false);
            this.itemList.addComponent(this.prevNavItem);
        }
    }
    
    /**
     * Rebuilds the list from the statics like showFirstPage, but without a title or an endId
     * clamp; when vector index 0 is in the range, that article is focused and selectedId becomes
     * 0.
     */
    public final void showItems(final Vector newsItems, final int catId, final String catName) {
        this.itemList.removeAll();
        this.refresh();
        this.newsItems = newsItems;
        this.catId = catId;
        this.catName = catName;
        // Used only for the draw-time log line at the end.
        final long currentTimeMillis = System.currentTimeMillis();
        this.currentPage = SoHaNewsDanTri.page;
        this.totalPages = SoHaNewsDanTri.totalPage;
        final int startId = SoHaNewsDanTri.startId;
        final int endId = SoHaNewsDanTri.endId;
        if (this.currentPage > 1) {
            this.addNavItem(false);
        }
        for (int i = startId; i <= endId; ++i) {
            final NewsItem newsItem = (NewsItem)newsItems.elementAt(i);
            final String title = newsItem.title;
            final NewsHeaderItem newsHeaderItem;
            (newsHeaderItem = new NewsHeaderItem(newsItem.id, "(" + newsItem.timeText + ")", title, false)).getStyle().setBgColor(16777215);
            final NewsThumbnailItem newsThumbnailItem = new NewsThumbnailItem(newsItem, newsHeaderItem.title, title);
            this.itemList.addComponent(newsThumbnailItem);
            this.refresh();
            if (this.currentPage == 1 && i == 0) {
                newsThumbnailItem.setFocusUp(newsThumbnailItem);
            }
            if (i == 0) {
                SoHaNewsDanTri.selectedId = i;
                newsThumbnailItem.focus();
                newsThumbnailItem.setHasFocus(true);
            }
        }
        if (this.currentPage < this.totalPages) {
            this.addNavItem(true);
        }
        System.out.println("*********** time draw item = " + (System.currentTimeMillis() - currentTimeMillis));
    }
}
