package jalsanix.ui;

import javax.microedition.midlet.MIDlet;

import unnamed.BaseForm;
import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.CommandItem;
import unnamed.GridLayout;
import unnamed.TextBlock;

public final class HelpForm extends BaseForm implements
		Command {
	private CommandItem backCommand; // Quay lai
	private TextBlock helpContent;

	/**
	 * Shows cont as read-only text, and its only command is back, which returns to category 0.
	 */
	public HelpForm(String title, final String cont, MIDlet midlet) {
		super(title);
		this.backCommand = new CommandItem("Quay lại",
			0);
		
		this.helpContent = new TextBlock();
		
		System.gc();
		helpContent.setStyleId("HelpContent");
		setLayout(new GridLayout(2));
		// Form scrolling is off, and the text block is the only component added.
		setScrollable(false);
		helpContent.setEditable(false);
		helpContent.setText(cont);
		addComponent(this.helpContent);
		addCommand(backCommand);

		addCommandListener(this);
	}

	public final void onCommand(CommandEvent cmds) {
		CommandItem command = cmds.getCommand();
		if (command.getId() == 0) {
			System.gc();
			SoHaNewsDanTri.showArticleForm(0, "Tin mới");
		}
	}
}
