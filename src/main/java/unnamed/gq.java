/*
 * Reads ComposeUiNode.Companion's node factory and updater functions once, at class load, into
 * static fields. Inlined Layout code uses them to create a node and set its modifier, composition
 * locals, measure policy and composite key hash.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The layout node's factory and updaters (ComposeUiNode.Companion), as an inlined Layout uses them. */
public final class gq {
    private gq() {
    }

    /**
     * The factory is wrapped in er so callers pass it as a node constructor.
     */
    public static final er b = new er(ComposeUiNode.Companion.getConstructor());
    public static final Function2<?, ?, ?> c = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<?, ?, ?> d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<?, ?, ?> e = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<?, ?, ?> f = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function1<?, ?> g = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
}
