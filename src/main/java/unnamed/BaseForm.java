/*
 * Screen model that the Display shows one at a time. layoutForm sizes the title to its preferred
 * height, gives the content pane the rest above the soft bar, and focuses the first focusable
 * content component when nothing has the focus. Key input arrives through onKey for arrows, fire
 * and other keys, and through softKey for the soft keys. Both end in fireCommand, which tells
 * every listener. Focus changes always go through setFocusedComponent, so the old and new holders
 * are both told. The content pane's scroll offset is adjusted by moveFocus and scrollToFocused so
 * that the focused component stays in view.
 */
package unnamed;

import java.util.Vector;

/**
 * A screen: title component on top, content pane below (scrolling when it is taller than the
 * screen), soft button bar with the commands at the bottom. Up/left and down/right move the focus,
 * fire presses the focused button, a soft key runs the only command or opens the command menu.
 */
public class BaseForm extends Container {
    /**
     * Null when the title string was empty and no title component has been set.
     */
    private TreeNodeBase titleComponent;
    private Container contentPane = new Container();
    /**
     * Order here is the order of the buttons in the command menu.
     */
    private Vector commands = new Vector();
    private Vector commandListeners = new Vector();
    private MenuCommand backCommand;
    /**
     * Only content-pane components are ever found by moveFocus; the title is never focusable
     * through the keys.
     */
    private TreeNodeBase focused;
    /**
     * When true, moving past the last focusable wraps to the first, and moving before the first
     * wraps to the last.
     */
    private boolean cyclicFocus;
    /** The form is a command menu: soft keys choose or cancel. */
    boolean menu;

    public BaseForm() {
        this("");
    }

    public BaseForm(String title) {
        setUIID("Form");
        // The content pane's parent link points to this form.
        contentPane.parent = this;
        contentPane.setScrollable(true);
        // An empty title means no title component at all, so no height is taken for it.
        if (title.length() > 0) {
            Transition label = new Transition(title);
            label.setUIID("Title");
            label.setAlignment(4);
            label.parent = this;
            titleComponent = label;
        }
        Display d = Display.getInstance();
        // Without a Display the form keeps zero bounds until someone sets them.
        if (d != null) {
            setBounds(0, 0, d.getDisplayWidth(), d.getDisplayHeight());
        }
    }

    public void show() {
        layoutForm();
        Display.getInstance().setCurrent(this);
    }

    public Container getContentPane() {
        return contentPane;
    }

    public void setTitleComponent(Container title) {
        titleComponent = title;
        title.parent = this;
    }

    public void setLayout(Layout layout) {
        contentPane.setLayout(layout);
    }

    public void addComponent(Object constraint, TreeNodeBase c) {
        contentPane.addComponent(constraint, c);
    }

    public void removeComponent(TreeNodeBase c) {
        contentPane.removeComponent(c);
    }

    public void removeAll() {
        contentPane.removeAll();
    }

    public TreeNodeBase getComponentAt(int index) {
        return contentPane.getComponentAt(index);
    }

    public int getComponentIndex(TreeNodeBase c) {
        return contentPane.getComponentIndex(c);
    }

    public int getComponentCount() {
        return contentPane.getComponentCount();
    }

    public void setScrollable(boolean scrollable) {
        contentPane.setScrollable(scrollable);
    }

    public void setCyclicFocus(boolean cyclic) {
        cyclicFocus = cyclic;
    }

    /** Scrolling moves at once. */
    public void setSmoothScroll(boolean smooth) {
    }

    public TreeNodeBase getFocused() {
        return focused;
    }

    public void setFocusedComponent(TreeNodeBase c) {
        // Returning early keeps a re-focus from firing a lose-then-gain pair on the same
        // component.
        if (focused == c) {
            return;
        }
        TreeNodeBase old = focused;
        focused = c;
        if (old != null) {
            old.fireSelection(false);
        }
        if (c != null) {
            c.fireSelection(true);
        }
        repaint();
    }

    /** The removed component loses the focus if it or one of its children holds it. */
    void componentRemoved(TreeNodeBase c) {
        // Walks up from the focused component through its parents, so removing any container that
        // holds the focus clears it. This relies on being called before the removed component's
        // parent link is cleared. The flag is reset directly, without fireSelection.
        for (TreeNodeBase f = focused; f != null; f = f.parent) {
            if (f == c) {
                focused.hasFocus = false;
                focused = null;
                return;
            }
        }
    }

    public void addCommand(MenuCommand cmd) {
        commands.addElement(cmd);
    }

    public void addCommand(MenuCommand cmd, int index) {
        // An index past the end appends; a negative index makes insertElementAt throw.
        commands.insertElementAt(cmd, Math.min(index, commands.size()));
    }

    public void removeAllCommands() {
        commands.removeAllElements();
    }

    public void addCommandListener(Command l) {
        commandListeners.addElement(l);
    }

