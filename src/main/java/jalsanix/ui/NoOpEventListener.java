/*
 * Command listener that ignores its CategoryForm argument and does nothing on any command.
 */
package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;

final class NoOpEventListener implements Command
{
    NoOpEventListener(final CategoryForm categoryForm) {
    }
    
    public final void onCommand(final CommandEvent event) {
    }
}
