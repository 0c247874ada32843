package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;

/** columnMeasurePolicy, the measuring part of an inlined Column, under AboutScreenKt's name. */
public final class ColumnLayouts {
    private ColumnLayouts() {
    }

    public static LayoutMeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, HorizontalAlign alignment,
            lq composer, int changed) {
        return new LayoutMeasurePolicy(ColumnKt.columnMeasurePolicy(arrangement, alignment.real, composer.unwrap(), 0));
    }
}
