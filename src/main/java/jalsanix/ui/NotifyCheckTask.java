package jalsanix.ui;

import java.util.TimerTask;
import java.util.Vector;

import unnamed.Config;
import unnamed.DataStore;
import unnamed.EForm;
import unnamed.NotifyItem;
import unnamed.ServerClient;
import unnamed.Settings;

final class NotifyCheckTask extends TimerTask {

	NotifyCheckTask(UpdateCheckTask uct) {
	}

	@Override
	public final void run() {
		try {
			// Stays 1 when no stored settings exist.
			int lastArticleId = 1;
			Settings settings = DataStore.loadSettings();
			if (settings != null) {
				lastArticleId = settings.getVersion();
			}

			EForm recordSet = ServerClient.requestRecord(
					2, lastArticleId, 0);

			// A null response or null article list ends this run with nothing saved.
			if (recordSet == null)
				return;
			Vector arrayTitle = recordSet.items;
			if (arrayTitle == null)
				return;
			if (arrayTitle.size() > 0) {
				// Lưu lại nếu có bài mới
				DataStore.saveNotifies(arrayTitle);

				// Không có thể hiện ảnh, chỉ cập nhập thông báo cho application
				Config.newArticleCount = arrayTitle.size();
				SoHaNewsDanTri.updateNotifyNew(arrayTitle.size());
		
				// Ids and positions are filled in step, so index i of both vectors belongs to the
				// same article.
				Vector imgIds = new Vector();
				Vector imgPositions = new Vector();
				for (int i = 0; i < arrayTitle.size(); i++) {
					imgIds.addElement(((NotifyItem) arrayTitle
							.elementAt(i)).imageUrl.trim());
					imgPositions.addElement("" + ((NotifyItem) arrayTitle
							.elementAt(i)).id);
				}

				// Get images from server
				Vector imgResponse = ServerClient.fetchImages(imgIds);

				// merge it
				DataStore.addNotifyImageToCache(imgResponse,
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
