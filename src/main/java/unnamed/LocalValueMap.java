package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

/** The composer's current CompositionLocalMap, held before it is stored on a layout node. */
public final class LocalValueMap implements Boxed {
    final CompositionLocalMap real;

    LocalValueMap(CompositionLocalMap real) {
        this.real = real;
    }

    @Override public Object unbox() {
        return real;
    }
}
