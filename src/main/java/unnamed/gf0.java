package unnamed;

/** rememberComposableLambda(key, tracked = true, block, composer) as CommonKt and the theme call it. */
public final class gf0 {
    private gf0() {
    }

    public static ComposableLambdaHolder F(int key, Object block, lq composer) {
        return ComposableLambdas.remember(key, block, composer);
    }
}
