/*
 * Holds four prebuilt content lambdas for the about screen: an about title text, a back icon, and
 * two row-scoped texts for the license and close strings. The static initializer wraps each body
 * in a ComposableLambdaHolder once, so every getter returns the same instance for the life of the
 * class. Each private body follows one pattern: it derives a run flag and a skip bit from the
 * changed mask, asks the composer whether to execute, and then either emits one text or icon
 * element or skips to the end of the current group. The public invoke methods forward to those
 * bodies unchanged.
 */
package com.callenex.vpn.ui;

import com.callenex.vpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ComposableLambdaHolder;
import unnamed.RowContentScope;
import unnamed.IconComposable;
import unnamed.UiResources;
import unnamed.UiComposer;
import unnamed.StringResources;
import unnamed.ScopedContentLambdaSwitch;
import unnamed.UiComposerImpl;
import unnamed.ContentLambdaSwitch;
import unnamed.TextComposable;

public final class ComposableSingletons$AboutScreenKt {
    /**
     * Single shared instance. All other state is static, so the getters read the same fields
     * whichever instance they are called on.
     */
    public static final ComposableSingletons$AboutScreenKt INSTANCE = new ComposableSingletons$AboutScreenKt();
    private static Function2 composeAboutTitleLambda;
    private static Function2 composeBackIconLambda;
    private static Function3 composeLicenseTextLambda;
    private static Function3 composeCloseButtonLambda;

    static {
        // Each selector byte is used once per switch type across these singleton classes. Here the
        // unscoped pair takes 2 and 3 and the scoped pair takes 5 and 6.
        ContentLambdaSwitch body1 = new ContentLambdaSwitch((byte) 2);
        composeAboutTitleLambda = new ComposableLambdaHolder(265829751, false, body1);
        ContentLambdaSwitch body2 = new ContentLambdaSwitch((byte) 3);
        composeBackIconLambda = new ComposableLambdaHolder(1330710743, false, body2);
        ScopedContentLambdaSwitch body3 = new ScopedContentLambdaSwitch((byte) 5);
        composeLicenseTextLambda = new ComposableLambdaHolder(222161853, false, body3);
        ScopedContentLambdaSwitch body4 = new ScopedContentLambdaSwitch((byte) 6);
        composeCloseButtonLambda = new ComposableLambdaHolder(-108797049, false, body4);
    }

    /**
     * Public entry that passes its arguments unchanged to the private body. Nothing inside this
     * class calls the body directly.
     */
    public static Unit invokeAboutTitle(UiComposer composer, int changed) {
        return composeAboutTitleContent(composer, changed);
    }

    public static Unit invokeBackIcon(UiComposer composer, int changed) {
        return composeBackIconContent(composer, changed);
    }

    public static Unit invokeLicenseText(RowContentScope scope, UiComposer composer, int changed) {
        return composeLicenseTextContent(scope, composer, changed);
    }

    public static Unit invokeCloseButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeCloseButtonContent(scope, composer, changed);
    }

    private static final Unit composeBackIconContent(UiComposer composer, int changed) {
        // Runs unless the low two bits of changed equal 2. Changed 2 gives 2 & 3 = 2 and so false,
        // while 0, 1 or 3 give true.
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        // When shouldExecute returns false, the composer is moved past this group instead and no
        // element is emitted. Either way the result is Unit.INSTANCE.
        if (impl.shouldExecute(skipBit, shouldRun)) {
            IconComposable.icon(UiResources.painter(impl, R.drawable.ic_back), StringResources.string(impl, R.string.back), null, 0L, impl, 8, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeLicenseTextContent(RowContentScope scope, UiComposer composer, int changed) {
        // Calling getClass on a null scope throws NullPointerException before anything is
        // composed. The scope is not used otherwise.
        scope.getClass();
        // Scoped bodies test bits 0 and 4 instead. Changed 16 gives 16 & 0x11 = 16 and skips,
        // while 17 gives 17 and runs.
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.license_text), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeAboutTitleContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.about), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeCloseButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.close), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function3 getComposeCloseButtonLambda() {
        return composeCloseButtonLambda;
    }

    public final Function2 getComposeBackIconLambda() {
        return composeBackIconLambda;
    }

    public final Function3 getComposeLicenseTextLambda() {
        return composeLicenseTextLambda;
    }

    public final Function2 getComposeAboutTitleLambda() {
        return composeAboutTitleLambda;
    }
}
