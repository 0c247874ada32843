package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

/** The composer's current CompositionLocalMap as CommonKt holds it before storing it on a node. */
public final class h21 implements Boxed {
    final CompositionLocalMap real;

    h21(CompositionLocalMap real) {
        this.real = real;
    }

    @Override public Object unbox() {
        return real;
    }
}
