package jalsanix.ui;

import java.util.TimerTask;
import java.util.Vector;

import unnamed.ArticleItem;
import unnamed.Config;
import unnamed.EForm;
import unnamed.RecordStorage;
import unnamed.ServerClient;
import unnamed.Settings;

final class NotifyCheckTask extends TimerTask {

	NotifyCheckTask(UpdateCheckTask uct) {
	}

	@Override
	public final void run() {
		try {
			// Stays 1 when no stored settings exist; settings are closed once read.
			int lastArticleId = 1;
			Settings settings = RecordStorage.loadSettings();
			if (settings != null) {
				lastArticleId = settings.getLastArticleId();
				RecordStorage.closeSettings(settings);
			}

			EForm recordSet = ServerClient.requestRecord(
					2, lastArticleId, 0);

			// A null response or null article list ends this run with nothing saved.
			if (recordSet == null)
				return;
			Vector arrayTitle = recordSet.articles;
			if (arrayTitle == null)
				return;
			if (arrayTitle.size() > 0) {
				// Lưu lại nếu có bài mới
				RecordStorage.saveArticles(arrayTitle);

				// Không có thể hiện ảnh, chỉ cập nhập thông báo cho application
				Config.newArticleCount = arrayTitle.size();
				SoHaNewsDanTri.updateNotifyNew(arrayTitle.size());
		
				// Ids and positions are filled in step, so index i of both vectors belongs to the
				// same article.
				Vector imgIds = new Vector();
				Vector imgPositions = new Vector();
				for (int i = 0; i < arrayTitle.size(); i++) {
					imgIds.addElement(((ArticleItem) arrayTitle
							.elementAt(i)).imageId.trim());
					imgPositions.addElement("" + ((ArticleItem) arrayTitle
							.elementAt(i)).position);
				}

				// Get images from server
				Vector imgResponse = ServerClient.fetchImages(imgIds);

				// merge it
				RecordStorage.mergeImages(imgResponse,
						imgPositions);

			}
		} catch (Exception ex) {
			// Catching everything keeps the Timer thread alive, because an uncaught exception
			// there would cancel the Timer.
			System.out.print("Process2 err : ");
			ex.printStackTrace();
		}
	}
}
