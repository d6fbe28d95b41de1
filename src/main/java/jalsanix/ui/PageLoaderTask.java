/*
 * Runnable for a LoadingIndicator navigation row: it sets the row's text to a progress message,
 * fetches the row's page through Image.getNewsSapoForm and rebuilds the owning NewsListForm around
 * it. When LoadingIndicator.isClockwise is false, the fetched items go to NewsListForm.showItems
 * with reloadFlag set. Otherwise itemList is rebuilt here, with a previous row when the page is
 * past 1 and a next row while more pages remain.
 */
package jalsanix.ui;

import unnamed.Config;
import unnamed.EForm;
import unnamed.Image;
import unnamed.NewsItem;
import unnamed.TreeNodeBase;

/**
 * Loads the page a navigation row points to, which becomes the saved page.
 */
final class PageLoaderTask implements Runnable
{
    private final LoadingIndicator navItem;
    
    PageLoaderTask(final LoadingIndicator navItem) {
        this.navItem = navItem;
    }
    
    public final void run() {
        LoadingIndicator.getArrowItem(this.navItem).setText("\u0110ang c\u1eadp nh\u1eadt...");
        if (!LoadingIndicator.isClockwise(this.navItem)) {
            // showItems reads SoHaNewsDanTri.page, so it is set before the call; totalPage,
            // startId and endId are left as they were.
            SoHaNewsDanTri.page = LoadingIndicator.getPage(this.navItem);
            Config.reloadFlag = true;
            LoadingIndicator.getOwner(this.navItem).showItems(Image.getNewsSapoForm(LoadingIndicator.getCategoryId(this.navItem), LoadingIndicator.getPage(this.navItem)).items, LoadingIndicator.getCategoryId(this.navItem), LoadingIndicator.getOwner(this.navItem).getCatName());
        }
        else {
            this.navItem.refresh();
            final EForm eForm = Image.getNewsSapoForm(LoadingIndicator.getCategoryId(this.navItem), LoadingIndicator.getPage(this.navItem));
            this.navItem.refresh();
            SoHaNewsDanTri.page = LoadingIndicator.getPage(this.navItem);
            // The statics now describe the new page, which showFirstPage and showItems read.
            SoHaNewsDanTri.totalPage = eForm.totalPages;
            LoadingIndicator.getOwner(this.navItem).currentPage = LoadingIndicator.getPage(this.navItem);
            Config.reloadFlag = false;
            LoadingIndicator.getOwner(this.navItem).itemList.removeAll();
            LoadingIndicator.getOwner(this.navItem).refresh();
            if (LoadingIndicator.getPage(this.navItem) > 1) {
                LoadingIndicator.getOwner(this.navItem).addNavItem(false);
            }
            TreeNodeBase lastItem = null;
            for (int i = 0; i <= eForm.items.size() - 1; ++i) {
                new NewsItem();
                final NewsItem newsItem = (NewsItem)eForm.items.elementAt(i);
                final String title = newsItem.title;
                final NewsHeaderItem newsHeaderItem;
                (newsHeaderItem = new NewsHeaderItem(newsItem.id, "(" + newsItem.timeText + ")", title, false)).getStyle().setBgColor(16777215);
                final TreeNodeBase item = new NewsThumbnailItem(newsItem, newsHeaderItem.title, title);
                LoadingIndicator.getOwner(this.navItem).itemList.addComponent(item);
                lastItem = item;
                LoadingIndicator.getOwner(this.navItem).refresh();
                // Only the first article is focused, and selectedId is reset to 0 to match.
                if (i == 0) {
                    SoHaNewsDanTri.selectedId = 0;
                    lastItem.focus();
                    LoadingIndicator.getOwner(this.navItem).setFocusedComponent(lastItem);
                }
            }
            if (LoadingIndicator.getPage(this.navItem) < eForm.totalPages) {
                LoadingIndicator.getOwner(this.navItem).addNavItem(true);
            }
            else {
                // With no next row on the last page, the last article becomes its own downward
                // focus target.
                lastItem.setFocusDown(lastItem);
            }
            System.gc();
        }
    }
}
