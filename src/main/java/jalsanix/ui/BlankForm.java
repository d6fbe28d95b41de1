package jalsanix.ui;

import unnamed.ActionEvent;
import unnamed.ActionListener;
import unnamed.Dialog;

/**
 * A dialog whose handleEvent ignores every action event.
 */
public final class BlankForm extends Dialog implements ActionListener {

  public final void handleEvent(ActionEvent event) {

  }
}
