/*
 * painter loads a drawable resource through Compose's painterResource and wraps it in
 * ImagePainter. sp converts an int to a TextUnit in sp.
 */
package unnamed;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

/** painterResource and sp as the singleton files call them. */
public final class UiResources {
    private UiResources() {
    }

    public static ImagePainter painter(lq composer, int id) {
        return new ImagePainter(PainterResources_androidKt.painterResource(id, composer.unwrap(), 0));
    }

    /**
     * The result is the TextUnit in its packed long form, the unboxed shape in which the files
     * carry it.
     */
    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }
}
