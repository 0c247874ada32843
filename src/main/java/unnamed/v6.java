/*
 * Provides one composition-local value to a content lambda, unwrapping the content and the
 * composer for CompositionLocalProvider.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import kotlin.jvm.functions.Function2;

/** CompositionLocalProvider(value, content). */
public final class v6 {
    private v6() {
    }

    public static void a(ProvidedValue<?> value, Object content, lq composer, int changed) {
        // The caller's changed flags are dropped, and 0 is passed.
        CompositionLocalKt.CompositionLocalProvider(value, (Function2) Lib.content(content),
                composer.unwrap(), 0);
    }
}
