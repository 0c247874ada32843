package unnamed;

import androidx.compose.ui.Alignment;

/** An Alignment.Vertical as the singleton files hold it. */
public final class VerticalAlignment implements Boxed {
    final Alignment.Vertical real;

    VerticalAlignment(Alignment.Vertical real) {
        this.real = real;
    }

    @Override public Object unbox() {
        return real;
    }
}
