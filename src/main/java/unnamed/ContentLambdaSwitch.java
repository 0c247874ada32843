/*
 * Dispatches many capture-free composable bodies from a single class. Each instance stores only a
 * tag byte, and invoke casts the incoming composer and changed flags once, then calls the static
 * singleton method the tag selects. Tags 2 through 29 are all handled, with no gap, grouped by the
 * screen whose singletons they belong to. The switch does not list them in numeric order, which
 * has no effect on dispatch. Each handled tag returns Unit, and any other tag fails with an
 * IllegalStateException.
 */
package unnamed;

import com.callenex.vpn.ui.ComposableSingletons$AboutScreenKt;
import com.callenex.vpn.ui.ComposableSingletons$AppsScreenKt;
import com.callenex.vpn.ui.ComposableSingletons$CommonKt;
import com.callenex.vpn.ui.ComposableSingletons$ServersScreenKt;
import com.callenex.vpn.ui.ComposableSingletons$SettingsScreenKt;
import com.callenex.vpn.ui.ComposableSingletons$SubscriptionsScreenKt;
import com.callenex.vpn.ui.ComposableSingletons$VpnScreenKt;
import kotlin.jvm.functions.Function2;

/**
 * The app's capture-less composable lambdas (Function2(composer, changed)) held by the
 * ComposableSingletons classes, by tag. Tags 7-10 are CommonKt's; the other screens' singleton
 * files add theirs as those files compile.
 */
public final class ContentLambdaSwitch implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction; an unhandled value is accepted by the constructor and only fails once
     * invoke reaches the default branch.
     */
    public final byte a;

    public ContentLambdaSwitch(byte a) {
        this.a = a;
    }

    @Override public Object invoke(Object composer, Object changed) {
        // The cast comes before the switch, so a non-null composer of another type throws
        // ClassCastException even when the tag is unknown.
        UiComposer c = (UiComposer) composer;
        // Unboxing here means a null changed value throws NullPointerException before any body
        // runs.
        int ch = (Integer) changed;
        // Example: new ContentLambdaSwitch((byte) 13) invoked with a UiComposer and 0 runs
        // invokeRefreshSubscriptionsButton(c, 0) and returns Unit.
        switch (a) {
            // ComposableSingletons$AboutScreenKt
            case 2:
                ComposableSingletons$AboutScreenKt.invokeAboutTitle(c, ch);
                break;
            case 3:
                ComposableSingletons$AboutScreenKt.invokeBackIcon(c, ch);
                break;
            // ComposableSingletons$CommonKt
            case 7:
                ComposableSingletons$CommonKt.invokeDeleteConfirmTitle(c, ch);
                break;
            case 8:
                ComposableSingletons$CommonKt.invokeAddSubscriptionTitle(c, ch);
                break;
            case 9:
                ComposableSingletons$CommonKt.invokeSubscriptionUrlLabel(c, ch);
                break;
            case 10:
                ComposableSingletons$CommonKt.invokeManualSocksTitle(c, ch);
                break;
            // The apps, servers, settings, subscriptions and VPN screens' singletons.
            case 4:
                ComposableSingletons$AppsScreenKt.invokeAppsTitle(c, ch);
                break;
            case 5:
                ComposableSingletons$AppsScreenKt.invokeAppsBackIcon(c, ch);
                break;
            case 6:
                ComposableSingletons$AppsScreenKt.invokeAppsSearch(c, ch);
                break;
            case 11:
                ComposableSingletons$ServersScreenKt.invokeServersTitle(c, ch);
                break;
            case 12:
                ComposableSingletons$ServersScreenKt.invokeTestDelayButton(c, ch);
                break;
            case 13:
                ComposableSingletons$ServersScreenKt.invokeRefreshSubscriptionsButton(c, ch);
                break;
            case 14:
                ComposableSingletons$ServersScreenKt.invokeSearchButton(c, ch);
                break;
            case 15:
                ComposableSingletons$ServersScreenKt.invokeShareButton(c, ch);
                break;
            case 16:
                ComposableSingletons$ServersScreenKt.invokeDeleteButton(c, ch);
                break;
            case 17:
                ComposableSingletons$ServersScreenKt.invokeRefreshButton(c, ch);
                break;
            case 18:
                ComposableSingletons$ServersScreenKt.invokeDeleteItemButton(c, ch);
                break;
            case 19:
                ComposableSingletons$SettingsScreenKt.invokeSettingsEmpty(c, ch);
                break;
            case 20:
                ComposableSingletons$SettingsScreenKt.invokeSettingsTitle(c, ch);
                break;
            case 21:
                ComposableSingletons$SettingsScreenKt.invokeSettingsBackIcon(c, ch);
                break;
            case 22:
                ComposableSingletons$SettingsScreenKt.invokeBuyCard(c, ch);
                break;
            case 23:
                ComposableSingletons$SettingsScreenKt.invokeDnsUrlLabel(c, ch);
                break;
            case 24:
                ComposableSingletons$SubscriptionsScreenKt.invokeSubscriptionsTitle(c, ch);
                break;
            case 25:
                ComposableSingletons$SubscriptionsScreenKt.invokeSubscriptionsBackIcon(c, ch);
                break;
            case 26:
                ComposableSingletons$SubscriptionsScreenKt.invokeAddSubscriptionButton(c, ch);
                break;
            case 27:
                ComposableSingletons$SubscriptionsScreenKt.invokeSubscriptionsRefreshButton(c, ch);
                break;
            case 28:
                ComposableSingletons$SubscriptionsScreenKt.invokeSubscriptionsDeleteButton(c, ch);
                break;
            case 29:
                // Tag 29, the only VPN screen entry, is the highest tag handled.
                ComposableSingletons$VpnScreenKt.invokeFreeTgNote(c, ch);
                break;
            default:
                // Tags 0 and 1, negative tags and tags above 29 end here; the message carries the
                // tag, for example "no lambda with tag 30".
                throw new IllegalStateException("ContentLambdaSwitch: no lambda with tag " + a);
        }
        // Kotlin callers of a () -> Unit lambda expect Unit back, so Unit.INSTANCE is returned
        // rather than null.
        return kotlin.Unit.INSTANCE;
    }
}
