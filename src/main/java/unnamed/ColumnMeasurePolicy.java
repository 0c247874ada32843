package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

/** A Column's MeasurePolicy as the singleton files hold it. */
public final class ColumnMeasurePolicy implements Boxed {
    final MeasurePolicy real;

    ColumnMeasurePolicy(MeasurePolicy real) {
        this.real = real;
    }

    @Override public Object unbox() {
        return real;
    }
}
