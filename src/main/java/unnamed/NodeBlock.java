package unnamed;

import kotlin.jvm.functions.Function1;

/** A node block (node) -> Unit (ApplyOnDeactivatedNodeAssertion) as the singleton files hold it. */
public final class NodeBlock {
    final Function1<?, ?> real;

    NodeBlock(Function1<?, ?> real) {
        this.real = real;
    }
}
