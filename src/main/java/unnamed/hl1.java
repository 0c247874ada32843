package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text helpers as CommonKt calls them. */
public final class hl1 {
    private hl1() {
    }

    /** trim() */
    public static CharSequence r0(CharSequence s) {
        return StringsKt.trim(s);
    }

    /** substringBeforeLast(delimiter) */
    public static String p0(String s, char delimiter) {
        return StringsKt.substringBeforeLast(s, delimiter, s);
    }

    /** contains(char) */
    public static boolean V(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    /** isBlank() */
    public static boolean b0(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    /** take(n), its arguments swapped */
    public static String q0(int n, String s) {
        return StringsKt.take(s, n);
    }

    /** removeSuffix(suffix) */
    public static String g0(String s, CharSequence suffix) {
        return StringsKt.removeSuffix(s, suffix);
    }
}
