package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** updateChangedFlags under the name of MainActivityKt and AboutScreenKt. */
public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
