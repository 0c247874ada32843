/*
 * Holds ten content lambdas for the servers screen. They are a heading, icons for delay test and
 * subscription refresh, a search label, two list-item texts, and share, delete and refresh icons.
 * Eight are unscoped Function2 values, while the own-servers title and the nothing-found
 * note take a LazyItemContentScope instead of a row scope. All are built once in the static
 * initializer and returned by getters. Bodies that tint an icon or text read ColorPalette from the
 * composer through PaletteLocals.PALETTE each time they run.
 */
package com.callenex.vpn.ui;

import com.callenex.vpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ColorPalette;
import unnamed.PaletteLocals;
import unnamed.ComposableLambdaHolder;
import unnamed.TextWeight;
import unnamed.IconComposable;
import unnamed.UiResources;
import unnamed.UiComposer;
import unnamed.StringResources;
import unnamed.ScopedContentLambdaSwitch;
import unnamed.EmptyModifier;
import unnamed.UiComposerImpl;
import unnamed.PaddingModifiers;
import unnamed.ContentLambdaSwitch;
import unnamed.TextComposable;
import unnamed.LazyItemContentScope;

public final class ComposableSingletons$ServersScreenKt {
    public static final ComposableSingletons$ServersScreenKt INSTANCE = new ComposableSingletons$ServersScreenKt();
    /**
     * Heading text, rendered with TextWeight.HEADING rather than the default weight.
     */
    private static Function2 composeServersTitleLambda;
    private static Function2 composeTestDelayButtonLambda;
    private static Function2 composeRefreshSubscriptionsButtonLambda;
    private static Function2 composeSearchButtonLambda;
    /**
     * Lazy-item scoped: it is invoked with a LazyItemContentScope, not a RowContentScope.
     */
    private static Function3 composeOwnServersTitleLambda;
    private static Function3 composeNothingFoundLambda;
    private static Function2 composeShareButtonLambda;
    /**
     * Its body is identical to the delete-item body. Only the holder, key and selector byte
     * differ: 16 here versus 18.
     */
    private static Function2 composeDeleteButtonLambda;
    private static Function2 composeRefreshButtonLambda;
    private static Function2 composeDeleteItemButtonLambda;

    static {
        // Plain selectors 11 through 18 and scoped 17 and 18, none repeated within its switch type
        // across these classes.
        ContentLambdaSwitch body1 = new ContentLambdaSwitch((byte) 11);
        composeServersTitleLambda = new ComposableLambdaHolder(1347497325, false, body1);
        ContentLambdaSwitch body2 = new ContentLambdaSwitch((byte) 12);
        composeTestDelayButtonLambda = new ComposableLambdaHolder(-1522857152, false, body2);
        ContentLambdaSwitch body3 = new ContentLambdaSwitch((byte) 13);
        composeRefreshSubscriptionsButtonLambda = new ComposableLambdaHolder(-1226279177, false, body3);
        ContentLambdaSwitch body4 = new ContentLambdaSwitch((byte) 14);
        composeSearchButtonLambda = new ComposableLambdaHolder(-1889054930, false, body4);
        ScopedContentLambdaSwitch body5 = new ScopedContentLambdaSwitch((byte) 17);
        composeOwnServersTitleLambda = new ComposableLambdaHolder(531798901, false, body5);
        ScopedContentLambdaSwitch body6 = new ScopedContentLambdaSwitch((byte) 18);
        composeNothingFoundLambda = new ComposableLambdaHolder(977336212, false, body6);
        ContentLambdaSwitch body7 = new ContentLambdaSwitch((byte) 15);
        composeShareButtonLambda = new ComposableLambdaHolder(-1119746800, false, body7);
        ContentLambdaSwitch body8 = new ContentLambdaSwitch((byte) 16);
        composeDeleteButtonLambda = new ComposableLambdaHolder(-924765831, false, body8);
        ContentLambdaSwitch body9 = new ContentLambdaSwitch((byte) 17);
        composeRefreshButtonLambda = new ComposableLambdaHolder(-1981999000, false, body9);
        ContentLambdaSwitch body10 = new ContentLambdaSwitch((byte) 18);
        composeDeleteItemButtonLambda = new ComposableLambdaHolder(-257770223, false, body10);
    }

    /**
     * Forwarder to the delete-item body; arguments pass through unchanged.
     */
    public static Unit invokeDeleteItemButton(UiComposer composer, int changed) {
        return composeDeleteItemButtonContent(composer, changed);
    }

    public static Unit invokeTestDelayButton(UiComposer composer, int changed) {
        return composeTestDelayButtonContent(composer, changed);
    }

    public static Unit invokeShareButton(UiComposer composer, int changed) {
        return composeShareButtonContent(composer, changed);
    }

    public static Unit invokeServersTitle(UiComposer composer, int changed) {
        return composeServersTitleContent(composer, changed);
    }

    public static Unit invokeSearchButton(UiComposer composer, int changed) {
        return composeSearchButtonContent(composer, changed);
    }

    public static Unit invokeRefreshButton(UiComposer composer, int changed) {
        return composeRefreshButtonContent(composer, changed);
    }

    public static Unit invokeRefreshSubscriptionsButton(UiComposer composer, int changed) {
        return composeRefreshSubscriptionsButtonContent(composer, changed);
    }

    /**
     * Takes a lazy item scope, which the body null-checks and then ignores.
     */
    public static Unit invokeNothingFound(LazyItemContentScope scope, UiComposer composer, int changed) {
        return composeNothingFoundContent(scope, composer, changed);
    }

