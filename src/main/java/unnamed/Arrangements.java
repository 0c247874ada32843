package unnamed;

import androidx.compose.foundation.layout.Arrangement;

/** Default arrangements of the inlined Row (Start) and Column (Top). */
public final class Arrangements {
    private Arrangements() {
    }

    public static final Arrangement.Horizontal ROW_DEFAULT = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical COLUMN_DEFAULT = Arrangement.INSTANCE.getTop();
}
