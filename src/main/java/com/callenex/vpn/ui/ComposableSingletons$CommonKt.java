/*
 * Supplies eleven shared titles, labels and row button texts built from the add, cancel, yes, no,
 * renew and title resources. Six are row-scoped Function3 lambdas and five are plain
 * Function2 lambdas. The static initializer wraps each one once in a
 * ComposableLambdaHolder, and a getter exposes it. Every private body reads one string resource
 * and emits a single text element with default styling, or skips to the end of its group when the
 * composer declines to run it. The bodies share no state beyond the static fields, so the order in
 * which they are called does not matter.
 */
package com.callenex.vpn.ui;

import com.callenex.vpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ComposableLambdaHolder;
import unnamed.RowContentScope;
import unnamed.UiComposer;
import unnamed.StringResources;
import unnamed.ScopedContentLambdaSwitch;
import unnamed.UiComposerImpl;
import unnamed.ContentLambdaSwitch;
import unnamed.TextComposable;

public final class ComposableSingletons$CommonKt {
    public static final ComposableSingletons$CommonKt INSTANCE = new ComposableSingletons$CommonKt();
    /**
     * Row-scoped button text. composeAddConfirmLambda below renders the same add string through
     * its own holder and selector.
     */
    private static Function3 composeAddButtonLambda;
    /**
     * Paired the same way as the add texts: composeCancelConfirmLambda shows the same cancel
     * string.
     */
    private static Function3 composeCancelButtonLambda;
    private static Function2 composeAddSubscriptionTitleLambda;
    private static Function2 composeSubscriptionUrlLabelLambda;
    private static Function3 composeAddConfirmLambda;
    private static Function3 composeCancelConfirmLambda;
    private static Function2 composeManualSocksTitleLambda;
    private static Function3 composeYesButtonLambda;
    private static Function3 composeNoButtonLambda;
    private static Function2 composeDeleteConfirmTitleLambda;
    private static Function3 composeRenewButtonLambda;

    static {
        // Scoped selectors here run from 7 to 13 and plain ones from 7 to 10, each value used
        // once. The same byte can appear once in each switch type, as 7 does here and in the plain
        // switch below.
        ScopedContentLambdaSwitch body1 = new ScopedContentLambdaSwitch((byte) 7);
        // Each holder gets its own integer key and false as its second argument. Every holder in
        // these classes follows the same pattern.
        composeAddButtonLambda = new ComposableLambdaHolder(1096600435, false, body1);
        ScopedContentLambdaSwitch body2 = new ScopedContentLambdaSwitch((byte) 9);
        composeCancelButtonLambda = new ComposableLambdaHolder(-1034750287, false, body2);
        ContentLambdaSwitch body3 = new ContentLambdaSwitch((byte) 8);
        composeAddSubscriptionTitleLambda = new ComposableLambdaHolder(-76724660, false, body3);
        ContentLambdaSwitch body4 = new ContentLambdaSwitch((byte) 9);
        composeSubscriptionUrlLabelLambda = new ComposableLambdaHolder(-231252133, false, body4);
        ScopedContentLambdaSwitch body5 = new ScopedContentLambdaSwitch((byte) 10);
        composeAddConfirmLambda = new ComposableLambdaHolder(728573684, false, body5);
        ScopedContentLambdaSwitch body6 = new ScopedContentLambdaSwitch((byte) 11);
        composeCancelConfirmLambda = new ComposableLambdaHolder(-1138134990, false, body6);
        ContentLambdaSwitch body7 = new ContentLambdaSwitch((byte) 10);
        composeManualSocksTitleLambda = new ComposableLambdaHolder(1905167053, false, body7);
        ScopedContentLambdaSwitch body8 = new ScopedContentLambdaSwitch((byte) 12);
        composeYesButtonLambda = new ComposableLambdaHolder(-518440374, false, body8);
        ScopedContentLambdaSwitch body9 = new ScopedContentLambdaSwitch((byte) 13);
        composeNoButtonLambda = new ComposableLambdaHolder(2129163980, false, body9);
        ContentLambdaSwitch body10 = new ContentLambdaSwitch((byte) 7);
        composeDeleteConfirmTitleLambda = new ComposableLambdaHolder(1763187345, false, body10);
        ScopedContentLambdaSwitch body11 = new ScopedContentLambdaSwitch((byte) 8);
        composeRenewButtonLambda = new ComposableLambdaHolder(-270592657, false, body11);
    }

