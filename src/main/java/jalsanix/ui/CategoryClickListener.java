/*
 * Handles a command on the owning CategoryForm by casting its focused component to CategoryItem2,
 * reading that item's category id and title, and opening the article form for them; any exception,
 * such as a failed cast, is printed and swallowed.
 */
package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;

final class CategoryClickListener implements Command {
	private final CategoryForm owner;

	CategoryClickListener(CategoryForm owner) {
		this.owner = owner;
	}

	public final void onCommand(CommandEvent cmd) {
		try {
			int catId = ((CategoryItem2) owner.getFocused()).getCategoryId();
			System.out.println("Chui vao day rui nhe 01 catID=" + catId);
			String catName = ((CategoryItem2) owner.getFocused()).getTitle();
			System.out.println("DevUser: " + catId + " va " + catName);
			SoHaNewsDanTri.showArticleForm(catId, catName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
