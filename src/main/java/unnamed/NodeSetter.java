package unnamed;

import kotlin.jvm.functions.Function2;

/** One of ComposeUiNode's setters (node, value) -> Unit, as the singleton files hold it. */
public final class NodeSetter {
    final Function2<?, ?, ?> real;

    NodeSetter(Function2<?, ?, ?> real) {
        this.real = real;
    }
}
