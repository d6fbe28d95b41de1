/*
 * Command handler that ignores its ConfirmDialog and does nothing on any command.
 */
package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;

final class EmptyCommandListener implements Command {
	EmptyCommandListener(ConfirmDialog com) {
	}

	public final void onCommand(CommandEvent command) {
	}
}
