package unnamed;

/**
 * A TreeScreen's selection. Nothing reads it yet.
 */
final class SelectionState {
}
