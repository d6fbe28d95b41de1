/*
 * Command listener that ignores its ImageViewer argument and does nothing on any command.
 */
package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;

final class NoOpCommandListener implements Command
{
    NoOpCommandListener(final ImageViewer imageViewer) {
    }
    
    public final void onCommand(final CommandEvent event) {
    }
}
