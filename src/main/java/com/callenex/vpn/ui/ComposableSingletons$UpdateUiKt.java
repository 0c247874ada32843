/*
 * Holds five row-scoped button labels for the ru_auto_undo, ru_auto_ok, update_check, update_now
 * and update_allow strings. Each is built once in the static initializer with a scoped selector
 * byte from 23 to 27 and read through a getter. Four bodies emit plain default text. The check
 * button instead reads labelStyle from the TypeScale provided under TypeScaleLocals.TYPE_SCALE.
 * Every body null-checks its scope, tests bits 0 and 4 of changed, and either emits its text or
 * skips to the group end.
 */
package com.callenex.vpn.ui;

import com.callenex.vpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import unnamed.ComposableLambdaHolder;
import unnamed.RowContentScope;
import unnamed.UiComposer;
import unnamed.StringResources;
import unnamed.ScopedContentLambdaSwitch;
import unnamed.UiComposerImpl;
import unnamed.TypeScale;
import unnamed.TypeScaleLocals;
import unnamed.TextComposable;

public final class ComposableSingletons$UpdateUiKt {
    public static final ComposableSingletons$UpdateUiKt INSTANCE = new ComposableSingletons$UpdateUiKt();
    /**
     * The undo and ok texts come from ru_auto_undo and ru_auto_ok.
     */
    private static Function3 composeRuAutoUndoButtonLambda;
    private static Function3 composeRuAutoOkButtonLambda;
    private static Function3 composeUpdateCheckButtonLambda;
    private static Function3 composeUpdateNowButtonLambda;
    private static Function3 composeUpdateAllowButtonLambda;

    static {
        // Scoped bytes 23 to 27 follow the settings range of 19 to 22, with no value reused.
        ScopedContentLambdaSwitch body1 = new ScopedContentLambdaSwitch((byte) 23);
        composeRuAutoUndoButtonLambda = new ComposableLambdaHolder(907111300, false, body1);
        ScopedContentLambdaSwitch body2 = new ScopedContentLambdaSwitch((byte) 24);
        composeRuAutoOkButtonLambda = new ComposableLambdaHolder(-866909711, false, body2);
        ScopedContentLambdaSwitch body3 = new ScopedContentLambdaSwitch((byte) 25);
        composeUpdateCheckButtonLambda = new ComposableLambdaHolder(1758104972, false, body3);
        ScopedContentLambdaSwitch body4 = new ScopedContentLambdaSwitch((byte) 26);
        composeUpdateNowButtonLambda = new ComposableLambdaHolder(-1169918317, false, body4);
        ScopedContentLambdaSwitch body5 = new ScopedContentLambdaSwitch((byte) 27);
        composeUpdateAllowButtonLambda = new ComposableLambdaHolder(-926611908, false, body5);
    }

    /**
     * Forwarder. A null scope passes through here and is rejected in the body.
     */
    public static Unit invokeRuAutoOkButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeRuAutoOkButtonContent(scope, composer, changed);
    }

    public static Unit invokeRuAutoUndoButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeRuAutoUndoButtonContent(scope, composer, changed);
    }

    public static Unit invokeUpdateCheckButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeUpdateCheckButtonContent(scope, composer, changed);
    }

    public static Unit invokeUpdateAllowButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeUpdateAllowButtonContent(scope, composer, changed);
    }

    public static Unit invokeUpdateNowButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeUpdateNowButtonContent(scope, composer, changed);
    }

    private static final Unit composeUpdateCheckButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        // NullPointerException here stops a null scope before the composer is cast.
        scope.getClass();
        // Changed 16 gives 16 & 0x11 = 16 and skips, while 0, 1 and 17 all run.
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // The style is the only non-default argument. labelStyle is read from the TypeScale
            // local and the call ends with 131070 instead of 262142. The cast throws
            // ClassCastException if that local holds another type.
            TextComposable.text(StringResources.string(impl, R.string.update_check), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((TypeScale) impl.readLocal(TypeScaleLocals.TYPE_SCALE)).labelStyle, impl, 0, 0, 131070);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeRuAutoUndoButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Plain default text from ru_auto_undo.
            TextComposable.text(StringResources.string(impl, R.string.ru_auto_undo), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeUpdateNowButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Plain default text from update_now.
            TextComposable.text(StringResources.string(impl, R.string.update_now), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeRuAutoOkButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Plain default text from ru_auto_ok.
            TextComposable.text(StringResources.string(impl, R.string.ru_auto_ok), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeUpdateAllowButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Plain default text from update_allow.
            TextComposable.text(StringResources.string(impl, R.string.update_allow), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the holder created in the static block; it is never reassigned.
     */
    public final Function3 getComposeUpdateAllowButtonLambda() {
        return composeUpdateAllowButtonLambda;
    }

    public final Function3 getComposeRuAutoOkButtonLambda() {
        return composeRuAutoOkButtonLambda;
    }

    public final Function3 getComposeUpdateNowButtonLambda() {
        return composeUpdateNowButtonLambda;
    }

    public final Function3 getComposeRuAutoUndoButtonLambda() {
        return composeRuAutoUndoButtonLambda;
    }

    public final Function3 getComposeUpdateCheckButtonLambda() {
        return composeUpdateCheckButtonLambda;
    }
}
