package jalsanix.ui;

import unnamed.Command;
import unnamed.CommandEvent;
import unnamed.Dialog;

/**
 * A dialog whose onCommand ignores every command.
 */
public final class BlankForm extends Dialog implements Command {

  public final void onCommand(CommandEvent event) {

  }
}
