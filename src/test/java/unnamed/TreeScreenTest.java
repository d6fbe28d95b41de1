/*
 * Checks that firing on a TreeScreen node expands it, adding its children in a Container of their
 * own, and that firing again collapses it. The TreeScreen gets its children from the lambda: "Thời
 * sự" yields the one child "Bóng đá", and any other parent, including the root, yields the two
 * top-level items. The loop at the end checks that no Container is left after collapsing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class TreeScreenTest {
    @Test
    public void aNodesCommandExpandsAndCollapsesIt() throws Exception {
        jalsanix.ui.Emulator.startToNewsList();
        Vector items = new Vector();
        items.addElement("Thời sự");
        items.addElement("Thế giới");
        Vector children = new Vector();
        children.addElement("Bóng đá");
        TreeScreen tree = new TreeScreen(parent -> "Thời sự".equals(parent) ? children : items);
        BaseForm form = new BaseForm();
        form.addComponent(tree);
        form.show();
        jalsanix.ui.Emulator.key(-5);
        // the node's own children come in a container of their own, indented one level
        jalsanix.ui.Emulator.waitFor(() -> tree.getComponentCount() == 3);
        Container sub = (Container) tree.getComponentAt(2);
        assertEquals(1, sub.getComponentCount());
        assertEquals("Bóng đá", ((Button) sub.getComponentAt(0)).getText());
        assertEquals(15, sub.getComponentAt(0).getStyle().padding[1]);
        assertEquals("true", tree.getComponentAt(0).getProperty("TREE_NODE_EXPANDED"));
        jalsanix.ui.Emulator.key(-5);
        jalsanix.ui.Emulator.waitFor(() -> tree.getComponentCount() == 1);
        // Collapsing clears the TREE_NODE_EXPANDED property rather than setting it to "false".
        assertNull(tree.getComponentAt(0).getProperty("TREE_NODE_EXPANDED"));
        for (int i = 0; i < tree.getComponentCount(); i++) {
            assertTrue(!(tree.getComponentAt(i) instanceof Container));
        }
    }
}
