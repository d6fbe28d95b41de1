/*
 * Shows read-only text in a non-scrolling form with one command, whose id is 0. The form listens
 * to its own commands and, on id 0, runs a garbage collection and opens the article form for
 * category 0.
 */
package jalsanix.ui;

import javax.microedition.midlet.MIDlet;

import unnamed.BaseForm;
import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.MenuCommand;
import unnamed.GridLayout;
import unnamed.TextArea;

public final class HelpForm extends BaseForm implements
		Command {
	private MenuCommand backCommand; // Quay lai
	private TextArea helpContent;

	public HelpForm(String title, final String cont, MIDlet midlet) {
		super(title);
		this.backCommand = new MenuCommand("Quay lại",
			0);
		
		this.helpContent = new TextArea();
		
		System.gc();
		helpContent.setUIID("HelpContent");
		setLayout(new GridLayout(2));
		setScrollable(false);
		helpContent.setEditable(false);
		helpContent.setText(cont);
		addComponent(this.helpContent);
		addCommand(backCommand);

		addCommandListener(this);
	}

	public final void onCommand(CommandEvent cmds) {
		MenuCommand command = cmds.getCommand();
		// Only id 0, the id given to backCommand in the constructor, does anything; every other id
		// is ignored.
		if (command.getId() == 0) {
			System.gc();
			SoHaNewsDanTri.showArticleForm(0, "Tin mới");
		}
	}
}
