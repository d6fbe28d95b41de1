package unnamed;

import java.util.Vector;

/**
 * A label that takes the focus; fire presses it and tells its action listeners.
 */
public class Button extends Transition {
    private Vector actionListeners = new Vector();
    /** Set on the buttons of a command menu: pressing one chooses it. */
    MenuCommand command;

    public Button(String text) {
        super(text);
        setUIID("Button");
        setFocusable(true);
    }

    public void addActionListener(Command l) {
        actionListeners.addElement(l);
    }

    public void setSelectionHighlight(boolean highlight) {
        setFocusPainted(highlight);
    }

    void press() {
        for (int i = 0; i < actionListeners.size(); i++) {
            ((Command) actionListeners.elementAt(i)).onCommand(new CommandEvent(command));
        }
    }
}
