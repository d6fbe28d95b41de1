/*
 * Builds a two-column list of notice items taken from Image.getNotifyForm(2), under a title bar
 * that shows the given title, and handles keys on those items. buildForm must run before the form
 * is used. It adds one NewsSapoItem per notice, and when Config.daysLeft is 7 or less it puts a
 * renewal reminder first. onKey sends the left key to returnToApp. The select key either renews
 * the subscription or sends the item's SMS, each after a confirmation dialog, and removes the
 * focused item when the action succeeds.
 */
package jalsanix.ui;

import java.util.Vector;

import unnamed.Border;
import unnamed.Config;
import unnamed.Container;
import unnamed.EForm;
import unnamed.BaseForm;
import unnamed.GridLayout;
import unnamed.Image;
import unnamed.MenuCommand;
import unnamed.NotifyItem;
import unnamed.StackLayout;
import unnamed.Transition;

public final class ArticleListForm2 extends BaseForm {

	private EForm notices;

	private int itemCount;

    private Vector items;

    private String deleteLabel = "Xóa";
	private String backLabel   = "Quay lại";
    private BaseForm  parentForm;
    
	public ArticleListForm2(BaseForm parent) {
		this.getStyle().setMargin(4, 4, 0, 0);
		this.setLayout(new GridLayout(2));
		parentForm = parent;
	}

	public final void buildForm(String title) {

		// Example: daysLeft 7 gives true and the reminder is added; daysLeft 8 gives false.
		boolean isExpired = Config.daysLeft <= 7;
		notices = Image.getNotifyForm(2);

		itemCount = 0;
		items = new Vector();

		if (isExpired) {
			NotifyItem newsItem = new NotifyItem();
			newsItem.title = "Hạn sử dụng";
			newsItem.content = "Còn " + Config.daysLeft
					+ " ngày nữa là bạn hết hạn sử dụng dịch vụ đọc báo trực tuyến của 9x99."
					+ " Để ra hạn sử dụng, bạn hãy soạn tin GT DB gửi 9099. Cảm ơn!";
			// id -1 marks this made-up reminder; the build loop below turns it into a NewsSapoItem
			// with isExpired true, which onKey handles as a renewal request.
			newsItem.id = -1;
			items.addElement(newsItem);

			for (int i = 0; i < notices.items.size(); ++i)
				items.addElement(notices.items.elementAt(i));
			itemCount = items.size();
		} else {
			// No copy is made here: items is the same Vector as notices.items, so the
			// removeAllElements at the end of buildForm empties the notice list too.
			items = notices.items;
			itemCount = items.size();
		}

		Transition spacer = new Transition();
		spacer.setAlignment(4);
		Container top = new Container(new StackLayout(1, 2));
		Transition numLabel = new Transition("Thông báo(0)");
		numLabel.setAlignment(4);
		numLabel.getStyle().setFont(SoHaNewsDanTri.resource.getFont("global"));
		numLabel.getStyle().setBgColor(0xffffff);
		numLabel.getStyle().setBgTransparency(0xff);
		numLabel.setHeight(20);
		numLabel.setPreferredWidth(this.getWidth() / 2);
		numLabel.getStyle().setBorder(Border.createRoundBorder(10, 10, 0xffffff, false));
		numLabel.getStyle().setPadding(2, 5);
		numLabel.getStyle().setMargin(2, 0);

		Transition formTitle = new Transition(title);
		formTitle.setAlignment(4);
		formTitle.getStyle().setFgColor(0xffffff);
		formTitle.getStyle().setBgTransparency(0);
		formTitle.getStyle().setPadding(2, 5);
		formTitle.getStyle().setMargin(2, 0);

		top.setUIID("TitleColor");
		top.getStyle().setBgTransparency(0xff);
		top.addComponent(formTitle);
		top.addComponent(numLabel);
		top.getStyle().setPadding(2, 0);
		top.getStyle().setPadding(1, 5);
		top.getStyle().setPadding(3, 5);
		top.getStyle().setPadding(0, 5);
		top.getStyle().setMargin(2, 0);
		setTitleComponent(top);
		
		addCommand(new MenuCommand(deleteLabel, 0));
		addCommand(new MenuCommand(backLabel, 1));
		addCommandListener(new DeleteMessageListener(this));

		for (int i = 0; i < itemCount; i++) {
			NotifyItem newsItem = (NotifyItem) items.elementAt(i);
			System.out.println("vao cho fuck nay roi 01");
			NewsSapoItem item;
			if (newsItem.id == -1) {
				item = new NewsSapoItem(newsItem, newsItem.title, newsItem.content, true);

			} else {
				item = new NewsSapoItem(newsItem, newsItem.title, newsItem.content, false);
			}
			
			System.out.println("vao cho fuck nay roi 02");
			this.addComponent(item);
		}
		// The Vector is only read by the loop above, and each NewsSapoItem keeps its own
		// NotifyItem reference, so clearing it does not affect the built items.
		items.removeAllElements();
		
		System.gc();
	}
	
