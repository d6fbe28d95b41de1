package jalsanix.ui;

/**
 * Loads a news list's first page off the UI thread.
 */
final class PageLoader implements Runnable {
    private final NewsListForm form;

    PageLoader(NewsListForm form) {
        this.form = form;
    }

    public final void run() {
        form.fetchPage(1);
        form.reloadItems(1);
    }
}
