/*
 * Quits the app only when the pressed command is the shared ConfirmDialog.agreeText, compared by
 * identity, and the dialog's loadFailed flag is set; in every other case it does nothing.
 */
package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;

final class QuitConfirmListener implements Command {
	private final ConfirmDialog dialog;

	QuitConfirmListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public final void onCommand(CommandEvent event) {
        if (event.getCommand() == ConfirmDialog.agreeText && dialog.loadFailed) {
            SoHaNewsDanTri.instance.quitApp();
        }
	}
}