	/**
	 * Resets Config.screenMode to 0, drops every component and sets Config.reloadNeeded. It then
	 * shows the parent form given to the constructor, or, when that is null, calls
	 * SoHaNewsDanTri.showArticleFormFromRMS(true).
	 */
	public final void returnToApp() {
		System.out.println("returnApp");
        Config.screenMode = 0;
		removeAll();
		System.gc();
		Config.reloadNeeded = true;
		if (parentForm != null) {
			System.out.println("parentsForm != null");
			parentForm.show();
		} else {
			SoHaNewsDanTri.showArticleFormFromRMS(true);

		}

	}

	/**
	 * Key -3 goes back and key -5 acts on the focused item. When no return is reached, control
	 * falls through to super.onKey. That happens for a -5 on an item that is neither a reminder
	 * nor smsConfirm, and for any exception, such as a focused component that is not a
	 * NewsSapoItem.
	 */
	public final void onKey(int key) {
		switch (key) {
		case -3:
			try {
				returnToApp();
				return;
			} catch (Exception e) {
				// on failure the focused item is handled like a select
			}
		case -5:
			try {

			NewsSapoItem temp = (NewsSapoItem) getFocused();

	     	if (temp.isExpired) {
				ArticleListForm dialog = new ArticleListForm(
						"Bạn có chắc chắn muốn gia hạn sử dụng dịch vụ?",
						2,
						new String[] { "Đồng ý", "Không" },
						new int[] { 0, 1 }, SoHaNewsDanTri.resource);

				// createContent returns the chosen command; id 1 belongs to the second button, so
				// the user declined and nothing changes.
				MenuCommand result = dialog.createContent();
				if (result.getId() == 1) {
					return;
				}
				
				String message ;
				if (Image.renewGhSubscription()) {
					// Finds the focused component's index in the content pane and removes the
					// component at that index, so the renewed reminder leaves the list.
					removeComponent(getContentPane().getComponentAt(getContentPane().getComponentIndex(getFocused())));
					repaint();
					message = "Bạn đã gia hạn thành công. Cảm ơn!";

				} else {
					message = "Rất tiếc, quá trình ra hạn chưa thành công. Vui lòng thử lại sau";
				}
				ArticleListForm dialogGH = new ArticleListForm(message,
						1, new String[] { "Đóng lại" },
						new int[] { 0 }, SoHaNewsDanTri.getTheme());

				dialogGH.createContent();

				return;

			}
			
			// neu check confirm true thi moi cho goi sendsms
		    if (temp.newsItem.smsConfirm){
				
				// Only items whose NotifyItem has smsConfirm set reach this dialog, which shows
				// smsNumber before anything is sent.
				ArticleListForm dialog2 = new ArticleListForm(
						 "Bạn có đồng ý nhắn tin đến "+temp.newsItem.smsNumber+" không?",
						2,
						new String[] { "Đồng ý", "Không" },
						new int[] { 0, 1 }, SoHaNewsDanTri.getTheme());

				MenuCommand result2 = dialog2.createContent();
				if (result2.getId() == 1) {
					return;
				}
		    
		    
		      // Passes the item id, message body and number; on true the item is removed the same
		      // way as a renewed reminder.
		      if (Image.sendSms(temp.newsItem.id,temp.newsItem.smsContent,temp.newsItem.smsNumber)){
				
            	  removeComponent(getContentPane().getComponentAt(getContentPane().getComponentIndex(getFocused())));
				  repaint();
				  ArticleListForm dialogSent = new ArticleListForm(
							"Quá trình thực hiện thành công. Cảm ơn!",
							1, new String[] { "Đóng lại" },
							new int[] { 0 }, SoHaNewsDanTri.getTheme());
					dialogSent.createContent();
					return;
			 }else{
					 ArticleListForm dialogNotSent = new ArticleListForm(
								"Rất tiếc, quá trình thực hiện chưa thành công. Vui lòng thử lại sau",
								1, new String[] { "Đóng lại" },
								new int[] { 0 }, SoHaNewsDanTri.getTheme());
						dialogNotSent.createContent();
						return;
			   }
			
			
		   }
		 } catch (Exception e) {
			 // errors fall back to the default command handling
		 }
		default:
			super.onKey(key);
			break;
		}
	}
	
	
}
