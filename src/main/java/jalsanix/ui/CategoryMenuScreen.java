/*
 * Form behind HomeMenu's category grid: key -5 opens the focused category through
 * HomeMenu.openArticle, key -4 opens the notify form titled "Chuyên mục", and other keys go to the
 * base handler.
 */
package jalsanix.ui;

import unnamed.BaseForm;

final class CategoryMenuScreen extends BaseForm
{
    private final HomeMenu menu;
    
    CategoryMenuScreen(final HomeMenu menu) {
        this.menu = menu;
    }
    
    public final void onKey(final int n) {
        switch (n) {
            case -5: {
                this.menu.openArticle();
                return;
            }
            case -4: {
                SoHaNewsDanTri.showNotifyForm(this, "Chuyên mục", false);
                return;
            }
            default: {
                super.onKey(n);
                return;
            }
        }
    }
}
