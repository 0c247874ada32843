package unnamed;

import kotlin.text.StringsKt;

/** String.startsWith(prefix, ignoreCase). */
public final class ol1 {
    private ol1() {
    }

    public static boolean R(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
