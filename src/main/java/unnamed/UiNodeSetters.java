package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** The layout node's factory and updaters (ComposeUiNode.Companion), as an inlined Layout uses them. */
public final class UiNodeSetters {
    private UiNodeSetters() {
    }

    public static final NodeConstructor CONSTRUCTOR = new NodeConstructor(ComposeUiNode.Companion.getConstructor());
    public static final NodeSetter SET_MEASURE_POLICY = new NodeSetter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodeSetter SET_LOCALS = new NodeSetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter SET_KEY_HASH = new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final NodeSetter SET_MODIFIER = new NodeSetter(ComposeUiNode.Companion.getSetModifier());
    /** ApplyOnDeactivatedNodeAssertion (not a modifier block, despite the name). */
    public static final NodeBlock MODIFIER_BLOCK = new NodeBlock(ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
}
