package unnamed;

/**
 * Listener of menu commands and button presses.
 */
public interface Command {
    void onCommand(CommandEvent evt);
}
