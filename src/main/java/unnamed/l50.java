/*
 * Loads a drawable resource as a Painter through the composer and wraps it in j01.
 */
package unnamed;

import androidx.compose.ui.res.PainterResources_androidKt;

/** painterResource ({@link #K}). */
public final class l50 {
    private l50() {
    }

    public static j01 K(lq composer, int id) {
        return new j01(PainterResources_androidKt.painterResource(id, composer.unwrap(), 0));
    }
}
