package unnamed;

/**
 * A command of a form's menu: its label and id.
 */
public class MenuCommand {
    private String name;
    private int id;

    public MenuCommand(String name) {
        this(name, 0);
    }

    public MenuCommand(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
