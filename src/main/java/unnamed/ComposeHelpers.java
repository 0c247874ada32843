package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

/** painterResource and TextUnit packing as MainActivityKt calls them (arguments swapped by R8). */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static Painter painterResource(lq composer, int id) {
        return PainterResources_androidKt.painterResource(id, composer.unwrap(), 0);
    }

    /** TextUnit(value, unitType) packed. */
    public static long pack(float value, long unitType) {
        return TextUnitKt.pack(unitType, value);
    }
}
