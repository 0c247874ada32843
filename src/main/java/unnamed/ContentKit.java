package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import java.io.Reader;
import kotlin.io.TextStreamsKt;

/** Spacer ({@link #spacer}, arguments swapped by R8) and Reader.readText ({@link #readText}). */
public final class ContentKit {
    private ContentKit() {
    }

    public static void spacer(lq composer, pr0 modifier) {
        SpacerKt.Spacer(modifier.real, composer.unwrap(), 0);
    }

    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
