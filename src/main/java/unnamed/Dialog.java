package unnamed;

/**
 * A modal form shown over the current one. The show methods return once the dialog is disposed,
 * with the command that was chosen; any command chosen on it disposes it.
 */
public class Dialog extends BaseForm {
    boolean disposed;
    BaseForm previous;
    private MenuCommand result;

    public Dialog() {
        this("");
    }

    public Dialog(String title) {
        super(title);
        setUIID("Dialog");
        setBounds(0, 0, 0, 0);
    }

    /**
     * Placed with the given margins from the screen's edges.
     */
    public MenuCommand show(int top, int bottom, int left, int right, boolean includeTitle) {
        Display d = Display.getInstance();
        setBounds(left, top, d.getDisplayWidth() - left - right, d.getDisplayHeight() - top - bottom);
        return showModal();
    }

    /**
     * Nearly the whole screen, for content that may still be loading.
     */
    public void show() {
        show(20, 20, 10, 10, true);
    }

    /**
     * As high as its content needs, at "North", "South" or in the center.
     */
    public MenuCommand showPacked(String position, boolean modal) {
        Display d = Display.getInstance();
        int w = d.getDisplayWidth() - 20;
        setBounds(10, 0, w, d.getDisplayHeight());
        layoutForm();
        int h = Math.min(d.getDisplayHeight(), packedHeight());
        int top = "South".equals(position) ? d.getDisplayHeight() - h : "North".equals(position) ? 0 : (d.getDisplayHeight() - h) / 2;
        setBounds(10, top, w, h);
        if (modal) {
            return showModal();
        }
        open();
        return null;
    }

    private void open() {
        disposed = false;
        result = null;
        BaseForm current = Display.getInstance().getCurrent();
        if (current != this) {
            previous = current;
        }
        super.show();
    }

    private MenuCommand showModal() {
        open();
        Display.getInstance().waitWhileShown(this);
        return result;
    }

    public void dispose() {
        disposed = true;
        Display d = Display.getInstance();
        if (d.getCurrent() == this) {
            d.setCurrent(previous);
        }
    }

    void fireCommand(MenuCommand cmd) {
        result = cmd;
        dispose();
        super.fireCommand(cmd);
    }
}
