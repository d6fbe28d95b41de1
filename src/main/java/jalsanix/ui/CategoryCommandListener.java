/*
 * Routes command ids on a MainMenu form: ids 0 and 2 both call MainMenu.onMenuSelect with the held
 * form, id 1 calls MainMenu.exitApp, and any other id is ignored.
 */
package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;

final class CategoryCommandListener implements Command
{
    private final MainMenu form;
    
    CategoryCommandListener(final MainMenu form) {
        this.form = form;
    }
    
    public final void onCommand(final CommandEvent event) {
        switch (event.getCommand().getId()) {
            case 0: {
                MainMenu.onMenuSelect(this.form);
                return;
            }
            case 1: {
                MainMenu.exitApp(this.form);
                return;
            }
            case 2: {
                MainMenu.onMenuSelect(this.form);
                break;
            }
            default: {}
        }
    }
}
