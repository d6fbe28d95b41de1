/*
 * Form tied to a MainMenu that handles two keys itself: key -5 runs MainMenu.onMenuSelect and key
 * -4 opens the notify form titled "Danh mục"; every other key goes to the base form's handler.
 */
package jalsanix.ui;

import unnamed.BaseForm;

final class CategoryListScreen extends BaseForm
{
    private final MainMenu form;
    
    CategoryListScreen(final MainMenu form) {
        this.form = form;
    }
    
    public final void onKey(final int n) {
        switch (n) {
            case -5: {
                MainMenu.onMenuSelect(this.form);
                return;
            }
            case -4: {
                SoHaNewsDanTri.showNotifyForm(this, "Danh mục", false);
                return;
            }
            default: {
                super.onKey(n);
                return;
            }
        }
    }
}
