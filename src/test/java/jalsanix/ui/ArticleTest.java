/*
 * End-to-end test that drives the emulated app with keypad presses through one article. It checks
 * the page texts, opens both images, follows a related news item and picks a category. Each step
 * waits with Emulator.waitFor for the screen it expects, since screens change only after a key is
 * handled and data arrives from NewsServer.
 */
package jalsanix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import unnamed.BaseForm;
import unnamed.Button;
import unnamed.TreeNodeBase;

public class ArticleTest {
    /**
     * Counts NewsThumbnailItem children. Reaching five is the sign that a page's related news have
     * loaded.
     */
    private static int related(BaseForm form) {
        int count = 0;
        for (int i = 0; i < form.getComponentCount(); i++) {
            count += form.getComponentAt(i) instanceof NewsThumbnailItem ? 1 : 0;
        }
        return count;
    }

    /**
     * Presses -2, the key Emulator.command uses to move down, at least once and until a node of
     * the given kind has focus.
     */
    private static void focusNext(Class<?> kind) throws Exception {
        do {
            Emulator.key(-2);
        } while (!kind.isInstance(Emulator.current().getFocused()));
    }

    @Test
    public void anArticleShowsItsPagesAndOtherNewsAndOpensImagesAndCategories() throws Exception {
        NewsListForm list = Emulator.startToNewsList();
        NewsThumbnailItem opened = (NewsThumbnailItem) list.getFocused();
        String title = opened.newsData.title;
        Emulator.key(-5);
        // Waits for all five related items, not just the screen, so the text checks run on a fully
        // built page.
        Emulator.waitFor(() -> Emulator.current() instanceof NewsPageScreen && related(Emulator.current()) == 5);
        NewsPageScreen page = (NewsPageScreen) Emulator.current();
        Vector texts = Emulator.texts(page);
        // heading on page 1, then the text parts of both pages
        assertEquals(title, texts.elementAt(texts.indexOf("Chọn danh mục") + 1));
        assertTrue(texts.contains("Đoạn 1 của bài 151: " + title + "."));
        assertTrue(texts.contains("Đoạn 2 của bài 151: " + title + "."));
        int viewers = 0;
        for (int i = 0; i < page.getComponentCount(); i++) {
            TreeNodeBase c = page.getComponentAt(i);
            viewers += c instanceof ImageViewer ? 1 : 0;
            // The opened article, id 151, must not appear among its own related news.
            assertTrue(!(c instanceof NewsThumbnailItem) || ((NewsThumbnailItem) c).newsData.articleId != 151);
        }
        assertEquals(2, viewers);

        // the first image loads; the second one's address is unknown to the server
        focusNext(ImageViewer.class);
        Emulator.key(-5);
        // The image form counts as loaded once its first child is no longer the LoadingPanel.
        Emulator.waitFor(() -> Emulator.current() instanceof ImageViewForm && !(Emulator.current().getComponentAt(0) instanceof LoadingPanel));
        assertFalse(Emulator.shows("Lỗi khi tải ảnh, bạn hãy thử lại"));
        Emulator.key(-6);
        Emulator.waitFor(() -> Emulator.current() == page);
        focusNext(ImageViewer.class);
        Emulator.key(-5);
        Emulator.waitFor(() -> Emulator.current() instanceof ImageViewForm && Emulator.shows("Lỗi khi tải ảnh, bạn hãy thử lại"));
        Emulator.key(-6);
        Emulator.waitFor(() -> Emulator.current() == page);

        // a related news opens
        focusNext(NewsThumbnailItem.class);
        int next = ((NewsThumbnailItem) page.getFocused()).newsData.articleId;
        Emulator.key(-5);
        // current() != page rules out the old page, which is also a NewsPageScreen with five
        // related items.
        Emulator.waitFor(() -> Emulator.current() != page && Emulator.current() instanceof NewsPageScreen && related(Emulator.current()) == 5);
        assertTrue(Emulator.shows("Đoạn 1 của bài " + next + ":"));

        // the category button opens the picker; a category opens its news
        NewsPageScreen second = (NewsPageScreen) Emulator.current();
        // The new page's focus must first reach a Button before the press opens the category
        // picker.
        Emulator.waitFor(() -> second.getFocused() instanceof Button);
        Emulator.key(-5);
        Emulator.waitFor(() -> Emulator.current() instanceof CategoryForm && Emulator.shows("Thể thao"));
        assertEquals("[Thời sự, Thế giới, Thể thao]", Emulator.texts(Emulator.current()).toString());
        // One press of -2 and then -5 picks the second entry, "Thế giới".
        Emulator.key(-2, -5);
        Emulator.waitFor(() -> Emulator.current() instanceof NewsListForm && Emulator.current().getFocused() != null);
        NewsListForm world = (NewsListForm) Emulator.current();
        assertEquals("Thế giới", world.getCatName());
        // The test expects article 126 to be focused first in that category's list.
        assertEquals(126, ((NewsThumbnailItem) world.getFocused()).newsData.articleId);
    }
}
