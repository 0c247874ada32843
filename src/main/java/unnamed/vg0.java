/*
 * Forwards the AlertDialog arguments to Lib.alertDialog.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** material3 AlertDialog ({@link #a}, see {@link Lib#alertDialog}). */
public final class vg0 {
    private vg0() {
    }

    public static void a(Function0 onDismissRequest, Object confirmButton, Object modifier, Object dismissButton, Object title,
            Object text, Object shape, long containerColor, long iconContentColor, long titleContentColor,
            long textContentColor, Object properties, lq composer, int changed, int dflt) {
        // Every argument except changed goes on in order, including the defaults mask dflt; the
        // changed flags stop here.
        Lib.alertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, containerColor,
                iconContentColor, titleContentColor, textContentColor, properties, composer, dflt);
    }
}