    public void removeCommandListener(Command l) {
        commandListeners.removeElement(l);
    }

    public void setBackCommand(MenuCommand cmd) {
        backCommand = cmd;
    }

    public boolean isSoftKeysSwapped() {
        return UIManager.getInstance().getLookAndFeel().reverseSoftButtons;
    }

    public int getSoftButtonCount() {
        return 2;
    }

    /**
     * Places the command menu at the bottom of the form and waits for the choice.
     */
    protected MenuCommand showMenuDialog(Dialog dialog) {
        // The menu's top edge is the form's height minus the menu's content and soft bar, clamped
        // at 0. Example: form 320 high, content 100, bar 20 gives a top margin of 200.
        int h = dialog.getContentPane().getPreferredSize().getHeight() + softBarHeight();
        return dialog.show(Math.max(0, getHeight() - h), 0, 0, 0, true);
    }

    void fireCommand(MenuCommand cmd) {
        CommandEvent evt = new CommandEvent(cmd);
        // Listeners are copied first, so a listener that adds or removes listeners while handling
        // the event does not shift this loop.
        Vector listeners = new Vector();
        for (int i = 0; i < commandListeners.size(); i++) {
            listeners.addElement(commandListeners.elementAt(i));
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((Command) listeners.elementAt(i)).onCommand(evt);
        }
    }

    public void onKey(int key) {
        // Keys -1 to -4 move the focus; -2 and -4 move it forward and -1 and -3 move it back.
        if (key <= -1 && key >= -4) {
            moveFocus(key == -2 || key == -4);
        } else if (key == -5) {
            // Fire on a menu button chooses its command; on a plain button it tells its action
            // listeners; on anything else it does nothing.
            if (focused instanceof Button) {
                Button b = (Button) focused;
                if (b.command != null) {
                    fireCommand(b.command);
                } else {
                    b.press();
                }
            }
        } else if (focused instanceof InputField) {
            ((InputField) focused).keyTyped(key);
        } else if (key == -8 && backCommand != null) {
            fireCommand(backCommand);
        }
    }

    /**
     * The soft keys reach the commands whatever the form's onKey does with other keys.
     */
    void softKey(int key) {
        // In a command menu, -6 chooses the focused entry through onKey; any other soft key
        // disposes the menu with no result.
        if (menu) {
            if (key == -6) {
                onKey(-5);
            } else {
                ((Dialog) this).dispose();
            }
        } else if (commands.size() == 1) {
            // With exactly one command, the soft key runs it at once; with none, nothing happens.
            fireCommand((MenuCommand) commands.elementAt(0));
        } else if (commands.size() > 1) {
            // With several commands, a menu dialog is built, one button per command carrying it in
            // the command field. showMenuDialog waits until a choice or cancel disposes the
            // dialog. Only then is the chosen command fired on this form.
            Dialog dialog = new Dialog();
            dialog.menu = true;
            Container list = new Container();
            for (int i = 0; i < commands.size(); i++) {
                MenuCommand cmd = (MenuCommand) commands.elementAt(i);
                Button b = new Button(cmd.getName());
                b.command = cmd;
                list.addComponent(b);
            }
            dialog.addComponent(list);
            MenuCommand chosen = showMenuDialog(dialog);
            if (chosen != null) {
                fireCommand(chosen);
            }
        }
    }

    private void moveFocus(boolean down) {
        Vector list = new Vector();
        contentPane.collectFocusable(list);
        TreeNodeBase next = null;
        // When the focus is missing or outside the content pane, the first focusable component
        // gets it; an empty list leaves next null.
        if (focused == null || list.indexOf(focused) < 0) {
            next = list.isEmpty() ? null : (TreeNodeBase) list.elementAt(0);
        } else if ((down ? focused.focusDown : focused.focusUp) != null) {
            next = down ? focused.focusDown : focused.focusUp;
        } else {
            int i = list.indexOf(focused) + (down ? 1 : -1);
            if (cyclicFocus) {
                // Example with 5 focusables: index 4 going forward gives 5, which wraps to 0;
                // index 0 going back gives -1, which wraps to 4. Without wrapping, these fall
                // outside the list and next becomes null.
                i = (i + list.size()) % list.size();
            }
            next = i >= 0 && i < list.size() ? (TreeNodeBase) list.elementAt(i) : null;
        }
        // When there is no target, the target is the current focus, or the target lies off screen,
        // the pane first scrolls by half its height. Example: height 200 and scroll 0 give a new
        // scroll of 100.
        if (contentPane.scrollable && (next == null || next == focused || !isVisible(next))) {
            int before = contentPane.getScrollY();
            contentPane.setScrollY(before + (down ? 1 : -1) * contentPane.getHeight() / 2);
            // If the scroll moved and the target is still absent or off screen, the focus stays
            // put, so the next key press scrolls further. If the scroll could not move, the focus
            // still goes to the target.
            if (contentPane.getScrollY() != before && (next == null || !isVisible(next))) {
                return;
            }
        }
        if (next != null) {
            setFocusedComponent(next);
            scrollToFocused();
        }
    }

