/*
 * Checks that the category menu opened from the news list shows the three categories and opens the
 * one chosen, that "Quay lại" from it leads to a CategoryListScreen with the same entries, and
 * that declining the exit prompt keeps that screen. newsList waits for a NewsListForm that has a
 * focused row, the sign that it has finished loading.
 */
package jalsanix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.CategoryInfo;

public class MenusTest {
    private static NewsListForm newsList() throws Exception {
        Emulator.waitFor(() -> Emulator.current() instanceof NewsListForm && Emulator.current().getFocused() != null);
        return (NewsListForm) Emulator.current();
    }

    @Test
    public void leftOpensTheCategoryMenusWhichOpenCategories() throws Exception {
        Emulator.startToNewsList();
        Emulator.key(-3);
        Emulator.waitFor(() -> Emulator.shows("Thể thao"));
        assertTrue(Emulator.current() instanceof CategoryMenuScreen);
        assertEquals("[Thời sự, Thế giới, Thể thao]", Emulator.texts(Emulator.current()).toString());
        // From the first entry, one -2 press reaches the second category, "Thế giới", and -5 opens
        // it.
        Emulator.key(-2, -5);
        assertEquals("Thế giới", newsList().getCatName());

        Emulator.key(-3);
        Emulator.waitFor(() -> Emulator.shows("Thể thao"));
        Emulator.command("Quay lại");
        Emulator.waitFor(() -> Emulator.current() instanceof CategoryListScreen);
        assertEquals("[Thời sự, Thế giới, Thể thao]", Emulator.texts(Emulator.current()).toString());
        // Two presses down from the first entry reach the third, "Thể thao"; the row's
        // CategoryInfo is read from its TREE_OBJECT property.
        Emulator.key(-2, -2);
        assertEquals("Thể thao", ((CategoryInfo) Emulator.current().getFocused().getProperty("TREE_OBJECT")).name);
        CategoryListScreen danhMuc = (CategoryListScreen) Emulator.current();
        // exit asks first; "Không" stays
        Emulator.command("Thoát");
        Emulator.waitFor(() -> Emulator.shows("Bạn muốn đóng ứng dụng ?"));
        Emulator.command("Không");
        Emulator.waitFor(() -> Emulator.current() == danhMuc);
        Emulator.key(-5);
        assertEquals("Thể thao", newsList().getCatName());
    }
}
