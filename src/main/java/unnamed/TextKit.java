/*
 * Entry point for Text as AboutScreenKt and ParagraphItemContent call it, passing everything on to
 * Lib.text.
 */
package unnamed;

/** material3 Text as AboutScreenKt and ParagraphItemContent call it (see {@link Lib#text}). */
public final class TextKit {
    private TextKit() {
    }

    public static void text(String text, Object modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object onTextLayout, Object style, lq composer, int changed, int changed1, int dflt) {
        // The two changed words are discarded here; only the default mask dflt reaches Lib.text.
        Lib.text(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
                softWrap, maxLines, minLines, onTextLayout, style, composer, dflt);
    }
}
