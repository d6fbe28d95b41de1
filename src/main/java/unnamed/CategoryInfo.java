/*
 * Holds a category's id and name; the name doubles as its toString text.
 */
package unnamed;

/**
 * A news category.
 */
public class CategoryInfo {
    public int id;
    public String name;

    public String toString() {
        return name;
    }
}
