package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** ComposeUiNode, of which the files read only the companion. */
public final class UiNode {
    private UiNode() {
    }

    public static final Object COMPANION = ComposeUiNode.Companion;
}
