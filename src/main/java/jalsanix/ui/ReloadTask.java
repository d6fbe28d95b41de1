/*
 * Runnable that first reloads the owner's categories and then rebuilds its category items from
 * them.
 */
package jalsanix.ui;

final class ReloadTask implements Runnable {
	private final CategoryForm owner;

	ReloadTask(CategoryForm owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.loadCategories();
		CategoryForm.buildCategoryItems(owner);
	}
}
