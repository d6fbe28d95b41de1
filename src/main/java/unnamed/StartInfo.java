package unnamed;

/**
 * The server's reply to a start request.
 */
public class StartInfo {
    public String text;

    public static StartInfo parse(String text) {
        StartInfo info = new StartInfo();
        info.text = text;
        return info;
    }
}
