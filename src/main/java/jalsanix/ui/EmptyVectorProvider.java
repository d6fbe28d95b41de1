/*
 * Data source that ignores its MainMenu argument and the parent, returning a new empty Vector on
 * every call.
 */
package jalsanix.ui;

import java.util.Vector;

import unnamed.DataSource;

final class EmptyVectorProvider implements DataSource
{
    EmptyVectorProvider(final MainMenu mainMenu) {
    }
    
    public final Vector getItems(Object parent) {
        return new Vector();
    }
}
