/*
 * Provides three row-scoped button labels for the buy_trial, buy_via_bot and buy_link_tg strings.
 * Each lambda is built once in the static initializer with its own scoped selector byte, 14 to 16,
 * and returned by a getter. The bodies differ only in text styling: one sets a 14 sp size, one
 * sets TextWeight.ACTION, and the link label uses plain defaults. Like the other singletons, each
 * body skips to the group end when the composer declines to run it.
 */
package com.callenex.vpn.ui;

import com.callenex.vpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import unnamed.ComposableLambdaHolder;
import unnamed.RowContentScope;
import unnamed.TextWeight;
import unnamed.UiResources;
import unnamed.UiComposer;
import unnamed.StringResources;
import unnamed.ScopedContentLambdaSwitch;
import unnamed.UiComposerImpl;
import unnamed.TextComposable;

public final class ComposableSingletons$PurchaseUiKt {
    public static final ComposableSingletons$PurchaseUiKt INSTANCE = new ComposableSingletons$PurchaseUiKt();
    private static Function3 composeBuyTrialLambda;
    private static Function3 composeBuyViaBotLambda;
    private static Function3 composeBuyLinkTgLambda;

    static {
        ScopedContentLambdaSwitch body1 = new ScopedContentLambdaSwitch((byte) 14);
        composeBuyTrialLambda = new ComposableLambdaHolder(-1386971473, false, body1);
        ScopedContentLambdaSwitch body2 = new ScopedContentLambdaSwitch((byte) 15);
        composeBuyViaBotLambda = new ComposableLambdaHolder(-1032573110, false, body2);
        ScopedContentLambdaSwitch body3 = new ScopedContentLambdaSwitch((byte) 16);
        composeBuyLinkTgLambda = new ComposableLambdaHolder(-568789609, false, body3);
    }

    /**
     * Forwards to the bot body. The scope is passed through here and null-checked there.
     */
    public static Unit invokeBuyViaBot(RowContentScope scope, UiComposer composer, int changed) {
        return composeBuyViaBotContent(scope, composer, changed);
    }

    public static Unit invokeBuyTrial(RowContentScope scope, UiComposer composer, int changed) {
        return composeBuyTrialContent(scope, composer, changed);
    }

    public static Unit invokeBuyLinkTg(RowContentScope scope, UiComposer composer, int changed) {
        return composeBuyLinkTgContent(scope, composer, changed);
    }

    private static final Unit composeBuyViaBotContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        // Runs unless bits 0 and 4 read 0 and 1. For example, changed 16 skips and changed 17
        // runs.
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Passes a 14 sp size from UiResources.sp and sets 2 and 1 in two int slots that the
            // plain calls leave at 0. It ends with trailing integers that differ from the plain 0,
            // 0, 262142.
            TextComposable.text(StringResources.string(impl, R.string.buy_via_bot), null, 0L, UiResources.sp(14), null, null, 0L, null, 0L, 2, false, 1, 0, null, null, impl, 24576, 28032, 233454);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeBuyTrialContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Fills the same two int slots as the bot label, but supplies TextWeight.ACTION
            // instead of a size. The size stays 0L.
            TextComposable.text(StringResources.string(impl, R.string.buy_trial), null, 0L, 0L, TextWeight.ACTION, null, 0L, null, 0L, 2, false, 1, 0, null, null, impl, 1572864, 28032, 233406);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeBuyLinkTgContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Plain text with all defaults, the same shape as the button texts in the common
            // singleton.
            TextComposable.text(StringResources.string(impl, R.string.buy_link_tg), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getComposeBuyViaBotLambda() {
        return composeBuyViaBotLambda;
    }

    public final Function3 getComposeBuyTrialLambda() {
        return composeBuyTrialLambda;
    }

    public final Function3 getComposeBuyLinkTgLambda() {
        return composeBuyLinkTgLambda;
    }
}
