/*
 * Wraps rememberComposableLambda so that callers using either name get a ComposableLambdaHolder
 * whose lambda is remembered on the real composer under the given key.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/** rememberComposableLambda under the names of MainActivityKt and AboutScreenKt. */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    static ComposableLambdaHolder remember(int key, Object block, lq composer) {
        // Passes tracked as true and adapts the block with JavaBlock.of before the library
        // remembers it.
        return new ComposableLambdaHolder(
                ComposableLambdaKt.rememberComposableLambda(key, true, JavaBlock.of(block), composer.unwrap(), 0));
    }

    public static ComposableLambdaHolder composableLambda(int key, Object block, lq composer) {
        return remember(key, block, composer);
    }

    public static ComposableLambdaHolder rememberLambda(int key, Object block, lq composer) {
        return remember(key, block, composer);
    }
}
