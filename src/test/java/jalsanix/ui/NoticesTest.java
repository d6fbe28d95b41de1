/*
 * Follows notices from the timer's fetch into DataStore, through their list in ArticleListForm2,
 * to deletion and to the SMS answers they ask for. The helpers assume the current form's rows are
 * NewsSapoItem components. agreeTo takes three fire presses: one to open the prompt, one to agree,
 * and one to close the result dialog. Sends go to the stub SMS centre, so each result depends on
 * Connection.paid at that moment.
 */
package jalsanix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import unnamed.DataStore;
import unnamed.NotifyItem;

public class NoticesTest {
    private static NewsSapoItem row(int index) {
        // Casts without a check, so index must point at a notice row.
        return (NewsSapoItem) Emulator.current().getComponentAt(index);
    }

    private static void focusRow(int index) throws Exception {
        // Presses only move down, so this can't reach a row above the focused one.
        while (Emulator.current().getComponentIndex(Emulator.current().getFocused()) < index) {
            Emulator.key(-2);
        }
    }

    /** Fire on the focused notice, agree, and read the closing dialog. */
    private static void agreeTo(String result) throws Exception {
        ArticleListForm2 notices = (ArticleListForm2) Emulator.current();
        Emulator.key(-5);
        Emulator.waitFor(() -> Emulator.shows("Đồng ý"));
        Emulator.key(-5);
        Emulator.waitFor(() -> Emulator.shows(result));
        Emulator.key(-5);
        // Waiting for the same form instance checks that the dialog closed back onto this list.
        Emulator.waitFor(() -> Emulator.current() == notices);
    }

    @Test
    public void theNoticeCheckStoresNoticesThatTheListShowsDeletesAndAnswers() throws Exception {
        Emulator.startToNewsList();
        // the notice check on the timer asks for the notices after 1 when none is stored
        Emulator.waitFor(() -> SoHaNewsDanTri.titleNotify.getText().equals("Thông báo(2)"));
        Vector stored = DataStore.getNotifies();
        // The store keeps the newest first, so element 0 is notice 3.
        assertEquals(3, ((NotifyItem) stored.elementAt(0)).id);

        Emulator.key(-4);
        Emulator.waitFor(() -> Emulator.current() instanceof ArticleListForm2);
        // the expiry notice (daysLeft is 0), then the newest first
        assertTrue(row(0).isExpired);
        assertEquals(3, row(1).newsItem.id);
        assertEquals(2, row(2).newsItem.id);

        focusRow(1);
        Emulator.command("Xóa");
        Emulator.waitFor(() -> Emulator.shows("Bạn có chắc chắn muốn xóa tin nhắn này không?"));
        Emulator.key(-5);
        // Deleting notice 3 leaves the expiry row and notice 2, so two rows remain, and notice 2
        // moves to the front of the store.
        Emulator.waitFor(() -> Emulator.current().getComponentCount() == 2);
        assertEquals(2, ((NotifyItem) DataStore.getNotifies().elementAt(0)).id);

        // renewing and the SMS notice go to the unpaid SMS centre
        Emulator.key(-1);
        agreeTo("Rất tiếc, quá trình ra hạn chưa thành công. Vui lòng thử lại sau");
        focusRow(1);
        assertEquals(2, row(1).newsItem.id);
        agreeTo("Rất tiếc, quá trình thực hiện chưa thành công. Vui lòng thử lại sau");
        org.microemu.cldc.sms.Connection.paid = true;
        // right reaches "Không" beside "Đồng ý": nothing is sent, the notice stays
        ArticleListForm2 notices = (ArticleListForm2) Emulator.current();
        Emulator.key(-5);
        Emulator.waitFor(() -> Emulator.shows("Không"));
        Emulator.key(-4, -5);
        Emulator.waitFor(() -> Emulator.current() == notices);
        assertTrue(org.microemu.cldc.sms.Connection.sent.isEmpty());
        assertEquals(1, DataStore.getNotifies().size());
        agreeTo("Quá trình thực hiện thành công. Cảm ơn!");
        assertTrue(org.microemu.cldc.sms.Connection.sent.contains("8701: TIN NONG"));
        // A send that succeeds removes the notice; the failed send above left it stored.
        assertEquals(0, DataStore.getNotifies().size());

        Emulator.key(-3);
        Emulator.waitFor(() -> Emulator.current() instanceof NewsListForm);
    }
}
