package unnamed;

import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.functions.Function0;

/** material3 AlertDialog ({@link #a}, see {@link Lib#alertDialog}) and Color(argb) ({@link #e}). */
public final class vg0 {
    private vg0() {
    }

    public static void a(Function0 onDismissRequest, Object confirmButton, Object modifier, Object dismissButton, Object title,
            Object text, Object shape, long containerColor, long iconContentColor, long titleContentColor,
            long textContentColor, Object properties, lq composer, int changed, int dflt) {
        Lib.alertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, containerColor,
                iconContentColor, titleContentColor, textContentColor, properties, composer, dflt);
    }

    /** Color(0xAARRGGBB) as a packed colour. */
    public static long e(long argb) {
        return ColorKt.Color(argb);
    }
}
