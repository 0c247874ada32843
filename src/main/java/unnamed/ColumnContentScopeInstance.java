/*
 * A single shared ColumnContentScope whose unbox yields the library's ColumnScopeInstance, so
 * Boxed.real turns it into the real scope.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScopeInstance;

/** ColumnScopeInstance under AboutScreenKt's name. */
public final class ColumnContentScopeInstance implements ColumnContentScope {
    public static final ColumnContentScopeInstance INSTANCE = new ColumnContentScopeInstance();

    private ColumnContentScopeInstance() {
    }

    @Override public Object unbox() {
        return ColumnScopeInstance.INSTANCE;
    }
}
