package unnamed;

import androidx.compose.ui.ComposedModifierKt;

/** materializeModifier: a node's modifier with its composed parts resolved. */
public final class fu1 {
    private fu1() {
    }

    public static pr0 y(lq composer, pr0 modifier) {
        return new pr0(ComposedModifierKt.materializeModifier(composer.unwrap(), modifier.real));
    }
}
