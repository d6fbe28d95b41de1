/*
 * Dispatches a main-menu command by comparing the command object by identity against the fields of
 * the shared MainCommandSet, then opens the matching dialog or form. Exit asks for confirmation
 * only when isWithBack is true. Back sets Config.reloadFromBackup and reopens the backed-up
 * category. The other commands open a send form, or a HelpForm with fixed or computed text. The
 * checks are separate ifs, not else-ifs, so each branch whose field matches runs.
 */
package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.MenuCommand;
import unnamed.Config;

final class MainMenuListener2 implements Command {
	private final MainCommandSet com;

	MainMenuListener2(MainCommandSet com) {
		this.com = com;
	}

	public final void onCommand(CommandEvent event) {
        ConfirmDialog cOut;
        MenuCommand ev = event.getCommand();
        // When isWithBack is false, the exit command matches no branch and nothing happens.
        if (ev == this.com.exitCmd && MainCommandSet.isWithBack(this.com)) {
            cOut = new ConfirmDialog("Bạn muốn đóng ứng dụng ?", MainCommandSet.isWithBack
        			(this.com), (byte) 0);
            cOut.showPacked("South", MainCommandSet.isWithBack
        			(this.com));
        }
        if (ev == this.com.backCmd) {
			// The flag is set before showArticleForm is called, so it is already true during that
			// call.
			Config.reloadFromBackup = true;
			SoHaNewsDanTri.showArticleForm(SoHaNewsDanTri.catIdBackUp,
					SoHaNewsDanTri.catNameBackUp);
        }
        if (ev == this.com.sendToFriendCmd) { // Gui tang ban
			SendSmsForm sendForm = new SendSmsForm(SoHaNewsDanTri.instance);
			sendForm.show();
        }
        if (ev == this.com.introduceCmd) { // Gioi thieu
			String gioithieu = " Đọc báo NewsHub - phần mềm đọc báo thông dụng và tiện ích nhất cho điện thoại di động, được phát triển bởi công ty Acme Media.\n"
					+ "Phần mềm có những tính năng hoàn toàn vượt trội: liên tục cập nhật tin tức mới nhất trên mọi lĩnh vực đời sống xã hội, giao diện thân thiện, dễ dàng sử dụng, tiết kiệm nhất cho khách hàng. \n"
					+ "Phần mềm luôn được cải tiến và phát triển nhằm mang đến cho khách hàng ứng dụng Mobile hữu ích nhất!";
			HelpForm gioithieu2 = new HelpForm(
					"Giới thiệu", gioithieu, SoHaNewsDanTri.instance);
			gioithieu2.show();
        }
        if (ev == this.com.guideCmd) { // Huong dan
			String info = "*Di chuyển:\nDi chuyển theo chiều dọc bàn phím lên/xuống"
					+ "\nDi chuyển theo chiều ngang bàn phím trái/phải"
					+ "\n\n*Chọn: \nẤn nút Chọn hoặc phím giữa trên điện thoại"
					+ "\n\n*Đọc chi tiết bài viết: \nẤn nút giữa trên điện thoại"
					+ "\n\n*Trở về đầu chuyên mục:\nẤn nút Trở về";
			HelpForm guideForm = new HelpForm("Hướng dẫn", info,
					SoHaNewsDanTri.instance);
			guideForm.show();
        }
        if (ev == this.com.statisticsCmd) { // Thong ke
			// usedkb is divided by 1024 and the int cast truncates toward zero; for example, 2560
			// gives 2.5, which is shown as 2 KB.
			int usedk = (int) (SoHaNewsDanTri.usedkb / 1024.0F);
			HelpForm guideForm = new HelpForm("Thống kê",
					"Lưu lượng sử dụng: " + usedk + " KB",
					SoHaNewsDanTri.instance);
			guideForm.show();
        }
	}
}
