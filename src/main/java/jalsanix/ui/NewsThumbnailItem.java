/*
 * A focusable list row for one NewsItem, with a thumbnail on the left, a wrapped headline area in
 * the centre and two grey captions along the bottom. The constructor stores the captions, then
 * initialize joins the item's title and description into fullText. wrapLines fills lines with
 * break offsets, and buildLayout creates the components. The centre label is drawn by a
 * WrappedTextPainter created along with the object. Each step swallows its exceptions, so a
 * failure leaves a partly built row instead of an error.
 */
package jalsanix.ui;

import java.util.Vector;

import unnamed.BorderLayout;
import unnamed.Container;
import unnamed.Font;
import unnamed.Image;
import unnamed.DataStore;
import unnamed.NewsItem;
import unnamed.Painter;
import unnamed.SelectionListener;
import unnamed.Transition;
import unnamed.TreeNodeBase;

public final class NewsThumbnailItem extends Container implements SelectionListener {

	private Image thumbnail = null;

    public String fullText = "";
	
    private Transition titleLabel;

	int padding = 2;

	int topMargin = 0;
	private String titleText = "";
	private int textGap = 3;
	private String subText = "";
	
	int maxLines = 3;
	private int imageWidth = 60;
	private int imageHeight = 60;
	int accentColor = 0x1d6b99;

	unnamed.NewsItem newsData = null;
    
    int spacing = 0;

    Vector lines = new Vector();

    private Font titleFont = SoHaNewsDanTri.resource.getFont("Title");
    private Font sapoFont  = SoHaNewsDanTri.resource.getFont("Sapo");

    private Painter eventHandler = new WrappedTextPainter(this);
    
	/**
	 * Uses the same break rule as the sapo row, but allows at most three lines. Beside the image
	 * the width is w - 60 - 3 - 12 = w - 75, otherwise w - 12. Each entry is the offset of the
	 * space that ends a line; the last entry is fullText.length() when fewer than three breaks
	 * were found.
	 */
	private void wrapLines() {
		try {
		titleFont.stringWidth(fullText);
        int start = 0;
        int end = 0;
        unnamed.Display display = unnamed.Display.getInstance();
        int w = display.getDisplayWidth();
        for (int i = 0; i < fullText.length() && lines.size() < maxLines; i++) {
            if (fullText.charAt(i) == ' ') {
            	int maxW;
            	if (lines.size() < (imageWidth + padding) / titleFont.getHeight()) {
            	    maxW = w - imageHeight - textGap - 12;
            	} else {
            	    maxW = w - 12;
            	}

                if (titleFont.substringWidth(fullText, start, i - start) > maxW) {

                    lines.addElement(new Integer(end));

                    start = end + 1;
                }

                end = i;

                // After this switch titleFont holds the sapo font, so getTitleFont also returns it
                // once wrapping has passed the title.
                if (start > newsData.title.length()) {
                    titleFont = sapoFont;
                }
            }
        }
        if (lines.size() < maxLines) {
            lines.addElement(new Integer(fullText.length()));
        }
		} catch (Exception e) {}
	}

	private void buildLayout() {
		try {
			// A null or empty imageUrl uses the theme's "noimg" image; otherwise the cached image
			// for the item id is used. Both branches keep a thumbnail that is already set.
			if (newsData.imageUrl == null || newsData.imageUrl.equals("")) {
				if(thumbnail==null)
					thumbnail = SoHaNewsDanTri.getTheme().getImage(
							"noimg");

			} else {
				try {
					int id = newsData.id;
					if(thumbnail==null)
					thumbnail = DataStore.getCacheImage(id);
				} catch (Exception e) {
					e.printStackTrace();

					
				}
			}

			this.setLayout(new BorderLayout());

			Transition image = new Transition(thumbnail);
			image.getStyle().setPadding(2, 0, 0, 0);
			image.getStyle().setMargin(1, 0, 2, 0);
			
			this.addComponent("West", image);

			titleLabel = new Transition();
			
			titleLabel.getStyle().setBgTransparency(0);
			titleLabel.getStyle().setBgPainter(eventHandler);
			titleLabel.getStyle().setBgTransparency(0);
			titleLabel.setFocusable(false);
			titleLabel.setPreferredHeight(60);
			titleLabel.setHeight(60);

			 titleLabel.setUIID("Label");
			 titleLabel.getStyle().setPadding(0, 0, 0, 0);
			 titleLabel.getStyle().setMargin(2, 0, 3, 2);

			this.addComponent("Center", titleLabel);

			Container bottombox = new Container(new BorderLayout());
			bottombox.setFocusable(false);
			// The title constructor argument appears here as the bottom-left caption; the headline
			// text itself comes from newsData through fullText.
			Transition whenpost = new Transition(titleText);

			whenpost.getStyle().setFont(SoHaNewsDanTri.resource.getFont("tiny"));
			whenpost.getStyle().setFgColor(0x878787);
			whenpost.getStyle().setPadding(0, 0, 0, 0);
			whenpost.getStyle().setMargin(2, 0, 2, 0);
			whenpost.setAlignment(1);

			Transition nTotal = new Transition(subText);
			nTotal.getStyle().setFont(SoHaNewsDanTri.resource.getFont("tiny"));
			nTotal.getStyle().setFgColor(0x878787);

			nTotal.setAlignment(3);

			// add label to container
			bottombox.addComponent("West", whenpost);
			bottombox.addComponent("East", nTotal);

			bottombox.getStyle().setPadding(0, 0, 0, 0);

			this.addComponent("South", bottombox);

			Transition label4 = new Transition("OK Test");
			
			label4.getStyle().setPadding(0, 0, 0, 0);
			
			setPreferredHeight(76);
			setScrollVisible(false);
			setScrollableY(true);
		} catch (Exception e) {}
		
	}

	public NewsThumbnailItem(NewsItem corenews, String title, String subtitle) {
		new Transition();
		new Container();
		try {
		this.titleText = title;
		this.subText = subtitle;
		this.setUIID("NewsSapoItem");
		getStyle().setPadding(0,0, 0, 0);
		getStyle().setMargin(0,0, 0, 0);
		initialize(corenews);
		setFocusable(true);
		addSelectionListener(this);

		} catch (Exception e) {}
	}

	private void initialize(NewsItem corenews) {
		try {
			this.newsData = corenews;
			if (isDraggable()) {
				setDraggable(true);
			}

			fullText = newsData.title
					+ newsData.description;
			wrapLines();
			buildLayout();
		}catch (Exception e) {
			
		}

	}

	 /**
	  * Selection only repaints; this row keeps no selection flag of its own.
	  */
	 public void onSelected(TreeNodeBase node) {
		 try {
			repaint();
		 }catch (Exception e) {}
	 }
	 
	 public void onDeselected(TreeNodeBase node) {
		 try {
			repaint();
			
		 }catch (Exception e) {}
	 }

	static Font getTitleFont(NewsThumbnailItem item) {
		return item.titleFont;
	}

	static Font getSapoFont(NewsThumbnailItem item) {
		return item.sapoFont;
	}
}
