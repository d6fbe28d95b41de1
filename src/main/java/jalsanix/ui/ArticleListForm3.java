package jalsanix.ui;

import unnamed.Container;
import unnamed.Display;
import unnamed.Font;
import unnamed.Image;
import unnamed.Painter;
import unnamed.SelectionListener;
import unnamed.Transition;
import unnamed.TreeNodeBase;

/**
 * Container holding one category's article list; loading is true while the form is selected.
 */
public final class ArticleListForm3 extends Container implements SelectionListener {
	private Image session;
	
	private String categoryName;
	
	private int categoryId;
    
	private boolean loading;

	private Painter scrollListener = new TitlePainter(this);

	private Transition contentList;

	private Font category;
	
	public ArticleListForm3(Image session,String categoryName, Font category, int categoryId) {
		loading = false;
		this.category = category;
		this.session = session;
		this.categoryName = categoryName;
		this.categoryId = categoryId;
		
		contentList = new Transition();
		// The list takes the height of session and the full display width, so session must not be
		// null.
		contentList.setPreferredHeight(session.getHeight());
		contentList.setPreferredWidth(Display.getInstance().getDisplayWidth());
		contentList.getStyle().setBgTransparency(0);
		// The scroll listener is attached to the list's style, not to this container.
		contentList.getStyle().setBgPainter(scrollListener);
		
		setFocusable(true);
		addSelectionListener(this);
		addComponent(contentList);
	}
	
	public final int getCategoryId() {
        return this.categoryId;
    }

	/**
	 * Selection only sets loading and repaints; no data is fetched here.
	 */
	public final void onSelected(TreeNodeBase note) {
        this.loading = true;
        repaint();
    }

	public final void onDeselected(TreeNodeBase note) {
        this.loading = false;
        repaint();
    }

	/**
	 * Static accessors let same-package helpers read this form's private state.
	 */
	static Image getSession(ArticleListForm3 form) {
		return form.session;
	}

	static boolean isLoading(ArticleListForm3 form) {
		return form.loading;
	}

	static Font getCategory(ArticleListForm3 form) {
		return form.category;
	}

	static String getCategoryName(ArticleListForm3 form) {
		return form.categoryName;
	}
	
}
