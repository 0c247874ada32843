package unnamed;

import androidx.compose.ui.graphics.painter.Painter;

/** A Painter as CommonKt holds it. */
public final class j01 implements Boxed {
    final Painter real;

    j01(Painter real) {
        this.real = real;
    }

    @Override public Object unbox() {
        return real;
    }
}
