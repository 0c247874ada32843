package unnamed;

import androidx.compose.ui.Alignment;

/** Alignments of the inlined Row and Column in the settings buy card. */
public final class Alignments {
    private Alignments() {
    }

    // --- ComposableSingletons$SettingsScreenKt ---
    /** The buy card row's explicit vertical alignment: Alignment.CenterVertically. */
    public static final VerticalAlignment ROW_VERTICAL = new VerticalAlignment(Alignment.Companion.getCenterVertically());
    /** Column's default horizontal alignment: Alignment.Start. */
    public static final Alignment.Horizontal COLUMN_HORIZONTAL = Alignment.Companion.getStart();
}