    /**
     * Public forwarder. Arguments pass through untouched, including a null scope, which the body
     * then rejects.
     */
    public static Unit invokeAddButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeAddButtonContent(scope, composer, changed);
    }

    public static Unit invokeYesButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeYesButtonContent(scope, composer, changed);
    }

    public static Unit invokeAddConfirm(RowContentScope scope, UiComposer composer, int changed) {
        return composeAddConfirmContent(scope, composer, changed);
    }

    public static Unit invokeRenewButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeRenewButtonContent(scope, composer, changed);
    }

    /**
     * Unscoped forwarder that takes only the composer and the changed mask.
     */
    public static Unit invokeAddSubscriptionTitle(UiComposer composer, int changed) {
        return composeAddSubscriptionTitleContent(composer, changed);
    }

    public static Unit invokeSubscriptionUrlLabel(UiComposer composer, int changed) {
        return composeSubscriptionUrlLabelContent(composer, changed);
    }

    public static Unit invokeCancelConfirm(RowContentScope scope, UiComposer composer, int changed) {
        return composeCancelConfirmContent(scope, composer, changed);
    }

    public static Unit invokeDeleteConfirmTitle(UiComposer composer, int changed) {
        return composeDeleteConfirmTitleContent(composer, changed);
    }

    public static Unit invokeNoButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeNoButtonContent(scope, composer, changed);
    }

    public static Unit invokeManualSocksTitle(UiComposer composer, int changed) {
        return composeManualSocksTitleContent(composer, changed);
    }

    public static Unit invokeCancelButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeCancelButtonContent(scope, composer, changed);
    }

    /**
     * Emits the add string inside a row scope. It shares its text with composeAddConfirmContent
     * but runs as a separate body with its own holder.
     */
    private static final Unit composeAddButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        // Throws NullPointerException for a null scope before the composer is cast or consulted.
        scope.getClass();
        // Evaluates bits 0 and 4. Changed 0x10 skips, while 0x00, 0x01 and 0x11 run.
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        // The cast throws ClassCastException if a different UiComposer implementation is passed.
        // Every body in these classes relies on the same cast.
        UiComposerImpl impl = (UiComposerImpl) composer;
        // shouldExecute receives both the low bit and the run flag. When it returns false, the
        // else branch skips the group and nothing is emitted on that pass.
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.add), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Plain title body that tests bits 0 and 1. For example, changed 3 gives 3 and runs.
     */
    private static final Unit composeDeleteConfirmTitleContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.delete_confirm_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Title text from the manual_socks_title resource, emitted with default styling and no
     * modifier.
     */
    private static final Unit composeManualSocksTitleContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.manual_socks_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Row text from the no resource. In this class it is matched with the yes body through
     * selector bytes 13 and 12.
     */
    private static final Unit composeNoButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.no), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same text as composeAddButtonContent. Keeping the two bodies separate lets each holder be
     * changed without touching the other.
     */
    private static final Unit composeAddConfirmContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.add), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Cancel text for a row. composeCancelConfirmContent emits the identical resource.
     */
    private static final Unit composeCancelButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Second cancel body, which uses byte 11 in its scoped switch; composeCancelButtonContent uses
     * byte 9.
     */
    private static final Unit composeCancelConfirmContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label read from the subscription_url resource. Like all plain bodies here, it passes no
     * modifier, color or size.
     */
    private static final Unit composeSubscriptionUrlLabelContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.subscription_url), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Row text from the renew resource. The VPN screen has its own renew body that adds
     * TextWeight.ACTION.
     */
    private static final Unit composeRenewButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.renew), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Yes text for a row, with the same null check and bit test as the other scoped bodies.
     */
    private static final Unit composeYesButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.yes), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Title from add_subscription_title. The subscriptions screen reuses the same resource as an
     * icon description.
     */
    private static final Unit composeAddSubscriptionTitleContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.add_subscription_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the holder created in the static block. After class initialization it is never null
     * and never reassigned.
     */
    public final Function3 getComposeCancelButtonLambda() {
        return composeCancelButtonLambda;
    }

    public final Function3 getComposeCancelConfirmLambda() {
        return composeCancelConfirmLambda;
    }

    public final Function2 getComposeSubscriptionUrlLabelLambda() {
        return composeSubscriptionUrlLabelLambda;
    }

    public final Function3 getComposeRenewButtonLambda() {
        return composeRenewButtonLambda;
    }

    public final Function3 getComposeYesButtonLambda() {
        return composeYesButtonLambda;
    }

    public final Function2 getComposeAddSubscriptionTitleLambda() {
        return composeAddSubscriptionTitleLambda;
    }

    public final Function3 getComposeAddButtonLambda() {
        return composeAddButtonLambda;
    }

    public final Function2 getComposeDeleteConfirmTitleLambda() {
        return composeDeleteConfirmTitleLambda;
    }

    public final Function2 getComposeManualSocksTitleLambda() {
        return composeManualSocksTitleLambda;
    }

    public final Function3 getComposeNoButtonLambda() {
        return composeNoButtonLambda;
    }

    public final Function3 getComposeAddConfirmLambda() {
        return composeAddConfirmLambda;
    }
}
