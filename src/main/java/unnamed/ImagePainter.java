package unnamed;

import androidx.compose.ui.graphics.painter.Painter;

/** A Painter (painterResource) as the singleton files hold it. */
public final class ImagePainter implements Boxed {
    final Painter real;

    ImagePainter(Painter real) {
        this.real = real;
    }

    @Override public Object unbox() {
        return real;
    }
}
