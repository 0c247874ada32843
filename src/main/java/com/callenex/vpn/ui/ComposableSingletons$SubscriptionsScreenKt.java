/*
 * Provides five unscoped lambdas for the subscriptions screen: a title text and four icons for
 * back, add, refresh and delete. Each is wrapped once in a ComposableLambdaHolder with a plain
 * selector byte from 24 to 28 and exposed through a getter. The bodies share one pattern: check
 * the changed mask through the composer, then emit one element or skip to the group end. None of
 * the icons here read the palette; all pass 0L as tint and end with 8 and 12.
 */
package com.callenex.vpn.ui;

import com.callenex.vpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.ComposableLambdaHolder;
import unnamed.IconComposable;
import unnamed.UiResources;
import unnamed.UiComposer;
import unnamed.StringResources;
import unnamed.UiComposerImpl;
import unnamed.ContentLambdaSwitch;
import unnamed.TextComposable;

public final class ComposableSingletons$SubscriptionsScreenKt {
    public static final ComposableSingletons$SubscriptionsScreenKt INSTANCE = new ComposableSingletons$SubscriptionsScreenKt();
    private static Function2 composeSubscriptionsTitleLambda;
    private static Function2 composeSubscriptionsBackIconLambda;
    /**
     * Icon for adding, described with the add_subscription_title string rather than with a
     * separate label.
     */
    private static Function2 composeAddSubscriptionButtonLambda;
    private static Function2 composeSubscriptionsRefreshButtonLambda;
    private static Function2 composeSubscriptionsDeleteButtonLambda;

    static {
        // Bytes 24 to 28 continue the plain selector numbering without repeating a value used in
        // the other singleton classes.
        ContentLambdaSwitch body1 = new ContentLambdaSwitch((byte) 24);
        composeSubscriptionsTitleLambda = new ComposableLambdaHolder(397330583, false, body1);
        ContentLambdaSwitch body2 = new ContentLambdaSwitch((byte) 25);
        composeSubscriptionsBackIconLambda = new ComposableLambdaHolder(708776247, false, body2);
        ContentLambdaSwitch body3 = new ContentLambdaSwitch((byte) 26);
        composeAddSubscriptionButtonLambda = new ComposableLambdaHolder(1610655012, false, body3);
        ContentLambdaSwitch body4 = new ContentLambdaSwitch((byte) 27);
        composeSubscriptionsRefreshButtonLambda = new ComposableLambdaHolder(-1108427630, false, body4);
        ContentLambdaSwitch body5 = new ContentLambdaSwitch((byte) 28);
        composeSubscriptionsDeleteButtonLambda = new ComposableLambdaHolder(-1238216133, false, body5);
    }

    /**
     * Forwards to the title body with the same composer and mask.
     */
    public static Unit invokeSubscriptionsTitle(UiComposer composer, int changed) {
        return composeSubscriptionsTitleContent(composer, changed);
    }

    public static Unit invokeSubscriptionsDeleteButton(UiComposer composer, int changed) {
        return composeSubscriptionsDeleteButtonContent(composer, changed);
    }

    public static Unit invokeSubscriptionsRefreshButton(UiComposer composer, int changed) {
        return composeSubscriptionsRefreshButtonContent(composer, changed);
    }

    public static Unit invokeAddSubscriptionButton(UiComposer composer, int changed) {
        return composeAddSubscriptionButtonContent(composer, changed);
    }

    public static Unit invokeSubscriptionsBackIcon(UiComposer composer, int changed) {
        return composeSubscriptionsBackIconContent(composer, changed);
    }

    private static final Unit composeAddSubscriptionButtonContent(UiComposer composer, int changed) {
        // Runs for changed 0, 1 or 3, and skips for 2, where 2 & 3 = 2.
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // The description reuses add_subscription_title, the same resource the common
            // add-subscription title displays.
            IconComposable.icon(UiResources.painter(impl, R.drawable.ic_add), StringResources.string(impl, R.string.add_subscription_title), null, 0L, impl, 8, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeSubscriptionsTitleContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Default-weight text, unlike the servers and settings headings, which pass
            // TextWeight.HEADING.
            TextComposable.text(StringResources.string(impl, R.string.subscriptions), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeSubscriptionsBackIconContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Same back icon call as on the about, apps and settings screens.
            IconComposable.icon(UiResources.painter(impl, R.drawable.ic_back), StringResources.string(impl, R.string.back), null, 0L, impl, 8, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeSubscriptionsRefreshButtonContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Untinted refresh icon described by the refresh string. The servers refresh icon
            // passes mutedColor instead.
            IconComposable.icon(UiResources.painter(impl, R.drawable.ic_refresh), StringResources.string(impl, R.string.refresh), null, 0L, impl, 8, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeSubscriptionsDeleteButtonContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Untinted delete icon, whereas the servers delete icons pass mutedColor and end with
            // 8 and 4.
            IconComposable.icon(UiResources.painter(impl, R.drawable.ic_delete), StringResources.string(impl, R.string.delete), null, 0L, impl, 8, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters return the static holders, which never change after the static block runs.
     */
    public final Function2 getComposeSubscriptionsRefreshButtonLambda() {
        return composeSubscriptionsRefreshButtonLambda;
    }

    public final Function2 getComposeSubscriptionsDeleteButtonLambda() {
        return composeSubscriptionsDeleteButtonLambda;
    }

    public final Function2 getComposeAddSubscriptionButtonLambda() {
        return composeAddSubscriptionButtonLambda;
    }

    public final Function2 getComposeSubscriptionsTitleLambda() {
        return composeSubscriptionsTitleLambda;
    }

    public final Function2 getComposeSubscriptionsBackIconLambda() {
        return composeSubscriptionsBackIconLambda;
    }
}
