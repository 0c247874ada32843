/*
 * Calls one of the ComposableSingletons content functions from a Function3 invocation of (scope,
 * composer, changed). The byte tag fixed at construction chooses which function runs. The composer
 * is cast to UiComposer and the changed flags are unboxed before the switch. Each case then adapts
 * the scope to the type its target takes, and invoke returns kotlin.Unit.INSTANCE as a Kotlin Unit
 * lambda would. Cases cover tags 5 through 28 without gaps, so any other tag throws when invoked.
 */
package unnamed;

import com.callenex.vpn.ui.ComposableSingletons$AboutScreenKt;
import com.callenex.vpn.ui.ComposableSingletons$CommonKt;
import com.callenex.vpn.ui.ComposableSingletons$PurchaseUiKt;
import com.callenex.vpn.ui.ComposableSingletons$ServersScreenKt;
import com.callenex.vpn.ui.ComposableSingletons$SettingsScreenKt;
import com.callenex.vpn.ui.ComposableSingletons$UpdateUiKt;
import com.callenex.vpn.ui.ComposableSingletons$VpnScreenKt;
import kotlin.jvm.functions.Function3;

/**
 * The app's capture-less scoped composable lambdas (Function3(scope, composer, changed)) held by
 * the ComposableSingletons classes, by tag. Tags 7-13 are CommonKt's button texts; the other
 * screens' singleton files add theirs as those files compile.
 */
public final class ScopedContentLambdaSwitch implements Function3<Object, Object, Object, Object> {
    /**
     * The tag never changes after construction, so one instance always calls the same content
     * function.
     */
    public final byte a;

    public ScopedContentLambdaSwitch(byte a) {
        this.a = a;
    }

    /**
     * The casts run before the switch, so a composer that is not a UiComposer, or a null changed,
     * fails even for an unknown tag.
     */
    @Override public Object invoke(Object scope, Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        int ch = (Integer) changed;
        // Every case except 17 and 18 casts the scope straight to RowContentScope. The caller must
        // therefore pass an object implementing it, such as a ScopeBox, or get a
        // ClassCastException.
        switch (a) {
            // ComposableSingletons$AboutScreenKt
            case 5:
                ComposableSingletons$AboutScreenKt.invokeLicenseText((RowContentScope) scope, c, ch);
                break;
            case 6:
                ComposableSingletons$AboutScreenKt.invokeCloseButton((RowContentScope) scope, c, ch);
                break;
            // ComposableSingletons$UpdateUiKt
            case 23:
                ComposableSingletons$UpdateUiKt.invokeRuAutoUndoButton((RowContentScope) scope, c, ch);
                break;
            case 24:
                ComposableSingletons$UpdateUiKt.invokeRuAutoOkButton((RowContentScope) scope, c, ch);
                break;
            case 25:
                ComposableSingletons$UpdateUiKt.invokeUpdateCheckButton((RowContentScope) scope, c, ch);
                break;
            case 26:
                ComposableSingletons$UpdateUiKt.invokeUpdateNowButton((RowContentScope) scope, c, ch);
                break;
            case 27:
                ComposableSingletons$UpdateUiKt.invokeUpdateAllowButton((RowContentScope) scope, c, ch);
                break;
            // ComposableSingletons$CommonKt
            case 7:
                ComposableSingletons$CommonKt.invokeAddButton((RowContentScope) scope, c, ch);
                break;
            case 8:
                ComposableSingletons$CommonKt.invokeRenewButton((RowContentScope) scope, c, ch);
                break;
            case 9:
                ComposableSingletons$CommonKt.invokeCancelButton((RowContentScope) scope, c, ch);
                break;
            case 10:
                ComposableSingletons$CommonKt.invokeAddConfirm((RowContentScope) scope, c, ch);
                break;
            case 11:
                ComposableSingletons$CommonKt.invokeCancelConfirm((RowContentScope) scope, c, ch);
                break;
            case 12:
                ComposableSingletons$CommonKt.invokeYesButton((RowContentScope) scope, c, ch);
                break;
            case 13:
                ComposableSingletons$CommonKt.invokeNoButton((RowContentScope) scope, c, ch);
                break;
            // The purchase, servers (lazy item content) and settings screens' singletons.
            case 14:
                ComposableSingletons$PurchaseUiKt.invokeBuyTrial((RowContentScope) scope, c, ch);
                break;
            case 15:
                ComposableSingletons$PurchaseUiKt.invokeBuyViaBot((RowContentScope) scope, c, ch);
                break;
            case 16:
                ComposableSingletons$PurchaseUiKt.invokeBuyLinkTg((RowContentScope) scope, c, ch);
                break;
            case 17:
                // Tags 17 and 18 hand the scope to LazyItemContentScope.of instead of casting it,
                // because their targets take a LazyItemContentScope.
                ComposableSingletons$ServersScreenKt.invokeOwnServersTitle(LazyItemContentScope.of(scope), c, ch);
                break;
            case 18:
                ComposableSingletons$ServersScreenKt.invokeNothingFound(LazyItemContentScope.of(scope), c, ch);
                break;
            case 19:
                ComposableSingletons$SettingsScreenKt.invokeReconnectButton((RowContentScope) scope, c, ch);
                break;
            case 20:
                ComposableSingletons$SettingsScreenKt.invokeAppsRuPresetButton((RowContentScope) scope, c, ch);
                break;
            case 21:
                ComposableSingletons$SettingsScreenKt.invokeSystemVpnOpenButton((RowContentScope) scope, c, ch);
                break;
            case 22:
                ComposableSingletons$SettingsScreenKt.invokeSettingsCloseButton((RowContentScope) scope, c, ch);
                break;
            // ComposableSingletons$VpnScreenKt
            case 28:
                ComposableSingletons$VpnScreenKt.invokeVpnRenewButton((RowContentScope) scope, c, ch);
                break;
            default:
                // The tag is a signed byte, so tag 4 reports "no lambda with tag 4", while a byte
                // built from 200 reports -56.
                throw new IllegalStateException("ScopedContentLambdaSwitch: no lambda with tag " + a);
        }
        // Every handled tag returns Unit, because the content functions return nothing.
        return kotlin.Unit.INSTANCE;
    }
}