    private boolean isVisible(TreeNodeBase c) {
        int top = c.getAbsoluteY();
        int paneTop = contentPane.getAbsoluteY();
        // A component counts as visible when any part of it overlaps the pane vertically.
        return top + c.height > paneTop && top < paneTop + contentPane.height;
    }

    private void scrollToFocused() {
        if (!contentPane.scrollable || focused == null) {
            return;
        }
        // This is the component's top within the whole scrolled content. It is found by taking its
        // offset from the pane's top on screen and adding the current scroll.
        int top = focused.getAbsoluteY() - contentPane.getAbsoluteY() + contentPane.getScrollY();
        // Example: pane height 200, scroll 100, component top 350 and height 40. Its bottom at 390
        // is past 300, so the scroll becomes 190; setScrollY still clamps it.
        if (top < contentPane.getScrollY()) {
            contentPane.setScrollY(top);
        } else if (top + focused.height > contentPane.getScrollY() + contentPane.height) {
            contentPane.setScrollY(top + focused.height - contentPane.height);
        }
    }

    int softBarHeight() {
        // With no commands there is no bar, and the content gets the full height.
        return commands.isEmpty() ? 0 : Font.getDefaultFont().getHeight() + 4;
    }

    /** Height of title, content and soft bar, with this form's insets. */
    int packedHeight() {
        LayoutData s = getStyle();
        // Insets 0 and 2 are top and bottom, as in layoutForm; Dialog.showPacked uses this height
        // to size itself.
        int h = s.inset(0) + s.inset(2) + softBarHeight() + contentPane.getPreferredSize().getHeight();
        return titleComponent == null ? h : h + titleComponent.getPreferredSize().getHeight();
    }

    /**
     * Lays out title and content; when nothing has the focus, the first focusable component gets it.
     */
    void layoutForm() {
        LayoutData s = getStyle();
        int top = s.inset(0), left = s.inset(1);
        int w = width - left - s.inset(3);
        int bottom = height - s.inset(2) - softBarHeight();
        if (titleComponent != null) {
            // The width is set before the preferred size is read, so a title whose height depends
            // on its width is measured at the final width.
            titleComponent.setWidth(w);
            int th = titleComponent.getPreferredSize().getHeight();
            titleComponent.setBounds(left, top, w, th);
            if (titleComponent instanceof Container) {
                ((Container) titleComponent).layoutContainer();
            }
            top += th;
        }
        // The content takes what is left between the title and the soft bar, and never a negative
        // height.
        contentPane.setBounds(left, top, w, Math.max(0, bottom - top));
        contentPane.layoutContainer();
        if (focused == null) {
            Vector list = new Vector();
            contentPane.collectFocusable(list);
            if (!list.isEmpty()) {
                setFocusedComponent((TreeNodeBase) list.elementAt(0));
            }
        }
    }

    void paintForm(Graphics g) {
        // Children paint in coordinates relative to the form; the finally block restores the
        // origin even if painting throws.
        g.translate(x, y);
        try {
            paintComponent(g);
        } finally {
            g.translate(-x, -y);
        }
    }

    void paintContent(Graphics g, LayoutData s, int cx, int cy, int w, int h) {
        TreeNodeBase[] parts = {titleComponent, contentPane};
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != null) {
                // Title and content pane are each drawn at their own offset; the content pane does
                // its own clipping and scrolling.
                g.translate(parts[i].x, parts[i].y);
                parts[i].paintComponent(g);
                g.translate(-parts[i].x, -parts[i].y);
            }
        }
        if (!commands.isEmpty()) {
            int barH = softBarHeight();
            // The bar sits just inside the bottom inset, below where layoutForm ends the content.
            int barY = height - s.inset(2) - barH;
            g.setColor(0x1d6b99);
            g.fillRect(0, barY, width, barH);
            g.setColor(0xffffff);
            g.setFont(Font.getDefaultFont());
            // The left label is "Select" in a menu, the name of the only command, or "Menu" when
            // there are several. Each text is localized with these words as fallback.
            String left = menu ? UIManager.getInstance().localize("select", "Select")
                : commands.size() == 1 ? ((MenuCommand) commands.elementAt(0)).getName()
                : UIManager.getInstance().localize("menu", "Menu");
            g.drawString(left, 4, barY + 2);
            if (menu) {
                String cancel = UIManager.getInstance().localize("cancel", "Cancel");
                // The cancel label is drawn only in menu mode, right-aligned 4 pixels from the
                // edge.
                g.drawString(cancel, width - 4 - Font.getDefaultFont().stringWidth(cancel), barY + 2);
            }
        }
    }
}
