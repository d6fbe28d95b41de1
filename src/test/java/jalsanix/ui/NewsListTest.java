/*
 * Checks the news list's paging. Moving past the tenth row loads the next page, and the row above
 * the first loads the previous page. Pages replace the rows of itemList in place, with a
 * LoadingIndicator arrow row first when an earlier page exists and last when a later one does. The
 * second part checks that the arrow row survives leaving the last page of a category and coming
 * back.
 */
package jalsanix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewsListTest {
    /**
     * Reads the article id of the thumbnail at index; an arrow row there fails the cast.
     */
    private static int firstId(NewsListForm list, int index) {
        return ((NewsThumbnailItem) list.itemList.getComponentAt(index)).newsData.articleId;
    }

    @Test
    public void theArrowRowsLoadTheNextAndThePreviousPage() throws Exception {
        NewsListForm list = Emulator.startToNewsList();
        int pageOneFirst = firstId(list, 0);
        // down through the 10 rows onto the next-page row
        for (int i = 0; i < 10; i++) {
            Emulator.key(-2);
        }
        // previous-page row, the 10 rows of page 2, next-page row
        Emulator.waitFor(() -> list.currentPage == 2 && list.itemList.getComponentCount() == 12);
        assertTrue(list.itemList.getComponentAt(0) instanceof LoadingIndicator);
        assertTrue(list.itemList.getComponentAt(11) instanceof LoadingIndicator);
        assertEquals(list.itemList.getComponentAt(1), list.getFocused());
        assertTrue(firstId(list, 1) != pageOneFirst);

        Emulator.key(-1);
        // Page 1 has no previous-page row, so the count drops to 11 and index 0 is a news row
        // again.
        Emulator.waitFor(() -> list.itemList.getComponentAt(0) instanceof NewsThumbnailItem && firstId(list, 0) == pageOneFirst
            && list.itemList.getComponentCount() == 11);
        assertEquals(1, SoHaNewsDanTri.page);

        // "Thời sự" has 25 news: its last page, left for the notices and back, keeps its arrow row
        Emulator.key(-3);
        Emulator.waitFor(() -> Emulator.shows("Thể thao"));
        Emulator.key(-5);
        Emulator.waitFor(() -> Emulator.current() instanceof NewsListForm && Emulator.current().getFocused() != null);
        NewsListForm thoiSu = (NewsListForm) Emulator.current();
        // Each pass moves ten rows down from the first news row onto the next-page row; shown
        // copies page because the lambda needs an effectively final value.
        for (int page = 2; page <= 3; page++) {
            for (int i = 0; i < 10; i++) {
                Emulator.key(-2);
            }
            int shown = page;
            Emulator.waitFor(() -> thoiSu.currentPage == shown && thoiSu.getFocused() == thoiSu.itemList.getComponentAt(1));
        }
        Emulator.key(-4);
        Emulator.waitFor(() -> Emulator.current() instanceof ArticleListForm2);
        Emulator.key(-3);
        Emulator.waitFor(() -> Emulator.current() instanceof NewsListForm && Emulator.current() != thoiSu);
        NewsListForm back = (NewsListForm) Emulator.current();
        // 25 news give pages of 10, 10 and 5, so page 3 holds the previous-page row and 5 news
        // rows, 6 in all, with no next-page row.
        assertEquals(6, back.itemList.getComponentCount());
        assertTrue(back.itemList.getComponentAt(0) instanceof LoadingIndicator);
        assertEquals(back.itemList.getComponentAt(1), back.getFocused());
        Emulator.key(-1);
        // Page 2 again has both arrow rows: 1 + 10 + 1 = 12.
        Emulator.waitFor(() -> back.itemList.getComponentCount() == 12 && SoHaNewsDanTri.page == 2);
    }
}
