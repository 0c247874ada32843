package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** material3 TextButton ({@link #e}) and graphicsLayer ({@link #z}). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class um {
    private um() {
    }

    /**
     * TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
     * interactionSource, content). The app's build kept two of shape/colors/elevation/border (taken
     * here as shape and colors; the app always leaves them defaulted) and dropped interactionSource.
     */
    public static void e(Function0 onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object contentPadding, Object content, lq composer, int changed, int dflt) {
        ButtonKt.TextButton(onClick, Lib.modifier(modifier), enabled, (Shape) Boxed.real(shape),
                (ButtonColors) Boxed.real(colors), (ButtonElevation) null, (BorderStroke) null,
                (PaddingValues) Boxed.real(contentPadding), null, (Function3) Lib.content(content),
                composer.unwrap(), 0, dflt);
    }

    public static pr0 z(pr0 modifier, float scale, Object unused, int dflt) {
        return UiOps.graphicsLayer(modifier, scale, dflt);
    }
}
