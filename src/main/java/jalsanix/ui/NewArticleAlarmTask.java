/*
 * Timer task that collects garbage and then opens the article form for category 0.
 */
package jalsanix.ui;

import java.util.TimerTask;

final class NewArticleAlarmTask extends TimerTask {
	NewArticleAlarmTask(UpdateCheckTask owner) {
	}

	public final void run() {
		System.gc();
		SoHaNewsDanTri.showArticleForm(0, "Tin mới");
	}

}
