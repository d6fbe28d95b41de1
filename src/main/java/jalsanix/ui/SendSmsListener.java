/*
 * Sends an SMS to the number in the form's phone field. A blank or space-only number only sets an
 * error status and returns. Otherwise the status is cleared, an SmsTask is started for the trimmed
 * number, and its sent flag picks either the success dialog or the failure dialog.
 */
package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.SmsTask;

final class SendSmsListener implements Command {
	private final SendSmsForm form;

	SendSmsListener(SendSmsForm form) {
		this.form = form;
	}

	public final void onCommand(CommandEvent command) {
		if(form.phoneField.getText().trim().equals("")) {
			form.setStatus("Bạn phải nhập số đt người nhận trước");
			return;
		}
		form.setStatus("");

		SmsTask sms = new SmsTask("BAO0", "8001",
				form.phoneField.getText().trim());
		sms.start();
		if (sms.sent) {
			ConfirmDialog dialog = new ConfirmDialog(
					"Bạn đã gửi tặng thành công tới "
					+ form.phoneField.getText().trim());
			dialog.show();
		} else {
			ConfirmDialog dialog = new ConfirmDialog(
					"Tin nhắn gửi tặng không thành công, bạn vui lòng kiểm tra tài khoản và thử lại");
			dialog.show();
		}
	}
}
