/*
 * Acts only on the shared agree command of a dialog whose loadFailed flag is set. If
 * Image.renewBaoSubscription returns true it opens the browser; otherwise it shows a packed
 * failure dialog at South.
 */
package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.Image;

final class SmsErrorDialogListener implements Command {
	private final ConfirmDialog dialog;

	SmsErrorDialogListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public final void onCommand(CommandEvent event) {
		if (event.getCommand() == ConfirmDialog.agreeText && dialog.loadFailed) {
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
