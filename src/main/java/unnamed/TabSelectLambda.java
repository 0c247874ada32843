/*
 * Bottom bar click handlers that keep the onSelectTab callback and hand it, when invoked, to the
 * MainActivityKt select function chosen by tag. Tags 0, 1 and 2 are handled, and any other tag
 * throws IllegalStateException at invoke time rather than at construction.
 */
package unnamed;

import com.callenex.vpn.MainActivityKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The bottom bar's tab click handlers: tag 0 Vpn, 1 Servers, 2 Settings. */
public final class TabSelectLambda implements Function0 {
    private final Function1 onSelectTab;
    private final byte tag;

    public TabSelectLambda(Function1 onSelectTab, byte tag) {
        this.onSelectTab = onSelectTab;
        this.tag = tag;
    }

    @Override public Object invoke() {
        switch (tag) {
            case 0:
                MainActivityKt.selectVpnTab(onSelectTab);
                break;
            case 1:
                MainActivityKt.selectServersTab(onSelectTab);
                break;
            case 2:
                MainActivityKt.selectSettingsTab(onSelectTab);
                break;
            default:
                throw new IllegalStateException("TabSelectLambda: no lambda with tag " + tag);
        }
        // The Unit return lets the handler stand in for a Kotlin () -> Unit click lambda.
        return kotlin.Unit.INSTANCE;
    }
}
