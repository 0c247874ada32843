package unnamed;

import androidx.compose.ui.ComposedModifierKt;

/** materializeModifier: a node's modifier with its composed parts resolved. */
public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static UiModifier materialize(lq composer, pr0 modifier) {
        return new UiModifier(ComposedModifierKt.materializeModifier(composer.unwrap(), modifier.real));
    }
}
