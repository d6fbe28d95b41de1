package unnamed;

/**
 * What a Command listener gets: the very MenuCommand that was chosen, or null for a button press.
 */
public class CommandEvent {
    private MenuCommand command;

    public CommandEvent(MenuCommand command) {
        this.command = command;
    }

    public MenuCommand getCommand() {
        return command;
    }
}
