package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

/** A Row's MeasurePolicy as the singleton files hold it. */
public final class RowMeasurePolicy implements Boxed {
    final MeasurePolicy real;

    RowMeasurePolicy(MeasurePolicy real) {
        this.real = real;
    }

    @Override public Object unbox() {
        return real;
    }
}
