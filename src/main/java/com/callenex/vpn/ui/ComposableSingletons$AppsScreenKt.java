/*
 * Keeps three fixed content lambdas for the apps screen: a title text, a back icon and a search
 * label. They are built once in the static initializer and handed out by getters. All three bodies
 * take only a composer and the changed mask, with no row scope. Each body decides from changed and
 * the composer whether to emit its single element or skip to the group end, and always returns
 * Unit.INSTANCE.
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

public final class ComposableSingletons$AppsScreenKt {
    public static final ComposableSingletons$AppsScreenKt INSTANCE = new ComposableSingletons$AppsScreenKt();
    private static Function2 composeAppsTitleLambda;
    private static Function2 composeAppsBackIconLambda;
    private static Function2 composeAppsSearchLambda;

    static {
        // Selector bytes 4, 5 and 6 repeat no other ContentLambdaSwitch byte in these singleton
        // classes.
        ContentLambdaSwitch body1 = new ContentLambdaSwitch((byte) 4);
        composeAppsTitleLambda = new ComposableLambdaHolder(-2018415577, false, body1);
        ContentLambdaSwitch body2 = new ContentLambdaSwitch((byte) 5);
        composeAppsBackIconLambda = new ComposableLambdaHolder(1216627911, false, body2);
        ContentLambdaSwitch body3 = new ContentLambdaSwitch((byte) 6);
        composeAppsSearchLambda = new ComposableLambdaHolder(-1336909785, false, body3);
    }

    /**
     * Forwards to the private body. This public static form is the only route into that body from
     * outside the class.
     */
    public static Unit invokeAppsSearch(UiComposer composer, int changed) {
        return composeAppsSearchContent(composer, changed);
    }

    public static Unit invokeAppsTitle(UiComposer composer, int changed) {
        return composeAppsTitleContent(composer, changed);
    }

    public static Unit invokeAppsBackIcon(UiComposer composer, int changed) {
        return composeAppsBackIconContent(composer, changed);
    }

    private static final Unit composeAppsBackIconContent(UiComposer composer, int changed) {
        // False only when bits 0 and 1 of changed are exactly 1 and 0. For example, changed 6
        // gives 6 & 3 = 2 and skips.
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        // Uses the same drawable and description as the about, settings and subscriptions back
        // icons, with the same 0L tint and trailing 8 and 12.
        if (impl.shouldExecute(skipBit, shouldRun)) {
            IconComposable.icon(UiResources.painter(impl, R.drawable.ic_back), StringResources.string(impl, R.string.back), null, 0L, impl, 8, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeAppsSearchContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // The label comes from a string resource, so it follows the app's resource
            // configuration. The trailing 0, 0, 262142 match every other plain text call in these
            // classes.
            TextComposable.text(StringResources.string(impl, R.string.apps_search), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeAppsTitleContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            TextComposable.text(StringResources.string(impl, R.string.apps_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getComposeAppsSearchLambda() {
        return composeAppsSearchLambda;
    }

    public final Function2 getComposeAppsTitleLambda() {
        return composeAppsTitleLambda;
    }

    public final Function2 getComposeAppsBackIconLambda() {
        return composeAppsBackIconLambda;
    }
}
