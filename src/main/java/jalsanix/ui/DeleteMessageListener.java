/*
 * Handles commands on an ArticleListForm2 list: command 0 deletes the focused entry after a
 * two-choice prompt, then removes its row and refreshes the form, and command 1 leaves through
 * returnToApp.
 */
package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.DataStore;

final class DeleteMessageListener implements Command
{
    private final ArticleListForm2 screen;
    
    DeleteMessageListener(final ArticleListForm2 screen) {
        this.screen = screen;
    }
    
    public final void onCommand(final CommandEvent event) {
        switch (event.getCommand().getId()) {
            case 0: {
                int selectedId;
                // A negative index means the focused component is not in the content pane, so
                // nothing is prompted or deleted.
                if ((selectedId = screen.getContentPane().getComponentIndex(screen.getFocused())) >= 0) {
                    System.out.println("selectedId = " + selectedId);
                    // The prompt's buttons carry ids 0 and 1; choosing the second (id 1) cancels,
                    // and any other returned id goes ahead with the delete.
                    if (new ArticleListForm("B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn mu\u1ed1n x\u00f3a tin nh\u1eafn n\u00e0y kh\u00f4ng?", 2, new String[] { "\u0110\u1ed3ng \u00fd", "Kh\u00f4ng" }, new int[] { 0, 1 }, SoHaNewsDanTri.resource).createContent().getId() != 1) {
                        final NewsSapoItem newsSapoItem;
                        // The entry with id -1 is not in DataStore. Deleting it only clears
                        // hasGiahan.
                        if ((newsSapoItem = (NewsSapoItem)screen.getFocused()).newsItem.id != -1) {
                            DataStore.removeNotify(newsSapoItem.newsItem.id);
                        }
                        else {
                            SoHaNewsDanTri.hasGiahan = false;
                            System.out.println("Midlet.hasGiahan = " + SoHaNewsDanTri.hasGiahan);
                        }
                        // The row is removed by the index captured before the prompt, not by
                        // looking up the focused component again.
                        screen.removeComponent(screen.getContentPane().getComponentAt(selectedId));
                        screen.refresh();
                    }
                }
                return;
            }
            case 1: {
                this.screen.returnToApp();
                break;
            }
            default: {}
        }
    }
}
