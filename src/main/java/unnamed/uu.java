/*
 * Exposes Arrangement.Top, a remembered scroll state, and a vertical-scroll modifier that uses
 * that state.
 */
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;

/** Arrangement.Top ({@link #d}), rememberScrollState ({@link #w}) and Modifier.verticalScroll ({@link #C}). */
public final class uu {
    private uu() {
    }

    public static final Arrangement.Vertical d = Arrangement.INSTANCE.getTop();

    public static sc1 w(lq composer) {
        // Initial offset 0 with default mask 1, so the parameter counts as defaulted; changed is
        // 0.
        return new sc1(ScrollKt.rememberScrollState(0, composer.unwrap(), 0, 1));
    }

    public static pr0 C(pr0 modifier, sc1 state) {
        return UiOps.verticalScroll(modifier, state);
    }
}
