package unnamed;

/**
 * Describes the animation of a TreeScreen's expand or collapse. Containers replace at once, so
 * nothing is animated.
 */
public final class TransitionFactory {
    public static TransitionFactory create(int type, boolean forward, int duration) {
        return new TransitionFactory();
    }
}
