/*
 * Builds a focusable container holding one Transition sized to the icon's height and the display's
 * full width, whose style draws its background through a TitlePainter given this form. Selecting
 * or deselecting the container flips the loading flag and repaints, so the next paint sees the new
 * flag. The static getters hand out a given form's icon, loading flag, font and category name, and
 * getCategoryId returns its id. Only the loading flag changes after construction.
 */
package jalsanix.ui;

import unnamed.Container;
import unnamed.Display;
import unnamed.Font;
import unnamed.Image;
import unnamed.Painter;
import unnamed.SelectionListener;
import unnamed.Transition;
import unnamed.TreeNodeBase;

public final class ArticleListForm3 extends Container implements SelectionListener {
	private Image icon;
	
	private String categoryName;
	
	private int categoryId;
    
	private boolean loading;

	/**
	 * Field initializers run before the constructor body, so the painter gets this while icon,
	 * name, font and id are still unset.
	 */
	private Painter painter = new TitlePainter(this);

	private Transition contentList;

	private Font font;
	
	public ArticleListForm3(Image icon,String categoryName, Font font, int categoryId) {
		loading = false;
		this.font = font;
		this.icon = icon;
		this.categoryName = categoryName;
		this.categoryId = categoryId;
		
		contentList = new Transition();
		// The list takes the height of icon and the full display width, so icon must not be null.
		contentList.setPreferredHeight(icon.getHeight());
		contentList.setPreferredWidth(Display.getInstance().getDisplayWidth());
		contentList.getStyle().setBgTransparency(0);
		// The painter is attached to the list's style, not to this container.
		contentList.getStyle().setBgPainter(painter);
		
		setFocusable(true);
		addSelectionListener(this);
		addComponent(contentList);
	}
	
	public final int getCategoryId() {
        return this.categoryId;
    }

	public final void onSelected(TreeNodeBase note) {
        this.loading = true;
        repaint();
    }

	public final void onDeselected(TreeNodeBase note) {
        this.loading = false;
        repaint();
    }

	static Image getIcon(ArticleListForm3 form) {
		return form.icon;
	}

	static boolean isLoading(ArticleListForm3 form) {
		return form.loading;
	}

	static Font getFont(ArticleListForm3 form) {
		return form.font;
	}

	static String getCategoryName(ArticleListForm3 form) {
		return form.categoryName;
	}
	
}
