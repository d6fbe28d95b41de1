package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;

final class QuitConfirmListener implements Command {
	private final ConfirmDialog com;

	QuitConfirmListener(ConfirmDialog com) {
		this.com = com;
	}

	public final void onCommand(CommandEvent com) {
		CommandEvent ev = com;
        // Quits only on the agree command, and only when loadFailed is set on the dialog.
        if (ev.getCommand() == ConfirmDialog.agreeText && this.com.loadFailed) {
            SoHaNewsDanTri.instance.quitApp();
        }
	}
}
