/*
 * Gathers scrolling and stream helpers: the top arrangement, a remembered scroll state, a
 * vertical-scroll modifier and closeFinally. Each forwards to the library with unwrapped or
 * adapter values.
 */
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import java.io.Closeable;
import kotlin.io.CloseableKt;

/** Arrangement.Top, rememberScrollState, Modifier.verticalScroll and use's closeFinally under AboutScreenKt's name. */
public final class CommonKit {
    private CommonKit() {
    }

    public static final Arrangement.Vertical top = Arrangement.INSTANCE.getTop();

    public static sc1 rememberScrollState(lq composer) {
        // The initial position is 0, and the final 1 is the defaults mask that marks that initial
        // value as defaulted.
        return new sc1(ScrollKt.rememberScrollState(0, composer.unwrap(), 0, 1));
    }

    public static UiModifier verticalScroll(pr0 modifier, sc1 state) {
        return new UiModifier(UiOps.verticalScroll(modifier, state).real);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
