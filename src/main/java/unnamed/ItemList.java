package unnamed;

import java.util.Vector;

/**
 * A growing list of strings.
 */
public class ItemList {
    private Vector items = new Vector();

    public void add(String item) {
        items.addElement(item);
    }

    public int size() {
        return items.size();
    }

    /**
     * Fills the array when it is large enough, else a new one.
     */
    public Object toArray(String[] array) {
        String[] out = array.length >= items.size() ? array : new String[items.size()];
        items.copyInto(out);
        return out;
    }
}
