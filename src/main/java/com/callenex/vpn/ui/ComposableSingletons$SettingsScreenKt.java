/*
 * Builds nine content lambdas for the settings screen: a title, a back icon, several row button
 * texts, a dns label, an empty placeholder and a buy card. Most bodies emit a single text or icon.
 * composeBuyCardContent instead lays out its own nodes: an outer row holding a weighted column of
 * two texts and a trailing icon. Node building there follows a fixed sequence of startNode, create
 * or reuse, then setters, and each startNode is closed by endGroup(true) in reverse order. As
 * elsewhere, the holders are created once in the static initializer and read through getters.
 */
package com.callenex.vpn.ui;

import com.callenex.vpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.Alignments;
import unnamed.SizeModifiers;
import unnamed.ColorPalette;
import unnamed.RowLayout;
import unnamed.NodeConstructor;
import unnamed.RowMeasurePolicy;
import unnamed.PaletteLocals;
import unnamed.ComposableLambdaHolder;
import unnamed.ModifierMaterializer;
import unnamed.RowContentScope;
import unnamed.UiNodeSetters;
import unnamed.LocalValueMap;
import unnamed.UiNode;
import unnamed.TextWeight;
import unnamed.VerticalAlignment;
import unnamed.ImagePainter;
import unnamed.NodeUpdater;
import unnamed.IconComposable;
import unnamed.UiResources;
import unnamed.UiComposer;
import unnamed.StringResources;
import unnamed.ScopedContentLambdaSwitch;
import unnamed.EmptyModifier;
import unnamed.ColumnLayout;
import unnamed.KeyHashUpdater;
import unnamed.ColumnMeasurePolicy;
import unnamed.UiModifier;
import unnamed.LocalKey;
import unnamed.UiComposerImpl;
import unnamed.NodeSetter;
import unnamed.Arrangements;
import unnamed.PaddingModifiers;
import unnamed.WeightModifier;
import unnamed.ContentLambdaSwitch;
import unnamed.TextComposable;
import unnamed.NodeBlock;

public final class ComposableSingletons$SettingsScreenKt {
    public static final ComposableSingletons$SettingsScreenKt INSTANCE = new ComposableSingletons$SettingsScreenKt();
    /**
     * Placeholder whose body emits nothing, whether or not the composer runs it.
     */
    private static Function2 composeSettingsEmptyLambda;
    private static Function2 composeSettingsTitleLambda;
    private static Function2 composeSettingsBackIconLambda;
    private static Function3 composeReconnectButtonLambda;
    /**
     * Unscoped composite card rather than a single text or icon.
     */
    private static Function2 composeBuyCardLambda;
    private static Function3 composeAppsRuPresetButtonLambda;
    /**
     * Label built from a fixed literal rather than a string resource.
     */
    private static Function2 composeDnsUrlLabelLambda;
    private static Function3 composeSystemVpnOpenButtonLambda;
    private static Function3 composeSettingsCloseButtonLambda;

    static {
        // Plain selectors 19 to 23 and scoped selectors 19 to 22 interleave here, each value used
        // once per switch type.
        ContentLambdaSwitch body1 = new ContentLambdaSwitch((byte) 19);
        composeSettingsEmptyLambda = new ComposableLambdaHolder(-620982402, false, body1);
        ContentLambdaSwitch body2 = new ContentLambdaSwitch((byte) 20);
        composeSettingsTitleLambda = new ComposableLambdaHolder(1916758465, false, body2);
        ContentLambdaSwitch body3 = new ContentLambdaSwitch((byte) 21);
        composeSettingsBackIconLambda = new ComposableLambdaHolder(933609020, false, body3);
        ScopedContentLambdaSwitch body4 = new ScopedContentLambdaSwitch((byte) 19);
        composeReconnectButtonLambda = new ComposableLambdaHolder(-638783811, false, body4);
        ContentLambdaSwitch body5 = new ContentLambdaSwitch((byte) 22);
        composeBuyCardLambda = new ComposableLambdaHolder(1250615763, false, body5);
        ScopedContentLambdaSwitch body6 = new ScopedContentLambdaSwitch((byte) 20);
        composeAppsRuPresetButtonLambda = new ComposableLambdaHolder(700228377, false, body6);
        ContentLambdaSwitch body7 = new ContentLambdaSwitch((byte) 23);
        composeDnsUrlLabelLambda = new ComposableLambdaHolder(-1597732907, false, body7);
        ScopedContentLambdaSwitch body8 = new ScopedContentLambdaSwitch((byte) 21);
        composeSystemVpnOpenButtonLambda = new ComposableLambdaHolder(2034424270, false, body8);
        ScopedContentLambdaSwitch body9 = new ScopedContentLambdaSwitch((byte) 22);
        composeSettingsCloseButtonLambda = new ComposableLambdaHolder(586525917, false, body9);
    }

