package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.MenuCommand;

/**
 * FirstChoiceListener handles actions when the choice on the first button has
 * been selected.
 */
final class FirstChoiceListener implements Command {

	private final ArticleListForm dialog;

	/**
	 * Init the reference to the dialog.
	 * 
	 * @param dialog
	 *            A dialog to be controlled.
	 */
	FirstChoiceListener(ArticleListForm dialog) {
		this.dialog = dialog;
	}

	/**
	 * Perform corresponding actions.
	 */
	public void onCommand(CommandEvent event) {
		ArticleListForm.setResult(dialog, new MenuCommand("", ArticleListForm
				.getIds(dialog)[0]));
		dialog.self.dispose();
	}

}
