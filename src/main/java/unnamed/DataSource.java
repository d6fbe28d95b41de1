package unnamed;

import java.util.Vector;

/**
 * The children of a TreeScreen's node; a null parent asks for the top-level nodes.
 */
public interface DataSource {
    Vector getItems(Object parent);
}
