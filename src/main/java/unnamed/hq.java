package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode.Companion (left behind by the inlined node set-up). */
public final class hq {
    private hq() {
    }

    public static final ComposeUiNode.Companion c = ComposeUiNode.Companion;
}
