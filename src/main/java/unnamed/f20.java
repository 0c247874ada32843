package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** updateChangedFlags, as the restart blocks of CommonKt and the theme call it. */
public final class f20 {
    private f20() {
    }

    public static int Y(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
