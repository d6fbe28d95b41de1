/*
 * Runs the first screen load: shows a loading panel, loads page 1, clears the form, then builds
 * the category button and content; errors are ignored.
 */
package jalsanix.ui;

final class StartupTask implements Runnable {

    private final NewsPageScreen form;

    StartupTask(NewsPageScreen form) {
        this.form = form;
    }

    public void run() {
        try {
            form.addComponent(new LoadingPanel());
            form.loadPageData(1);
            form.removeAll();

            // Build content
            form.initCatShowButton();
            form.buildContent();
        } catch (Exception e) {
            // startup errors are ignored
        }

    }

}
