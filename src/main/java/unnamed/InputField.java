package unnamed;

/**
 * One line of input typed on the keypad. In input mode "123" only digits are taken.
 */
public class InputField extends TextArea {
    private String inputMode = "";

    public InputField() {
        super("");
    }

    public void setInputMode(String mode) {
        inputMode = mode;
    }

    /**
     * A printable key code adds its character, the clear key (-8) takes the last one away.
     */
    void keyTyped(int keyCode) {
        String text = getText();
        if (keyCode == -8 && text.length() > 0) {
            setText(text.substring(0, text.length() - 1));
        } else if (keyCode >= 32 && text.length() < maxSize
            && (!inputMode.equals("123") || (keyCode >= '0' && keyCode <= '9'))) {
            setText(text + (char) keyCode);
        }
    }
}
