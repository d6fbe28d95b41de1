/*
 * A focusable list row for one NotifyItem. The item's title and content are joined into sapoText,
 * split into at most four lines by wrapLines, and drawn by an ItemRenderer set as the background
 * painter of a single label. lines holds end offsets into sapoText, and its size sets the label
 * height. Selection only flips the selected flag and repaints; isSelected exposes that flag inside
 * the package.
 */
package jalsanix.ui;

import java.util.Vector;

import unnamed.Font;
import unnamed.Image;
import unnamed.NotifyItem;
import unnamed.Painter;
import unnamed.Transition;
import unnamed.TreeNodeBase;

public final class NewsSapoItem extends unnamed.Container implements unnamed.SelectionListener {

    private Transition textLabel = new Transition();

	public Image image = null;

	NotifyItem newsData = null;
	public String sapoText = "";
	
	int padding = 2;
	int rightMargin = 1;
	private int leftGap = 1;
	int maxLines = 4;
	int imageWidth = 60;
	int imageHeight = 60;

	int bgColor = 0xffffff;

	int accentColor = 0x1d6b99;
    int spacing = 0;

    Vector lines = new Vector();

    Font titleFont = SoHaNewsDanTri.getTitleFont();
    Font sapoFont  = SoHaNewsDanTri.getSapoFont();

    private boolean selected = false;

	/**
	 * At each space, measures the text since the last break; if it is wider than allowed, the
	 * previous space becomes a break. Lines beside the image get less width: with a font height of
	 * 20, the first (60+2)/20 = 3 lines use display width minus 62. Once a break passes the title
	 * length, the sapo font is used for measuring.
	 */
	private void wrapLines() {
		titleFont.stringWidth(sapoText);
        int start = 0;
        int end = 0;
        unnamed.Display display = unnamed.Display.getInstance();
        int w = display.getDisplayWidth();
       
        for (int i = 0; i < sapoText.length() && lines.size() < maxLines; i++) {
            if (sapoText.charAt(i) == ' ') {

            	int maxW;

            	if (lines.size() < (imageWidth + padding) / titleFont.getHeight()) {
            	    maxW = w - rightMargin - imageHeight - leftGap;
            	} else {
            	    maxW = w - rightMargin;
            	}

                if (titleFont.substringWidth(sapoText, start, i - start) > maxW) {

                    lines.addElement(new Integer(end));

                    start = end + 1;

                }

                end = i;

                if (start > newsData.title.length()) {
                    titleFont = sapoFont;
                }
            }
        }
        if (lines.size() < maxLines) {
            lines.addElement(new Integer(sapoText.length()));
        }
	}

	private Painter eventHandler;
	
    public boolean isExpired = false;
    unnamed.NotifyItem newsItem = null;
  
    public NewsSapoItem(NotifyItem corenews, String title, String sapo, boolean isExpired) {
        new unnamed.Container();
        this.isExpired = isExpired;
        newsItem= corenews;
        this.setUIID("NewsSapoItem"); 
        
        initialize(corenews, title, sapo);
    }
    
	private void initialize(NotifyItem corenews, String title, String sapo){
    	
        eventHandler = new ItemRenderer(this); //important ,not remove
        this.newsData = corenews;
		if (isDraggable()) {
			setDraggable(true);
		}

		sapoText = newsData.title + newsData.content;
		System.out.println("title=" + corenews.title + " | content=" + corenews.content);

		wrapLines();
		this.setLayout(new unnamed.GridLayout(2));
		textLabel.setAlignment(3);
		textLabel.getStyle().setBgTransparency(0);
		textLabel.getStyle().setBgPainter(eventHandler);
		this.addComponent(textLabel);

		// Example: 3 lines and a Title font height of 20 give min(4, 6) * 20 = 80, then max(60,
		// 80) = 80, plus padding 2 = 82.
		textLabel.setPreferredHeight(Math.max(60, Math.min(lines.size() + 1, 6)
				* SoHaNewsDanTri.resource.getFont("Title").getHeight())
				+ padding);

		setScrollVisible(false);
		setScrollableY(true);

		setFocusable(true);
		addSelectionListener(this);

	}

    public void onSelected(TreeNodeBase node) {
        selected = true;
        repaint();
    }

    public void onDeselected(TreeNodeBase node) {
        selected = false;
        repaint();
    }

    static boolean isSelected(NewsSapoItem item) {
        return item.selected;
    }

}
