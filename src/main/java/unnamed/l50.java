package unnamed;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

/** painterResource ({@link #K}) and the sp units ({@link #z}, {@link #y}). */
public final class l50 {
    private l50() {
    }

    public static j01 K(lq composer, int id) {
        return new j01(PainterResources_androidKt.painterResource(id, composer.unwrap(), 0));
    }

    public static long z(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long y(double value) {
        return TextUnitKt.getSp(value);
    }
}
