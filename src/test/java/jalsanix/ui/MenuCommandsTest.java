/*
 * Drives the news list's menu commands through the emulator, from the help screens to quitting the
 * MIDlet. Every step issues a command or key and then waits with waitFor for the expected screen
 * or text, since the UI changes asynchronously. The gift-SMS part relies on the stub SMS centre:
 * each send fails while Connection.paid is false, and a successful send is recorded in
 * Connection.sent. backToNews and showsHelp both end back on a loaded news list, so the steps can
 * follow one another.
 */
package jalsanix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.InputField;

public class MenuCommandsTest {
    private static void backToNews() throws Exception {
        Emulator.key(-6);
        // Also waiting for a focused component ensures the list has finished building its rows,
        // not merely been shown.
        Emulator.waitFor(() -> Emulator.current() instanceof NewsListForm && Emulator.current().getFocused() != null);
    }

    private static void showsHelp(String command, String text) throws Exception {
        Emulator.command(command);
        Emulator.waitFor(() -> Emulator.current() instanceof HelpForm);
        assertTrue(Emulator.shows(text));
        backToNews();
    }

    @Test
    public void theMenuCommandsOfTheNewsList() throws Exception {
        Emulator.startToNewsList();
        // The expected figure is worked out the way the screen does it: usedkb divided by 1024 and
        // truncated, so for example a usedkb of 2560 gives 2.
        showsHelp("Thống kê sử dụng", "Lưu lượng sử dụng: " + (int) (SoHaNewsDanTri.usedkb / 1024.0F) + " KB");
        showsHelp("Giới thiệu", "phần mềm đọc báo thông dụng");
        showsHelp("Hướng dẫn", "*Di chuyển");

        Emulator.command("Gửi tặng bạn bè");
        Emulator.waitFor(() -> Emulator.current() instanceof SendSmsForm);
        SendSmsForm form = (SendSmsForm) Emulator.current();
        Emulator.key(-2, -5);
        Emulator.waitFor(() -> Emulator.shows("Bạn phải nhập số đt người nhận trước"));
        // With a number typed in, the send still fails, because the stub centre refuses every send
        // until paid is set.
        Emulator.key(-1, '0', '9', '8', '7', '6', '5', '4', '3', '2', '1', -2, -5);
        Emulator.waitFor(() -> Emulator.shows("Tin nhắn gửi tặng không thành công"));
        assertEquals("0987654321", ((InputField) form.getComponentAt(1)).getText());
        Emulator.key(-6);
        // paid is set before returning to the form, so the next fire press sends.
        org.microemu.cldc.sms.Connection.paid = true;
        Emulator.waitFor(() -> Emulator.current() == form);
        Emulator.key(-5);
        Emulator.waitFor(() -> Emulator.shows("Bạn đã gửi tặng thành công tới 0987654321"));
        // The stub records each send as "number: text", so this is a message to 8001 whose text
        // carries the recipient's number.
        assertTrue(org.microemu.cldc.sms.Connection.sent.contains("8001: BAO0 0987654321"));
        Emulator.key(-6);
        Emulator.waitFor(() -> Emulator.current() == form);
        backToNews();

        // "Trở về" of an article goes back to the category saved when it was opened
        Emulator.key(-3);
        Emulator.waitFor(() -> Emulator.shows("Thể thao"));
        // Fire on the menu's first entry opens "Thời sự", the category that the article opened
        // below must return to.
        Emulator.key(-5);
        Emulator.waitFor(() -> Emulator.current() instanceof NewsListForm && Emulator.current().getFocused() != null);
        Emulator.key(-5);
        Emulator.waitFor(() -> Emulator.current() instanceof NewsPageScreen && Emulator.shows("Các tin khác"));
        Emulator.command("Trở về");
        Emulator.waitFor(() -> Emulator.current() instanceof NewsListForm && Emulator.current().getFocused() != null);
        assertEquals("Thời sự", ((NewsListForm) Emulator.current()).getCatName());

        Emulator.command("Thoát");
        Emulator.waitFor(() -> Emulator.shows("Bạn muốn đóng ứng dụng ?"));
        Emulator.command("Đồng ý");
        // Agreeing to exit is expected to leave SoHaNewsDanTri.instance null, so waiting on it
        // waits for the quit to finish.
        Emulator.waitFor(() -> SoHaNewsDanTri.instance == null);
        assertNull(SoHaNewsDanTri.instance);
    }
}
