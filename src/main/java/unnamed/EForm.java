/*
 * Turns reply text into a page number, a page count and a list of typed items, and toString writes
 * them back in the same layout, so a stored form parses again. The header and each line are cut
 * with split, which NotifyItem.parse also uses. Any line that fails to read discards the whole
 * reply rather than keeping part of it.
 */
package unnamed;

import java.util.Vector;

/**
 * A server reply, also kept in RMS as its text: a first line "page TAB totalPages", then one line
 * an item, its kind first: C category (id, name), N news (id, articleId, title, time, description,
 * image address), P article part (is image 1/0, title, text, image address), T notice (see
 * NotifyItem).
 */
public class EForm {
    public int page;
    public int totalPages;
    /**
     * Mixed objects in line order: CategoryInfo, NewsItem, ArticlePart or NotifyItem.
     */
    public Vector items = new Vector();

    /**
     * Null when the text is not a reply.
     */
    public static EForm parse(String text) {
        Vector lines = split(text, '\n', 1);
        // Padding to 2 means a header such as "3" becomes ["3", ""], and the missing total fails
        // in parseInt instead of at elementAt.
        Vector head = split((String) lines.elementAt(0), '\t', 2);
        EForm form = new EForm();
        try {
            form.page = Integer.parseInt(((String) head.elementAt(0)).trim());
            form.totalPages = Integer.parseInt(((String) head.elementAt(1)).trim());
            for (int i = 1; i < lines.size(); i++) {
                String line = (String) lines.elementAt(i);
                // Pads to 7 pieces, so "C\t5\tSport" becomes ["C","5","Sport","","","",""] and
                // fields trimmed off a reply's end read as empty strings.
                Vector f = split(line, '\t', 7);
                String kind = (String) f.elementAt(0);
                if (kind.equals("C")) {
                    CategoryInfo c = new CategoryInfo();
                    c.id = Integer.parseInt((String) f.elementAt(1));
                    c.name = (String) f.elementAt(2);
                    form.items.addElement(c);
                } else if (kind.equals("N")) {
                    NewsItem n = new NewsItem();
                    n.id = Integer.parseInt((String) f.elementAt(1));
                    n.articleId = Integer.parseInt((String) f.elementAt(2));
                    n.title = (String) f.elementAt(3);
                    n.timeText = (String) f.elementAt(4);
                    n.description = (String) f.elementAt(5);
                    n.imageUrl = (String) f.elementAt(6);
                    form.items.addElement(n);
                } else if (kind.equals("P")) {
                    ArticlePart p = new ArticlePart();
                    // Only the exact text "1" counts; "0", an empty field or anything else gives
                    // false.
                    p.isImage = f.elementAt(1).equals("1");
                    p.title = (String) f.elementAt(2);
                    p.text = (String) f.elementAt(3);
                    p.imageUrl = (String) f.elementAt(4);
                    form.items.addElement(p);
                } else if (NotifyItem.parse(line) != null) {
                    form.items.addElement(NotifyItem.parse(line));
                } else {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return form;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(page).append('\t').append(totalPages);
        for (int i = 0; i < items.size(); i++) {
            Object o = items.elementAt(i);
            sb.append('\n');
            if (o instanceof CategoryInfo) {
                CategoryInfo c = (CategoryInfo) o;
                sb.append("C\t").append(c.id).append('\t').append(c.name);
            } else if (o instanceof NewsItem) {
                NewsItem n = (NewsItem) o;
                sb.append("N\t").append(n.id).append('\t').append(n.articleId).append('\t').append(n.title).append('\t')
                    .append(n.timeText).append('\t').append(n.description).append('\t').append(n.imageUrl);
            } else if (o instanceof ArticlePart) {
                ArticlePart p = (ArticlePart) o;
                sb.append("P\t").append(p.isImage ? "1" : "0").append('\t').append(p.title).append('\t').append(p.text)
                    .append('\t').append(p.imageUrl);
            } else {
                // Other items, such as a NotifyItem, write their own toString, which for a notice
                // is its T line.
                sb.append(o);
            }
        }
        return sb.toString();
    }

    /**
     * Every piece between separators, empty ones too, and empty ones added up to count: a
     * reply comes trimmed.
     */
    static Vector split(String s, char separator, int count) {
        Vector out = new Vector();
        int start = 0;
        for (int i = s.indexOf(separator); i >= 0; i = s.indexOf(separator, start)) {
            out.addElement(s.substring(start, i));
            start = i + 1;
        }
        out.addElement(s.substring(start));
        while (out.size() < count) {
            out.addElement("");
        }
        return out;
    }
}
