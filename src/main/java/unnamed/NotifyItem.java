package unnamed;

import java.util.Vector;

/**
 * A notice. id also orders the notices; imageUrl is the address of its image.
 */
public class NotifyItem {
    public int id;
    public String title = "";
    public String content = "";
    public String date = "";
    public boolean smsConfirm;
    public String smsNumber = "";
    public String smsContent = "";
    public String imageUrl = "";

    /**
     * The line that toString writes (empty fields at its end may be trimmed off), or null for any
     * other text.
     */
    public static NotifyItem parse(String line) {
        Vector f = EForm.split(line, '\t', 9);
        if (f.size() != 9 || !f.elementAt(0).equals("T")) {
            return null;
        }
        try {
            NotifyItem item = new NotifyItem();
            item.id = Integer.parseInt((String) f.elementAt(1));
            item.title = (String) f.elementAt(2);
            item.content = (String) f.elementAt(3);
            item.date = (String) f.elementAt(4);
            item.smsConfirm = f.elementAt(5).equals("1");
            item.smsNumber = (String) f.elementAt(6);
            item.smsContent = (String) f.elementAt(7);
            item.imageUrl = (String) f.elementAt(8);
            return item;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String toString() {
        return "T\t" + id + "\t" + title + "\t" + content + "\t" + date + "\t" + (smsConfirm ? "1" : "0") + "\t"
            + smsNumber + "\t" + smsContent + "\t" + imageUrl;
    }
}
