/*
 * Checks that after the news server is closed, the news list, its first thumbnail image and the
 * category screens still come up from what the app stored earlier.
 */
package jalsanix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import unnamed.DataStore;

public class CacheTest {
    @Test
    public void aPageIsShownFromTheStoreWhenTheServerIsDown() throws Exception {
        NewsListForm list = Emulator.startToNewsList();
        NewsThumbnailItem first = (NewsThumbnailItem) list.getFocused();
        // Closing the server here means everything shown afterwards must come from storage.
        Emulator.server.close();
        // "Hướng dẫn", then its "Quay lại", opens "Tin mới" again
        Emulator.command("Hướng dẫn");
        Emulator.waitFor(() -> Emulator.current() instanceof HelpForm);
        Emulator.key(-6);
        Emulator.waitFor(() -> Emulator.current() instanceof NewsListForm && Emulator.current() != list
            && Emulator.current().getFocused() != null);
        NewsListForm again = (NewsListForm) Emulator.current();
        // The rebuilt list must hold the same 11 items and focus the same article, although the
        // server can no longer answer.
        assertEquals(11, again.itemList.getComponentCount());
        assertEquals(first.newsData.articleId, ((NewsThumbnailItem) again.getFocused()).newsData.articleId);
        assertNotNull(DataStore.getCacheImage(first.newsData.id));

        // no categories stored yet: "Chuyên mục" can't load them, and its soft key opens "Danh mục"
        Emulator.key(-3);
        Emulator.waitFor(() -> Emulator.current() instanceof CategoryMenuScreen);
        // The press repeats on each poll until CategoryListScreen shows, so a press that the
        // screen does not act on is retried.
        Emulator.waitFor(() -> {
            Emulator.key(-6);
            return Emulator.current() instanceof CategoryListScreen;
        });
    }
}
