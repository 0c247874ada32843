package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

/**
 * mutableStateOf(value) (structural equality) under every name the files give it; reads and
 * writes go to the real snapshot state, so readers recompose as with the real one.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class StateBox implements vt0, MutableValue, Boxed {
    private final androidx.compose.runtime.MutableState real;

    StateBox(Object value) {
        this.real = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override public Object getValue() {
        return real.getValue();
    }

    @Override public void setValue(Object value) {
        real.setValue(value);
    }

    @Override public Object unbox() {
        return real;
    }
}
