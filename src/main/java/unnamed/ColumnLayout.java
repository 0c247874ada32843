/*
 * Builds a Column's measure policy from an arrangement and alignment on the unwrapped composer,
 * and wraps the result in ColumnMeasurePolicy.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

/** columnMeasurePolicy, the measuring part of an inlined Column. */
public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static ColumnMeasurePolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
            lq composer, int changed) {
        // Passes 0 as the changed flags, whatever value the caller gave.
        return new ColumnMeasurePolicy(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer.unwrap(), 0));
    }
}
