/*
 * Holds the start horizontal alignment, read once at class load into r.
 */
package unnamed;

import androidx.compose.ui.Alignment;

/** Alignment.Start. */
public final class b4 {
    private b4() {
    }

    public static final Alignment.Horizontal r = Alignment.Companion.getStart();
}
