/*
 * Builds a dialog that shows a title text and one or two choice buttons, picked by layoutMode, and
 * returns whichever MenuCommand is held in result once show returns. The constructor only stores
 * its inputs, so nothing is laid out or shown until createContent runs. Each button's listener is
 * built with this form, and through it can replace result with setResult or read the id array with
 * getIds.
 */
package jalsanix.ui;

import unnamed.BorderLayout;
import unnamed.Button;
import unnamed.MenuCommand;
import unnamed.Container;
import unnamed.Dialog;
import unnamed.Display;
import unnamed.GridLayout;
import unnamed.Resources;
import unnamed.TextArea;

public final class ArticleListForm
    extends Dialog {

    private String title;
    private Resources theme;
    private int layoutMode;
    private String titles[];
    private int ids[];
    private int topOffset;
    private int contentHeight;
    private int padX;
    private int padY;
    private MenuCommand result = new MenuCommand("");
    Dialog self = this;
    public ArticleListForm(String title,
                           int layoutMode,
                           String titles[],
                           int ids[], Resources theme) {
        super("");
        setLayout(new GridLayout(2));

        this.title = title;
        this.layoutMode = layoutMode;
        this.titles = titles;
        this.ids = ids;
        this.theme = theme;
    }

    public final MenuCommand createContent() {

        TextArea firstLabel = new TextArea(title, 3,
                                30);
        firstLabel.setTextAlignment(4);
        firstLabel.setFocusable(false);
        firstLabel.setFocusPainted(false);
        firstLabel.setScrollVisible(false);
        firstLabel.recalculateSize();
        // The title block counts as its preferred height plus 50, and contentHeight is what is
        // left of the display after the 50-pixel top offset and that block. For a 320-pixel
        // display and a 40-pixel label, labelHeight is 90 and contentHeight is 320 - 50 - 90 =
        // 180.
        int labelHeight = firstLabel.getPreferredH() + 50;
        topOffset = 50;
        contentHeight = (Display.getInstance().getDisplayHeight() - topOffset) - labelHeight;
        padX = 10;
        padY = 10;
        addComponent(firstLabel);
        // Mode 1 needs at least one entry in titles and mode 2 at least two. Any other mode shows
        // only the title text.
        switch (layoutMode) {
            case 1:
                Button firstA[] = new Button[1];
                firstA[0] = new Button(titles[0]);
                firstA[0].setAlignment(4);
                // Unfocused buttons use the theme's "Sapo" font and focused ones use its "global"
                // font.
                firstA[0].getStyle().setFont(theme.getFont("Sapo"));
                firstA[0].getSelectedStyle().setFont(theme.getFont(
                        "global"));
                firstA[0].addActionListener(
                               new ListCommandHandler(this));
                addComponent(firstA[0]);
                break;
            case 2:
                Container midContent = new Container(
                        new BorderLayout());
                Button itemA[] = new Button[2];
                itemA[0] = new Button(titles[0]);
                // Both buttons get a preferred width of 100 and sit West and East in one
                // BorderLayout row, each with its own listener.
                itemA[0].setPreferredW(100);
                itemA[0].setAlignment(4);
                itemA[0].getStyle().setFont(theme.getFont("Sapo"));
                itemA[0].getSelectedStyle().setFont(theme.getFont(
                        "global"));
                itemA[0].addActionListener(
                        new FirstChoiceListener(this));
                itemA[1] = new Button(titles[1]);
                itemA[1].setPreferredW(100);
                itemA[1].setAlignment(4);
                itemA[1].getStyle().setFont(theme.getFont("Sapo"));
                itemA[1].getSelectedStyle().setFont(theme.getFont(
                        "global"));
                itemA[1].addActionListener(
                        new SecondChoiceListener(this));
                midContent.addComponent("West", itemA[0]);
                midContent.addComponent("East", itemA[1]);
                addComponent(midContent);
                break;
        }
        show(topOffset, contentHeight, padX, padY, false);

        // Returns whatever command is held after show returns. It stays the empty command unless
        // setResult replaced it.
        return result;
    }

    /**
     * Lets listener code outside the instance replace the command that createContent returns, and
     * gives back the command it just stored.
     */
    static MenuCommand setResult(ArticleListForm alf, MenuCommand command) {
        alf.result = command;
        return alf.result;
    }

    /**
     * Returns the array passed to the constructor itself, not a copy, so changes made through it
     * are seen by the form.
     */
    static int[] getIds(ArticleListForm alf) {
        return alf.ids;
    }
}
