/*
 * On each run, collects garbage and then shows the article form for category 0.
 */
package jalsanix.ui;

import java.util.TimerTask;

final class NewArticleTask extends TimerTask {
	NewArticleTask(UpdateCheckTask owner) {
	}

	public final void run() {
		System.gc();
		SoHaNewsDanTri.showArticleForm(0, "Tin mới");
	}
}
