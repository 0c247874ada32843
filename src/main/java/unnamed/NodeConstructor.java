package unnamed;

import kotlin.jvm.functions.Function0;

/** A layout node factory (ComposeUiNode.Constructor) as the singleton files hold it. */
public final class NodeConstructor {
    final Function0<?> real;

    NodeConstructor(Function0<?> real) {
        this.real = real;
    }
}
