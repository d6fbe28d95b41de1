package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.MenuCommand;

/**
 * SecondChoiceListener handles actions when the choice on the second button
 * has been selected.
 */
final class SecondChoiceListener implements Command {

	private final ArticleListForm dialog;

	/**
	 * Init the reference to the dialog.
	 * 
	 * @param dialog
	 *            A dialog to be controlled.
	 */
	SecondChoiceListener(ArticleListForm dialog) {
		this.dialog = dialog;
	}

	/**
	 * Perform corresponding actions.
	 */
	public void onCommand(CommandEvent event) {
		ArticleListForm.setResult(dialog, new MenuCommand("", ArticleListForm.getIds(dialog)[1]));
		dialog.self.dispose();
	}

}