    public static Unit invokeSettingsTitle(UiComposer composer, int changed) {
        return composeSettingsTitleContent(composer, changed);
    }

    public static Unit invokeBuyCard(UiComposer composer, int changed) {
        return composeBuyCardContent(composer, changed);
    }

    public static Unit invokeAppsRuPresetButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeAppsRuPresetButtonContent(scope, composer, changed);
    }

    public static Unit invokeSettingsCloseButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeSettingsCloseButtonContent(scope, composer, changed);
    }

    public static Unit invokeDnsUrlLabel(UiComposer composer, int changed) {
        return composeDnsUrlLabelContent(composer, changed);
    }

    public static Unit invokeSettingsEmpty(UiComposer composer, int changed) {
        return composeSettingsEmptyContent(composer, changed);
    }

    public static Unit invokeReconnectButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeReconnectButtonContent(scope, composer, changed);
    }

    public static Unit invokeSystemVpnOpenButton(RowContentScope scope, UiComposer composer, int changed) {
        return composeSystemVpnOpenButtonContent(scope, composer, changed);
    }

    public static Unit invokeSettingsBackIcon(UiComposer composer, int changed) {
        return composeSettingsBackIconContent(composer, changed);
    }

    /**
     * Emits a row node that contains a column node and an icon. The two endGroup calls must stay
     * paired with the two startNode calls.
     */
    private static final Unit composeBuyCardContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Row: a weighted text column followed by an "open" icon.
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // heightIn receives 68 and NaN, and the result is then padded with 16 and 12.
            UiModifier paddedModifier = PaddingModifiers.padding(SizeModifiers.heightIn(modifier, 68.0f, Float.NaN), 16.0f, 12.0f);
            VerticalAlignment alignment = Alignments.ROW_VERTICAL;
            // The row measure policy is built from the default row arrangement and the row
            // vertical alignment, with 48 as its last argument.
            RowMeasurePolicy measurePolicy = RowLayout.measurePolicy(Arrangements.ROW_DEFAULT, alignment, impl, 48);
            // Long.hashCode folds the 64-bit key into an int by XOR of its halves. For example,
            // 0x100000001 becomes 1 ^ 1 = 0.
            int compositeKeyHash = Long.hashCode(impl.getCompositeKeyHashCode());
            // The locals and the materialized modifier are captured before startNode and only
            // applied to the node after it is created or reused.
            LocalValueMap localMap = impl.currentLocals();
            UiModifier contentModifier = ModifierMaterializer.materialize(impl, paddedModifier);
            // Reading COMPANION forces UiNode's class initialization before its constructor is
            // used, and getClass throws if the field is null.
            UiNode.COMPANION.getClass();
            NodeConstructor constructor = UiNodeSetters.CONSTRUCTOR;
            impl.startNode();
            // When the composer is inserting, a fresh node is created from the constructor.
            // Otherwise useNode takes the existing node.
            if (impl.getInserting()) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY;
            // The setters run in a fixed order: policy, locals, key hash, modifier block, then
            // modifier. The column below repeats the same sequence.
            NodeUpdater.set(impl, setMeasurePolicy, measurePolicy);
            NodeSetter setCompositionLocals = UiNodeSetters.SET_LOCALS;
            NodeUpdater.set(impl, setCompositionLocals, localMap);
            // Autoboxes the int hash because setKeyHash takes an Integer.
            Integer hashCodeBoxed = compositeKeyHash;
            NodeSetter setCompositeKeyHash = UiNodeSetters.SET_KEY_HASH;
            NodeUpdater.setKeyHash(impl, hashCodeBoxed, setCompositeKeyHash);
            NodeBlock setModifierBlock = UiNodeSetters.MODIFIER_BLOCK;
            NodeUpdater.apply(impl, setModifierBlock);
            NodeSetter setModifier = UiNodeSetters.SET_MODIFIER;
            NodeUpdater.set(impl, setModifier, contentModifier);
            // A weight of 1.0 with true becomes the column's modifier once materialized below.
            WeightModifier weightModifier = new WeightModifier(1.0f, true);
            // The column policy comes from the default column arrangement and horizontal
            // alignment, with 0 as its last argument where the row used 48.
            ColumnMeasurePolicy rowPolicy = ColumnLayout.measurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_HORIZONTAL, impl, 0);
            int rowHash = Long.hashCode(impl.getCompositeKeyHashCode());
            LocalValueMap rowLocalMap = impl.currentLocals();
            UiModifier weightedModifier = ModifierMaterializer.materialize(impl, weightModifier);
            impl.startNode();
            if (impl.getInserting()) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeUpdater.set(impl, setMeasurePolicy, rowPolicy);
            NodeUpdater.set(impl, setCompositionLocals, rowLocalMap);
            // KeyHashUpdater.update does the key-hash set and the modifier block in one call,
            // where the outer row used two.
            KeyHashUpdater.update(rowHash, impl, setCompositeKeyHash, impl, setModifierBlock);
            NodeUpdater.set(impl, setModifier, weightedModifier);
            String buyText = StringResources.string(impl, R.string.buy);
            TextWeight buyWeight = TextWeight.HEADING;
            // Title at 16 sp with HEADING weight.
            TextComposable.text(buyText, null, 0L, UiResources.sp(16), buyWeight, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 1597440, 0, 262062);
            String hintText = StringResources.string(impl, R.string.buy_hint);
            long hintSize = UiResources.sp(13);
            // The same palette key serves both the hint color and, after the column closes, the
            // icon tint.
            LocalKey contentColorLocal = PaletteLocals.PALETTE;
            // Hint text at 13 sp in mutedColor.
            TextComposable.text(hintText, null, ((ColorPalette) impl.readLocal(contentColorLocal)).mutedColor, hintSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 24576, 0, 262122);
            // Closes the column node opened by the second startNode, so the icon below goes into
            // the row beside it.
            impl.endGroup(true);
            ImagePainter openIcon = UiResources.painter(impl, R.drawable.ic_open);
            long iconTint = ((ColorPalette) impl.readLocal(contentColorLocal)).accentColor;
            // Icon with a null description, sized 20 and tinted with accentColor.
            IconComposable.icon(openIcon, null, SizeModifiers.size(modifier, 20.0f), iconTint, impl, 440, 0);
            // Closes the outer row opened by the first startNode.
            impl.endGroup(true);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeSettingsTitleContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Heading weight, with the same call shape as the servers title.
            TextComposable.text(StringResources.string(impl, R.string.settings), null, 0L, 0L, TextWeight.HEADING, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 1572864, 0, 262078);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeSystemVpnOpenButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Plain row text from system_vpn_open with default styling.
            TextComposable.text(StringResources.string(impl, R.string.system_vpn_open), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeSettingsCloseButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Same close resource as the about screen's close text, in a separate holder.
            TextComposable.text(StringResources.string(impl, R.string.close), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeAppsRuPresetButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Plain row text from apps_ru_preset.
            TextComposable.text(StringResources.string(impl, R.string.apps_ru_preset), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeSettingsBackIconContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Same back icon call as on the about, apps and subscriptions screens.
            IconComposable.icon(UiResources.painter(impl, R.drawable.ic_back), StringResources.string(impl, R.string.back), null, 0L, impl, 8, 12);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeDnsUrlLabelContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // The fixed literal is passed directly, and the leading trailing integer is 6 rather
            // than the usual 0.
            TextComposable.text("https://dns.example/dns-query", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 6, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeSettingsEmptyContent(UiComposer composer, int changed) {
        boolean shouldRun = (changed & 3) != 2;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        // Only the skip path does anything. When execution is allowed, the body returns without
        // emitting.
        if (!impl.shouldExecute(skipBit, shouldRun)) {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeReconnectButtonContent(RowContentScope scope, UiComposer composer, int changed) {
        scope.getClass();
        boolean shouldRun = (changed & 0x11) != 16;
        int skipBit = changed & 1;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(skipBit, shouldRun)) {
            // Plain row text from the reconnect resource.
            TextComposable.text(StringResources.string(impl, R.string.reconnect), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the holder set in the static block; it is never reassigned.
     */
    public final Function2 getComposeDnsUrlLabelLambda() {
        return composeDnsUrlLabelLambda;
    }

    public final Function2 getComposeSettingsEmptyLambda() {
        return composeSettingsEmptyLambda;
    }

    public final Function3 getComposeReconnectButtonLambda() {
        return composeReconnectButtonLambda;
    }

    public final Function2 getComposeBuyCardLambda() {
        return composeBuyCardLambda;
    }

    public final Function2 getComposeSettingsTitleLambda() {
        return composeSettingsTitleLambda;
    }

    public final Function3 getComposeSystemVpnOpenButtonLambda() {
        return composeSystemVpnOpenButtonLambda;
    }

    public final Function3 getComposeSettingsCloseButtonLambda() {
        return composeSettingsCloseButtonLambda;
    }

    public final Function3 getComposeAppsRuPresetButtonLambda() {
        return composeAppsRuPresetButtonLambda;
    }

    public final Function2 getComposeSettingsBackIconLambda() {
        return composeSettingsBackIconLambda;
    }
}
