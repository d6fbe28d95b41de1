/*
 * Builds small message dialogs whose content pane has zero padding and margin, each holding one
 * message component and a fixed set of soft commands. The constructor used decides the look, the
 * commands and the listener. One gives a single accept command and no listener, two give a no/yes
 * pair handled by QuitConfirmListener or SmsErrorDialogListener, and one gives a loading image
 * with two commands handled by EmptyCommandListener. loadFailed is a package-visible flag set by
 * the two-choice constructors.
 */
package jalsanix.ui;

import java.io.IOException;

import unnamed.Border;
import unnamed.MenuCommand;
import unnamed.Container;
import unnamed.Dialog;
import unnamed.Resources;
import unnamed.TextArea;
import unnamed.Transition;

public final class ConfirmDialog
    extends Dialog {

    private ConfirmDialog self = this;
    /**
     * agreeText and disagreeText are static, so every two-choice dialog adds the same two command
     * objects. agreeText is also public, so code outside the class can reach it.
     */
    public static final MenuCommand agreeText = new MenuCommand("Đồng ý");

    private static MenuCommand disagreeText = new MenuCommand("Không");
    boolean loadFailed = false;

    public ConfirmDialog(String str) {
        // Remove all insets/paddings.
        Container container = getContentPane();
        container.getStyle().setPadding(0, 0, 0, 0);
        container.getStyle().setMargin(0, 0, 0, 0);

        // Only this constructor gives the pane a fill colour and a rounded border with 8 by 8
        // arcs.
        container.getStyle().setBgColor(0xffff99);
        container.getStyle().setBorder(Border.createRoundBorder(8, 8));

        // Create the message
        TextArea message = new TextArea(str);
        message.setMaxSize(100);
        // Both the height and the width are set from the dialog's width as it reads during
        // construction.
        message.setPreferredH(getWidth());
        message.setPreferredW(getWidth());
        message.setUIID("LoadImageError");

        message.getStyle().setBgTransparency(0);
        message.setScrollVisible(false);
        message.setFocusable(false);

        message.getStyle().setPadding(4, 0, 5, 0);
        message.getStyle().setMargin(0, 0, 0, 0);

        // Add the message
        addComponent(message);
        // The single command has id 0, and no listener is attached in this constructor.
        addCommand(new MenuCommand("Chấp nhận",0));
        return;
    }

    public ConfirmDialog(String str, boolean choice, byte block) {
        loadFailed = choice;
        getStyle().setMargin(0, 0, 0, 0);
        getStyle().setPadding(0, 0, 0, 0);
        Container container = getContentPane();
        container.getStyle().setPadding(0, 0, 0, 0);
        container.getStyle().setMargin(0, 0, 0, 0);
        container.setUIID("ExitDialog");

        // Create the message
        TextArea message = new TextArea(str);
        message.setMaxSize(100);

        message.setPreferredH(getWidth());
        message.setPreferredW(getWidth());

        message.getStyle().setBgTransparency(0);
        message.setScrollVisible(false);
        message.setFocusable(false);
        message.getStyle().setPadding(0, 0, 0, 0);
        message.getStyle().setMargin(0, 0, 0, 0);
        message.setUIID("ExitDialog");
        addComponent(message);

        // Commands are added as disagreeText and then agreeText, and QuitConfirmListener receives
        // this dialog.
        addCommand(disagreeText);
        addCommand(agreeText);

        addCommandListener(new QuitConfirmListener(this));

    }

    public ConfirmDialog(String str, boolean choice) {
        loadFailed = true;
        // Remove all insets/paddings.
        Container container = getContentPane();
        container.getStyle().setPadding(0, 0, 0, 0);
        container.getStyle().setMargin(0, 0, 0, 0);

        // Create the message
        TextArea message = new TextArea(str);
        message.setMaxSize(100);
        message.setPreferredH(getWidth());
        message.setPreferredW(getWidth());
        message.setUIID("LoadImageError");

        message.getStyle().setBgTransparency(0);
        message.setScrollVisible(false);
        message.setFocusable(false);

        message.getStyle().setPadding(4, 0, 5, 0);
        message.getStyle().setMargin(0, 0, 0, 0);

        // Add the message
        addComponent(message);
        // Commands are added in the same order as in the three-argument constructor, but with
        // SmsErrorDialogListener.
        addCommand(disagreeText);
        addCommand(agreeText);
        addCommandListener(new SmsErrorDialogListener(this));
        return;
    }

    public ConfirmDialog() {
        // Remove all insets/paddings.
        Container container = getContentPane();
        container.getStyle().setPadding(0, 0, 0, 0);
        container.getStyle().setMargin(0, 0, 0, 0);
        // The "loading" image comes from /theme.res, which is opened again each time this
        // constructor runs.
        Transition message = null;
        try {
            message = new Transition(Resources.open("/theme.res").getImage(
                "loading"));
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }

        message.setText("Đang cập nhật");

        message.setTextPosition(3);
        message.setPreferredW(getWidth());
        message.setPreferredH(getWidth());

        message.getStyle().setPadding(4, 0, 5, 0);
        message.getStyle().setMargin(0, 0, 0, 0);

        // Add the message
    self.addComponent(message);
        addCommandListener(new EmptyCommandListener(this));
        // The two commands, with ids 0 and 1, share the EmptyCommandListener registered above.
        addCommand(new MenuCommand("Thoát",0));
        addCommand(new MenuCommand("Hủy",1));
    }
}
