package unnamed;

import kotlin.jvm.functions.Function0;

/** A layout node factory (ComposeUiNode.Constructor) as CommonKt holds it. */
public final class er {
    final Function0<?> real;

    er(Function0<?> real) {
        this.real = real;
    }
}
