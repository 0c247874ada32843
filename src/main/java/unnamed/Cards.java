package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function3;

/** material3 Card as AboutScreenKt calls it. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class Cards {
    private Cards() {
    }

    /**
     * Card(modifier, shape, colors, elevation, border, content). The app's build kept three of
     * shape/colors/elevation/border and dropped the $default mask, since the app always leaves them
     * defaulted: bits 1-4 of the real mask.
     */
    public static void card(Object modifier, Object p1, Object p2, Object p3, Object content, lq composer, int changed) {
        CardKt.Card(Lib.modifier(modifier), (Shape) null, (CardColors) null, (CardElevation) null, (BorderStroke) null,
                (Function3) Lib.content(content), composer.unwrap(), 0, 0b11110);
    }
}
