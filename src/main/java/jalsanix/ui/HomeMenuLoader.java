/*
 * Runnable that calls HomeMenu.loadItems, so the category fetch runs off the thread that built the
 * menu.
 */
package jalsanix.ui;

final class HomeMenuLoader implements Runnable
{
    private final HomeMenu menu;
    
    HomeMenuLoader(final HomeMenu menu) {
        this.menu = menu;
    }
    
    public final void run() {
        this.menu.loadItems();
    }
}
