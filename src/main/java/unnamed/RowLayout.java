/*
 * Builds a Row's measure policy through foundation's rowMeasurePolicy and wraps it as a
 * RowMeasurePolicy for the callers.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;

/** rowMeasurePolicy, the measuring part of an inlined Row. */
public final class RowLayout {
    private RowLayout() {
    }

    public static RowMeasurePolicy measurePolicy(Arrangement.Horizontal arrangement, VerticalAlignment alignment,
            lq composer, int changed) {
        // alignment.real and composer.unwrap() supply the foundation types; the caller's changed
        // flags are replaced by 0.
        return new RowMeasurePolicy(RowKt.rowMeasurePolicy(arrangement, alignment.real, composer.unwrap(), 0));
    }
}
