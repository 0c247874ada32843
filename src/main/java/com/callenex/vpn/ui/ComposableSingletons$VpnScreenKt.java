/*
 * Keeps two lambdas for the VPN screen: an unscoped note text and a row-scoped renew button text.
 * The static initializer builds each holder once, using plain byte 29 and scoped byte 28. The note
 * reads its muted color from the palette each time it runs and applies 16 and 12 padding with a 13
 * sp size. The renew text uses TextWeight.ACTION. Both skip to the group end when the composer
 * declines to run them.
 */
package com.callenex.vpn.ui;

import com.callenex.vpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ColorPalette;
import unnamed.PaletteLocals;
import unnamed.ComposableLambdaHolder;
import unnamed.RowContentScope;
import unnamed.TextWeight;
import unnamed.UiResources;
import unnamed.UiComposer;
import unnamed.StringResources;
import unnamed.ScopedContentLambdaSwitch;
import unnamed.EmptyModifier;
import unnamed.UiComposerImpl;
import unnamed.PaddingModifiers;
import unnamed.ContentLambdaSwitch;
import unnamed.TextComposable;

public final class ComposableSingletons$VpnScreenKt {
    public static final ComposableSingletons$VpnScreenKt INSTANCE = new ComposableSingletons$VpnScreenKt();
    private static Function2 composeFreeTgNoteLambda;
    private static Function3 composeVpnRenewButtonLambda;

    static {
        ContentLambdaSwitch body1 = new ContentLambdaSwitch((byte) 29);
        composeFreeTgNoteLambda = new ComposableLambdaHolder(-1733924998, false, body1);
        ScopedContentLambdaSwitch body2 = new ScopedContentLambdaSwitch((byte) 28);
        composeVpnRenewButtonLambda = new ComposableLambdaHolder(2119004867, false, body2);
    }

    public static Unit invokeFreeTgNote(UiComposer composer, int changed) {
        return composeFreeTgNoteContent(composer, changed);
    }

    public static Unit invokeVpnRenewButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeVpnRenewButtonContent(scope, composer, changed);
    }

    /**
     * Same renew resource as the common renew body, but with ACTION weight and the trailing
     * integers 1572864, 0, 262078.
     */
    private static final Unit composeVpnRenewButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.renew), null, 0L, 0L, TextWeight.ACTION, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 1572864, 0, 262078);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeFreeTgNoteContent(UiComposer composer, int changed) {
        // Runs unless bits 0 and 1 equal 2, so changed 2 skips and changed 3 runs.
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            String text = StringResources.string(impl, R.string.free_tg_note);
            long fontSize = UiResources.sp(13);
            // The palette lookup throws ClassCastException if the local under PALETTE is not a
            // ColorPalette.
            long color = ((ColorPalette) impl.readLocal(PaletteLocals.PALETTE)).mutedColor;
            // Uses padding rather than paddingWithDefaults, unlike the nothing-found note, and
            // passes the color and size together in one call.
            TextComposable.text(text, PaddingModifiers.padding(EmptyModifier.INSTANCE, 16.0f, 12.0f), color, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 24624, 0, 262120);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getComposeFreeTgNoteLambda() {
        return composeFreeTgNoteLambda;
    }

    public final Function3 getComposeVpnRenewButtonLambda() {
        return composeVpnRenewButtonLambda;
    }
}
