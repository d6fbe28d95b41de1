package unnamed;

import java.util.Vector;

/**
 * The items of a TreeScreen's nodes.
 */
public interface DataSource {
    Vector getItems();
}
