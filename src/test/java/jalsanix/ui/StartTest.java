/*
 * Checks the state right after the splash: the "Tin mới" list of all categories with ten news rows
 * and a next-page row, the newest article first with its time in brackets, and the phone number
 * taken at start.
 */
package jalsanix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.Config;
import unnamed.NewsItem;

public class StartTest {
    @Test
    public void startOpensTheNewestNewsOfAllCategoriesAfterTheSplash() throws Exception {
        NewsListForm list = Emulator.startToNewsList();
        assertEquals("Tin mới", list.getCatName());
        // 10 rows of page 1, then the next-page row
        assertEquals(11, list.itemList.getComponentCount());
        assertTrue(list.itemList.getComponentAt(10) instanceof LoadingIndicator);
        NewsThumbnailItem first = (NewsThumbnailItem) list.itemList.getComponentAt(0);
        assertEquals(151, first.newsData.articleId);
        assertTrue(Emulator.texts(first).contains("(23:57)"));
        assertEquals("0912345678", Config.phone);
    }
}
