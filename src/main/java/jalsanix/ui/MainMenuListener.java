/*
 * Handles HomeMenu commands: id 0 opens the focused category through openArticle, id 1 builds a
 * new MainMenu on the SoHaNewsDanTri instance and shows it, and other ids are ignored.
 */
package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;

final class MainMenuListener implements Command
{
    private final HomeMenu menu;
    
    MainMenuListener(final HomeMenu menu) {
        this.menu = menu;
    }
    
    public final void onCommand(final CommandEvent event) {
        switch (event.getCommand().getId()) {
            case 0: {
                this.menu.openArticle();
                return;
            }
            case 1: {
                final SoHaNewsDanTri instance = SoHaNewsDanTri.instance;
                SoHaNewsDanTri.getTheme();
                new MainMenu(instance).show();
                break;
            }
            default: {}
        }
    }
}
