/*
 * A single non-focusable row shows a title on the left and content on the right, both in the
 * "tiny" font, over a fixed grey background. Its selection callbacks start a title ticker and
 * colour the title blue; deselection stops the ticker and resets both labels to black.
 */
package jalsanix.ui;

import unnamed.Border;
import unnamed.BorderLayout;
import unnamed.Container;
import unnamed.Font;
import unnamed.SelectionListener;
import unnamed.Transition;
import unnamed.TreeNodeBase;

public final class NewsHeaderItem extends Container implements SelectionListener {

	private Transition titleLabel = new Transition("");
	private Transition contentLabel = new Transition("");

	String title;

	public NewsHeaderItem(int index, String title, String content,
			boolean isFree) {
		this.title = title;
		if (this.isDraggable())
			this.setDraggable(true);
		titleLabel.getStyle().setFont(Font.forName("tiny"));
		titleLabel.setText(title);
		titleLabel.getStyle().setBgTransparency(0);

		contentLabel.setText(content);
		contentLabel.getStyle().setFont(Font.forName("tiny"));
		contentLabel.getStyle().setBgTransparency(0);

		this.setLayout(new BorderLayout());
		this.removeAll();
		this.addComponent("West", titleLabel);
		this.addComponent("East", contentLabel);

		this.getStyle().setBgTransparency(0xff);
		// The height is one line of the tiny font plus 2 pixels, e.g. 12 + 2 = 14, so both labels
		// share one row.
		setPreferredHeight(Font.forName("tiny").getHeight() + 2);
		this.getStyle().setBgColor(0xd2d1d1);
		setFocusable(false);

	}



	public void onSelected(TreeNodeBase node) {
		// shouldTickerStart decides whether the title needs to scroll; the ticker started here
		// with 50 is stopped again in onDeselected.
		if (titleLabel.shouldTickerStart()) {
			titleLabel.startTicker(50, true);
		}
		titleLabel.getStyle().setBorder(Border.createLineBorder(1, 0));
		titleLabel.getStyle().setBgTransparency(0);
		contentLabel.getStyle().setBgTransparency(0);
		titleLabel.getStyle().setFont(Font.forName("tiny"));
		titleLabel.getStyle().setFgColor(0x1B6996);

		this.getStyle().setBgColor(0xd2d1d1);

	}

	public void onDeselected(TreeNodeBase node) {
		if (titleLabel.isTickerRunning())
			titleLabel.stopTicker();

		titleLabel.getStyle().setBgTransparency(0);
		contentLabel.getStyle().setBgTransparency(0);
		this.getStyle().setBgColor(0xd2d1d1);
		titleLabel.getStyle().setFgColor(0x000000);
		titleLabel.setScrollVisible(false);

		contentLabel.getStyle().setFgColor(0x000000);
	}

}