    public static Unit invokeOwnServersTitle(LazyItemContentScope scope, UiComposer composer, int changed) {
        return composeOwnServersTitleContent(scope, composer, changed);
    }

    public static Unit invokeDeleteButton(UiComposer composer, int changed) {
        return composeDeleteButtonContent(composer, changed);
    }

    private static final Unit composeServersTitleContent(UiComposer composer, int changed) {
        // Plain bodies test bits 0 and 1. Changed 2 skips and changed 0 runs.
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // With HEADING weight, the trailing integers become 1572864, 0, 262078 instead of the
            // plain 0, 0, 262142, the same as the settings title.
            TextComposable.text(StringResources.string(impl, R.string.servers), null, 0L, 0L, TextWeight.HEADING, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 1572864, 0, 262078);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Rendering is handed to ServersScreenKt.SectionTitle with the own_servers string and 0 as its
     * last argument, instead of calling TextComposable directly.
     */
    private static final Unit composeOwnServersTitleContent(LazyItemContentScope scope, UiComposer composer, int changed) {
        // getClass throws NullPointerException on a null scope before anything is composed.
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            ServersScreenKt.SectionTitle(StringResources.string(impl, R.string.own_servers), impl, 0);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeNothingFoundContent(LazyItemContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // The string is resolved first so that it goes into the single text call together with
            // the palette color.
            String text = StringResources.string(impl, R.string.nothing_found);
            // The readLocal result is cast to ColorPalette, so a non-palette value under this key
            // throws ClassCastException.
            long color = ((ColorPalette) impl.readLocal(PaletteLocals.PALETTE)).mutedColor;
            // Wraps the empty modifier with paddingWithDefaults using 0 and 24, then passes the
            // muted color in the color slot.
            TextComposable.text(text, PaddingModifiers.paddingWithDefaults(EmptyModifier.INSTANCE, 0.0f, 24.0f, 1), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 48, 0, 262136);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeShareButtonContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Share icon tinted with mutedColor and ending with 8 and 4. Untinted icons here pass
            // 0L and end with 8 and 12.
            IconComposable.icon(UiResources.painter(impl, R.drawable.ic_share), StringResources.string(impl, R.string.share), null, ((ColorPalette) impl.readLocal(PaletteLocals.PALETTE)).mutedColor, impl, 8, 4);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeRefreshSubscriptionsButtonContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Icon with a 0L tint and trailing 8 and 12, the same as the back icons on other
            // screens.
            IconComposable.icon(UiResources.painter(impl, R.drawable.ic_refresh), StringResources.string(impl, R.string.refresh_subscriptions), null, 0L, impl, 8, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeTestDelayButtonContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Delay-test icon drawn from ic_speed, with test_delay as its description.
            IconComposable.icon(UiResources.painter(impl, R.drawable.ic_speed), StringResources.string(impl, R.string.test_delay), null, 0L, impl, 8, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeSearchButtonContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Search appears as text rather than as an icon, unlike the other actions in this
            // class.
            TextComposable.text(StringResources.string(impl, R.string.search), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeRefreshButtonContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // This refresh icon reads the palette each time it runs, whereas the subscription
            // refresh icon above passes 0L.
            IconComposable.icon(UiResources.painter(impl, R.drawable.ic_refresh), StringResources.string(impl, R.string.refresh), null, ((ColorPalette) impl.readLocal(PaletteLocals.PALETTE)).mutedColor, impl, 8, 4);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeDeleteItemButtonContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Same drawable, description and tint as composeDeleteButtonContent. The two differ
            // only in holder and selector.
            IconComposable.icon(UiResources.painter(impl, R.drawable.ic_delete), StringResources.string(impl, R.string.delete), null, ((ColorPalette) impl.readLocal(PaletteLocals.PALETTE)).mutedColor, impl, 8, 4);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeDeleteButtonContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            IconComposable.icon(UiResources.painter(impl, R.drawable.ic_delete), StringResources.string(impl, R.string.delete), null, ((ColorPalette) impl.readLocal(PaletteLocals.PALETTE)).mutedColor, impl, 8, 4);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Getters hand back the static holders, which are set in the static block and never
     * reassigned.
     */
    public final Function2 getComposeDeleteItemButtonLambda() {
        return composeDeleteItemButtonLambda;
    }

    public final Function2 getComposeRefreshSubscriptionsButtonLambda() {
        return composeRefreshSubscriptionsButtonLambda;
    }

    public final Function2 getComposeTestDelayButtonLambda() {
        return composeTestDelayButtonLambda;
    }

    public final Function2 getComposeSearchButtonLambda() {
        return composeSearchButtonLambda;
    }

    public final Function2 getComposeRefreshButtonLambda() {
        return composeRefreshButtonLambda;
    }

    public final Function2 getComposeDeleteButtonLambda() {
        return composeDeleteButtonLambda;
    }

    public final Function2 getComposeShareButtonLambda() {
        return composeShareButtonLambda;
    }

    public final Function2 getComposeServersTitleLambda() {
        return composeServersTitleLambda;
    }

    public final Function3 getComposeOwnServersTitleLambda() {
        return composeOwnServersTitleLambda;
    }

    public final Function3 getComposeNothingFoundLambda() {
        return composeNothingFoundLambda;
    }
}
