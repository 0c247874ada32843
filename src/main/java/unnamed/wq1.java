/*
 * Supplies a text-style provider and a Text call. a unwraps nr1's style and the content lambda for
 * ProvideTextStyle, and b forwards all its text arguments to Lib.text.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import kotlin.jvm.functions.Function2;

/** material3 ProvideTextStyle ({@link #a}) and Text ({@link #b}, see {@link Lib#text}). */
public final class wq1 {
    private wq1() {
    }

    public static void a(nr1 style, Object content, lq composer, int changed) {
        // The changed flags are replaced by 0.
        TextKt.ProvideTextStyle(style.real, (Function2) Lib.content(content), composer.unwrap(), 0);
    }

    public static void b(String text, Object modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object onTextLayout, Object style, lq composer, int changed, int changed1, int dflt) {
        // Both changed words are dropped, and the defaults mask dflt goes through unchanged.
        Lib.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
                softWrap, maxLines, minLines, onTextLayout, style, composer, dflt);
    }
}
