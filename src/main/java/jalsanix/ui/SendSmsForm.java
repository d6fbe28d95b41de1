/*
 * Builds a form where the user types a recipient number and presses a send button. A
 * SendSmsListener bound to that button does the sending and reports back through setStatus. The
 * form's own command listener handles only the id-0 back command, which returns to the article
 * form for category 0.
 */
package jalsanix.ui;

import javax.microedition.midlet.MIDlet;

import unnamed.BaseForm;
import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.MenuCommand;
import unnamed.InputField;
import unnamed.Transition;
import unnamed.Button;

public final class SendSmsForm extends BaseForm implements Command {
	private MenuCommand backCommand; // Quay lai
	private Button sendCommand;
	private Transition recipientLabel;
	private Transition statusLabel; // Trang thai
	/**
	 * Package-private so that SendSmsListener can read the number the user typed.
	 */
	InputField phoneField;

	public SendSmsForm(MIDlet midlet) {
		super("Gửi tặng");
		backCommand = new MenuCommand("Quay lại",
				0);
		sendCommand = new Button("Gửi tặng");
		recipientLabel = new Transition("Số đt người nhận");
		statusLabel = new Transition("");
		phoneField = new InputField();
		System.gc();
		phoneField.setInputMode("123");
		phoneField.setUIID("GifTextBox");
		addComponents();
		addCommand(backCommand);

		addCommandListener(this);
		sendCommand.addActionListener(new SendSmsListener(this));
	}

	private void addComponents() {
		addComponent(recipientLabel);
		addComponent(phoneField);
		addComponent(sendCommand);
		addComponent(statusLabel);
	}

	public final void setStatus(String msg) {
		this.statusLabel.setText(msg);
		// The layout is redone before repainting, because the new text can change the label's
		// size.
		revalidate();
		repaint();
	}

	public final void onCommand(CommandEvent cmds) {
		MenuCommand command = cmds.getCommand();
		if (command.getId() == 0) {
			System.gc();
			SoHaNewsDanTri.showArticleForm(0, "Tin mới");
		}
	}
}
