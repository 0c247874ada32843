/*
 * Builds a Column's measure policy from a vertical arrangement and a horizontal alignment, and
 * wraps it in pn.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;

/** columnMeasurePolicy, the measuring part of an inlined Column. */
public final class nn {
    private nn() {
    }

    public static pn a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, lq composer, int changed) {
        // The caller's changed bits are ignored, and 0 is passed in their place.
        return new pn(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer.unwrap(), 0));
    }
}
