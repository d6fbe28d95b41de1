package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.Image;

final class SmsErrorDialogListener implements Command {
	private final ConfirmDialog com;

	SmsErrorDialogListener(ConfirmDialog com) {
		this.com = com;
	}

	public final void onCommand(CommandEvent com) {
		CommandEvent ev = com;
		// Acts only on the agree command while loadFailed is set; a failed or cancelled SMS shows
		// a notice.
		if (ev.getCommand() == ConfirmDialog.agreeText && this.com.loadFailed) {
			if (Image.renewBaoSubscription()) {
				SoHaNewsDanTri.OpenBrowser();
			} else {
				ConfirmDialog cd = new ConfirmDialog(
				"Quá trinh gửi SMS bị hủy bỏ hoặc có lỗi xảy ra");
				cd.showPacked("South", true);
			}
		}
	}
}
