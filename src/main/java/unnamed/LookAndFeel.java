package unnamed;

/**
 * The look and feel switches that the MIDlet sets at start.
 */
public final class LookAndFeel {
    boolean reverseSoftButtons;
    boolean touchMenus;

    public void setReverseSoftButtons(boolean reverse) {
        reverseSoftButtons = reverse;
    }

    public void setTouchMenus(boolean touch) {
        touchMenus = touch;
    }
}
