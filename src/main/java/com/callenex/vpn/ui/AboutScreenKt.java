/*
 * Builds the About screen as a composable: a scaffold whose top bar calls onBack and whose
 * scrolling body shows the app name, the app version, the xrayVersion label, an update-check row,
 * one card per entry of COMPONENTS and two legal-page buttons. The only shared state is
 * licenseState, which AboutScreen remembers once and passes to every card and to the dialog. A
 * card's license button reads a text asset and stores a (name, text) pair there. A non-null pair
 * makes AboutScreen show a dialog whose text is split into paragraphs in a lazy list, and writing
 * null back closes it. The public one-line methods near the end forward to the private bodies so
 * the lambdas built here can reach them.
 */
package com.callenex.vpn.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.callenex.vpn.R;
import com.callenex.vpn.data.UpdateState;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import unnamed.Alignments;
import unnamed.AppColorLocals;
import unnamed.AppColors;
import unnamed.AppTypography;
import unnamed.BackCallbackContent;
import unnamed.Cards;
import unnamed.ChangedFlags;
import unnamed.ClearLicenseAction;
import unnamed.ColumnContentScope;
import unnamed.ColumnContentScopeInstance;
import unnamed.ColumnLayouts;
import unnamed.CommonKit;
import unnamed.ComposableLambdaHolder;
import unnamed.ComposableLambdas;
import unnamed.ComposerSlots;
import unnamed.ConfirmButtonContent;
import unnamed.ContentKit;
import unnamed.ContentPadding;
import unnamed.DialogTextContent;
import unnamed.EmptyModifier;
import unnamed.EmptySlot;
import unnamed.HorizontalAlign;
import unnamed.LayoutMeasurePolicy;
import unnamed.LazyInterval;
import unnamed.LazyListContentScope;
import unnamed.LazyListContentScopeImpl;
import unnamed.LocalKey;
import unnamed.LocalValueMap;
import unnamed.MaterialKit;
import unnamed.ModifierMaterializer;
import unnamed.MutableValue;
import unnamed.NodeFactory;
import unnamed.NodeUpdaters;
import unnamed.OpenLegalLinkAction;
import unnamed.ParagraphListContent;
import unnamed.RestartScope;
import unnamed.RowContentScope;
import unnamed.Scaffolds;
import unnamed.SizeModifiers;
import unnamed.StateFactory;
import unnamed.StringConcat;
import unnamed.StringResources;
import unnamed.StringSplitter;
import unnamed.TextAppearance;
import unnamed.TextCharsets;
import unnamed.TextKit;
import unnamed.TopAppBars;
import unnamed.TypographyLocals;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;
import unnamed.UiKit;
import unnamed.UiModifier;
import unnamed.Updater;
import unnamed.ValuePair;

public final class AboutScreenKt {
    /**
     * Base for the legal pages; openLegalUrl appends a page slug and then a language suffix
     * directly after its trailing slash, with no separator between them.
     */
    private static final String LEGAL_URL = "https://api.vendor.example/legal/";
    /**
     * Cards are shown in this order. Each entry carries a display name, a license label, a string
     * resource for the note and a license asset path; an entry whose getLicenseAsset() returns
     * null gets no license button in componentRow.
     */
    private static final List<Component> COMPONENTS = UiKit.listOf(new Component[]{new Component("Xray-core", "MPL 2.0", R.string.lic_xray, null, 8, null), new Component("hev-socks5-tunnel", "MIT", R.string.lic_hev, "licenses/hev-socks5-tunnel-MIT.txt"), new Component("lwIP", "BSD-3-Clause", R.string.lic_lwip, "licenses/lwip-BSD-3.txt"), new Component("Go, golang.org/x/mobile", "BSD-3-Clause, MIT, Apache 2.0", R.string.lic_go, "licenses/third-party.txt"), new Component("ZXing, zxing-android-embedded", "Apache 2.0", R.string.lic_zxing, "licenses/apache-2.0.txt")});

    /**
     * Each of the five parameters owns a field of the flag word: xrayVersion 2/4, updateState
     * 16/32, checking 128/256, updateActions 1024/2048, onBack 8192/16384, where the larger value
     * means changed and the smaller means unchanged. A field is filled here only when the caller
     * left it zero. Bit 1 is ORed into i by recompose.
     */
    public static final void AboutScreen(final String xrayVersion, final UpdateState updateState, final boolean checking, final UpdateActions updateActions, final Function0 onBack, UiComposer composer, final int i) {
        int i2 = i;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        // The matching endRestartGroup comes at the end of the method and is reached on both the
        // execute and the skip path.
        composerImpl.startRestartGroup(-565495049);
        if ((i & 6) == 0) {
            i2 = (composerImpl.changed(xrayVersion) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            // Bit 64 of the caller's flags selects how updateState is compared: changed when the
            // bit is clear, changedInstance when it is set.
            i2 |= ((i & 64) == 0 ? composerImpl.changed(updateState) : composerImpl.changedInstance(updateState)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerImpl.changedBoolean(checking) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composerImpl.changed(updateActions) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composerImpl.changedInstance(onBack) ? 16384 : 8192;
        }
        // Mask 9363 keeps bit 1 plus the unchanged bit of each parameter (2+16+128+1024+8192 =
        // 9362). The masked value equals 9362 only when all five parameters are unchanged and bit
        // 1 is clear; any other case makes the second argument true. Example: if only checking
        // changed, its field holds 256 instead of 128, so the masked value is 9234 and the body
        // runs.
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 9363) != 9362)) {
            // The context is captured by the content lambda for asset reads, the locale lookup and
            // the legal links.
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object remembered = composerImpl.rememberedValue();
            EmptySlot empty = ComposerSlots.EMPTY;
            // On the first composition the slot holds the EMPTY marker, so a new state holding
            // null (no dialog) is stored. Later compositions get the same object back, so a
            // selected license survives recomposition.
            if (remembered == empty) {
                remembered = StateFactory.mutableStateOf(null);
                composerImpl.updateRememberedValue(remembered);
            }
            MutableValue licenseState = (MutableValue) remembered;
            // The top bar lambda wraps onBack. The content lambda forwards the captured arguments,
            // context and licenseState, together with the scaffold padding, to aboutContent.
            Scaffolds.scaffold(null, ComposableLambdas.rememberLambda(933205947, new BackCallbackContent(onBack, (byte) 1), composerImpl), null, null, null, 0, 0L, 0L, null,
                    ComposableLambdas.rememberLambda(2006936710,
                    (Function3) (padding, paddingComposer, changed) -> aboutContent(xrayVersion, updateState, checking, updateActions, context, licenseState, (ContentPadding) padding,
                    (UiComposer) paddingComposer, (Integer) changed), composerImpl), composerImpl, 805306416, 509);
            // The state is read after the scaffold, so the dialog appears once a license button
            // stores a pair and goes away once null is written.
            ValuePair currentLicense = currentLicense(licenseState);
            // The two branches open replace groups whose keys differ by one. Switching between no
            // dialog and dialog therefore swaps groups instead of matching the dialog's slots
            // against an empty group. Both branches close at the shared end(false) below.
            if (currentLicense == null) {
                composerImpl.startReplaceGroup(-1798230606);
            } else {
                composerImpl.startReplaceGroup(-1798230605);
                // first is the component name used as the title; second is the full license text.
                String str = (String) currentLicense.first;
                String str2 = (String) currentLicense.second;
                // The dismiss action is remembered without keys. It only captures licenseState,
                // which is the same remembered object on every pass, so building it once is
                // enough.
                Object onDismiss = composerImpl.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new ClearLicenseAction(licenseState, (byte) 1);
                    composerImpl.updateRememberedValue(onDismiss);
                }
                // The dialog gets the dismiss action, a confirm-button lambda and two text
                // lambdas, one for the title and one for the license text.
                MaterialKit.alertDialog((Function0) onDismiss, ComposableLambdas.rememberLambda(-940392502, new ConfirmButtonContent(licenseState, (byte) 0), composerImpl), null, null, ComposableLambdas.rememberLambda(1374672078, new DialogTextContent(str, (byte) 0), composerImpl), ComposableLambdas.rememberLambda(1953438223, new DialogTextContent(str2, (byte) 1), composerImpl), null, 0L, 0L, 0L, 0L, null, composerImpl, 1769526, 16284);
            }
            // Closes whichever replace group the if/else above opened.
            composerImpl.end(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup may return null, and then no restart block is installed.
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            // The restart block passes the original i, not i2, so the change checks are recomputed
            // on the next pass.
            restartScope.updateBlock = (restartComposer, changed) -> recompose(xrayVersion, updateState, checking, updateActions, onBack, i, (UiComposer) restartComposer, (Integer) changed);
        }
    }

    /**
     * Returns null when no license dialog is requested, otherwise the (title, text) pair.
     */
    private static final ValuePair currentLicense(MutableValue licenseState) {
        return (ValuePair) licenseState.getValue();
    }

    /**
     * Scaffold body. Only padding is tracked in i, as 4 for changed or 2 for unchanged. Skipping
     * is considered only when i masked with 19 equals 18, that is, padding is unchanged, the
     * caller set bit 16 and bit 1 is clear.
     */
    private static final Unit aboutContent$lambda$6(String str, UpdateState updateState, boolean z, UpdateActions updateActions, Context context, MutableValue licenseState, ContentPadding padding, UiComposer composer, int i) {
        if ((i & 6) == 0) {
            i |= ((UiComposerImpl) composer).changed(padding) ? 4 : 2;
        }
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 19) != 18)) {
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // The scaffold insets are applied first, outside the scroll, and a scroll state
            // remembered in composition drives the scrolling. The 16 padding wraps the scrolled
            // content itself.
            UiModifier columnModifier = MaterialKit.paddingAll(CommonKit.verticalScroll(MaterialKit.paddingInsets(modifier, padding), CommonKit.rememberScrollState(composerImpl)), 16.0F);
            HorizontalAlign alignment = Alignments.centerHorizontally;
            // Children are stacked from the top and centred horizontally.
            LayoutMeasurePolicy measurePolicy = ColumnLayouts.columnMeasurePolicy(CommonKit.top, alignment, composerImpl, 48);
            // The key hash, the current locals and the materialized modifier are gathered before
            // the node opens and stored on it below. The node is closed by end(true) at the end of
            // this branch.
            int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            LocalValueMap locals = composerImpl.currentLocalValues();
            UiModifier materialized = ModifierMaterializer.materialize(composerImpl, columnModifier);
            NodeFactory factory = NodeUpdaters.constructor;
            composerImpl.startReusableNode();
            // While inserting, a new node is created from the factory; otherwise the existing node
            // is reused and only updated.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            // The updaters run in this order on every execution: measure policy, locals, key hash,
            // reconcile, then modifier.
            Updater.set(composerImpl, NodeUpdaters.setMeasurePolicy, measurePolicy);
            Updater.set(composerImpl, NodeUpdaters.setLocals, locals);
            Updater.setKeyHash(composerImpl, keyHash, NodeUpdaters.setCompositeKeyHash);
            Updater.reconcile(composerImpl, NodeUpdaters.reconcileNode);
            Updater.set(composerImpl, NodeUpdaters.setModifier, materialized);
            // Logo at size 96, then a gap 12 high.
            CommonKt.AppLogo_8Feqmps(96.0F, composerImpl, 6);
            ContentKit.spacer(composerImpl, SizeModifiers.height(modifier, 12.0F));
            String appName = StringResources.stringResource(composerImpl, R.string.app_name);
            LocalKey typography = TypographyLocals.localTypography;
            TextKit.text(appName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((AppTypography) composerImpl.consume(typography)).headline, composerImpl, 0, 0, 131070);
            // The version line fills the version format resource with two fixed arguments, a
            // version name and a number.
            TextKit.text(StringResources.formattedStringResource(R.string.version, new Object[]{"1.15", 16}, composerImpl), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((AppTypography) composerImpl.consume(typography)).body, composerImpl, 0, 0, 131070);
            String xrayLabel = StringConcat.concat("Xray ", str);
            TextAppearance captionStyle = ((AppTypography) composerImpl.consume(typography)).caption;
            // The caption uses the theme's secondary text colour. Because a colour is passed, the
            // defaults mask is 131066 instead of 131070, which clears bit 4.
            TextKit.text(xrayLabel, null, ((AppColors) composerImpl.consume(AppColorLocals.localColors)).secondaryTextColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composerImpl, 0, 0, 131066);
            ContentKit.spacer(composerImpl, SizeModifiers.height(modifier, 12.0F));
            // Update status and the update actions are handled entirely by UpdateCheckRow.
            UpdateUiKt.UpdateCheckRow(updateState, z, updateActions, composerImpl, 0);
            ContentKit.spacer(composerImpl, SizeModifiers.height(modifier, 24.0F));
            String componentsTitle = StringResources.stringResource(composerImpl, R.string.components);
            TextAppearance sectionStyle = ((AppTypography) composerImpl.consume(typography)).sectionTitle;
            // The section title spans the full width. Its mask 131068 is 2 lower than 131070
            // because a modifier is passed.
            TextKit.text(componentsTitle, SizeModifiers.fillMaxWidth, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, sectionStyle, composerImpl, 48, 0, 131068);
            ContentKit.spacer(composerImpl, SizeModifiers.height(modifier, 8.0F));
            // The card loop sits in its own replace group, which end(false) closes after the loop.
            composerImpl.startReplaceGroup(1035686407);
            for (Component component : COMPONENTS) {
                // Each card is full width with 4 of vertical padding. Its body lambda captures the
                // component, context and licenseState and forwards them to componentCard.
                Cards.card(MaterialKit.paddingSymmetric(SizeModifiers.fillMaxWidth, 0.0F, 4.0F, 1), null, null, null,
                        ComposableLambdas.rememberLambda(-1701484168,
                        (Function3) (scope, cardComposer, cardChanged) -> componentCard(component, context, licenseState, (ColumnContentScope) scope,
                        (UiComposer) cardComposer, (Integer) cardChanged), composerImpl), composerImpl, 196614);
            }
            composerImpl.end(false);
            ContentKit.spacer(composerImpl, SizeModifiers.height(modifier, 16.0F));
            // The suffix depends on the language of the first configured locale: "ru" gets no
            // suffix and every other language gets "-en". Example: openLegalUrl builds LEGAL_URL +
            // slug + suffix, so "terms" becomes LEGAL_URL + "terms-en" on an English device and
            // LEGAL_URL + "terms" on a Russian one.
            String str2 = UiKit.areEqual(context.getResources().getConfiguration().getLocales().get(0).getLanguage(), "ru") ? "" : "-en";
            composerImpl.startReplaceGroup(1035719947);
            // Each link pairs a label string resource with the page slug that is appended to
            // LEGAL_URL.
            ValuePair[] links = {new ValuePair(Integer.valueOf(R.string.privacy_policy), "privacy"), new ValuePair(Integer.valueOf(R.string.terms_of_use), "terms")};
            for (ValuePair link : (List<ValuePair>) UiKit.listOf(links)) {
                int intValue = ((Number) link.first).intValue();
                String str3 = (String) link.second;
                // The click action is rebuilt on the first pass or when the context, slug or
                // suffix changes, for example after a locale switch. The checks are joined with |
                // rather than || so every changed call runs and reads its slot each time.
                boolean changed = composerImpl.changedInstance(context) | composerImpl.changed(str3) | composerImpl.changed(str2);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == ComposerSlots.EMPTY) {
                    onClick = new OpenLegalLinkAction(context, str3, str2, (byte) 0);
                    composerImpl.updateRememberedValue(onClick);
                }
                // The label lambda forwards the captured resource id to legalButtonText.
                UiKit.textButton((Function0) onClick, null, false, null, null, null,
                        ComposableLambdas.rememberLambda(-1534184515,
                        (Function3) (scope, buttonComposer, buttonChanged) -> legalButtonText(intValue, (RowContentScope) scope, (UiComposer) buttonComposer,
                        (Integer) buttonChanged), composerImpl), composerImpl, 805306368, 510);
            }
            // end(false) closes the links group, and end(true) then closes the column node opened
            // above.
            composerImpl.end(false);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Every write to licenseState in this file goes through here: a pair opens the license dialog
     * and null closes it.
     */
    private static final void setLicense(MutableValue licenseState, ValuePair license) {
        licenseState.setValue(license);
    }

    /**
     * Card body for one component: a column with 16 of padding, aligned to the start. It holds the
     * name and license label on one line, the note below, and a license button only when the
     * component has an asset. It skips when i masked with 17 equals 16.
     */
    private static final Unit componentRow$lambda$1(Component component, Context context, MutableValue licenseState, ColumnContentScope scope, UiComposer composer, int i) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 17) != 16)) {
            UiModifier cardModifier = MaterialKit.paddingAll(EmptyModifier.INSTANCE, 16.0F);
            LayoutMeasurePolicy measurePolicy = ColumnLayouts.columnMeasurePolicy(CommonKit.top, Alignments.start, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            LocalValueMap locals = composerImpl.currentLocalValues();
            UiModifier materialized = ModifierMaterializer.materialize(composerImpl, cardModifier);
            NodeFactory factory = NodeUpdaters.constructor;
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, NodeUpdaters.setMeasurePolicy, measurePolicy);
            Updater.set(composerImpl, NodeUpdaters.setLocals, locals);
            Updater.setKeyHash(composerImpl, keyHash, NodeUpdaters.setCompositeKeyHash);
            Updater.reconcile(composerImpl, NodeUpdaters.reconcileNode);
            Updater.set(composerImpl, NodeUpdaters.setModifier, materialized);
            // The title is the name, a middle dot and the license label, so a component named A
            // with license B shows "A · B".
            StringBuilder sb = new StringBuilder();
            sb.append(component.getName());
            sb.append(" · ");
            sb.append(component.getLicense());
            LocalKey typography = TypographyLocals.localTypography;
            TextKit.text(sb.toString(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((AppTypography) composerImpl.consume(typography)).itemTitle, composerImpl, 0, 0, 131070);
            // getNote() is a string resource id and is resolved in the current locale.
            TextKit.text(StringResources.stringResource(composerImpl, component.getNote()), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((AppTypography) composerImpl.consume(typography)).caption, composerImpl, 0, 0, 131070);
            String licenseAsset = component.getLicenseAsset();
            // Components without an asset still open a replace group, one key lower, so that the
            // shared end(false) below always has a group to close.
            if (licenseAsset == null) {
                composerImpl.startReplaceGroup(-346320197);
            } else {
                composerImpl.startReplaceGroup(-346320196);
                // The handler is rebuilt when the component, context or asset path changes. The
                // checks are joined with | so all three changed calls read their slots on every
                // pass.
                boolean changed = composerImpl.changed(component) | composerImpl.changedInstance(context) | composerImpl.changed(licenseAsset);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == ComposerSlots.EMPTY) {
                    // The asset is read synchronously inside the click callback, and the result
                    // then opens the dialog through licenseState.
                    onClick = (Function0) () -> componentRow$lambda$1$lambda$0(component, context, licenseAsset, licenseState);
                    composerImpl.updateRememberedValue(onClick);
                }
                // The button label comes from a shared singleton lambda, the same for every card.
                UiKit.textButton((Function0) onClick, null, false, null, null, null, ComposableSingletons$AboutScreenKt.INSTANCE.getComposeLicenseTextLambda(), composerImpl, 805306368, 510);
            }
            composerImpl.end(false);
            // Closes the card's column node. The skip path below returns only after
            // skipToGroupEnd.
            composerImpl.end(true);
            return Unit.INSTANCE;
        }
        composerImpl.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /**
     * License button handler. It opens the asset at path str, decodes it as UTF-8 through a reader
     * with an 8192-char buffer, reads it fully and closes it, then stores (name, text) to open the
     * dialog. If open fails, nothing is stored and the error propagates unchanged. If the read
     * fails, closeFinally closes the reader first, so the state keeps its previous value.
     */
    private static final Unit componentRow$lambda$1$lambda$0(Component component, Context context, String str, MutableValue licenseState) {
        try {
            String name = component.getName();
            InputStream open = context.getAssets().open(str);
            Charset charset = TextCharsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(open, charset);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String text;
            try {
                text = ContentKit.readText(bufferedReader);
            } catch (Throwable readError) {
                try {
                    throw readError;
                } finally {
                    CommonKit.closeFinally(bufferedReader, readError);
                }
            }
            // The success path closes the reader here; the catch branch above never falls through
            // because it always rethrows.
            bufferedReader.close();
            setLicense(licenseState, new ValuePair(name, text));
            return Unit.INSTANCE;
        } catch (Throwable error) {
            // Checked exceptions such as IOException from the asset manager leave through rethrow,
            // because this method declares no throws clause.
            throw rethrow(error);
        }
    }

    /**
     * Fires ACTION_VIEW for LEGAL_URL + str + str2, that is the slug then the language suffix, for
     * example "privacy" + "-en". Every throwable from parsing the URI or starting the activity is
     * caught and dropped, so a device with no handler does nothing on the tap.
     */
    private static final Unit openLegalUrlSafely$lambda$2(ColumnContentScope scope, Context context, String str, String str2) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LEGAL_URL + str + str2)));
        } catch (Throwable unused) {
        }
        return Unit.INSTANCE;
    }

    /**
     * Legal button label: the text of string resource i. It skips when i2 masked with 17 equals
     * 16.
     */
    private static final Unit openLegalUrlSafely$lambda$2$lambda$1(int i, RowContentScope scope, UiComposer composer, int i2) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(i2 & 1, (i2 & 17) != 16)) {
            // Mask 262142 is 131070 plus 131072. The extra high bit marks the style as defaulted,
            // which is why null is passed for it.
            TextKit.text(StringResources.stringResource(composerImpl, i), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Writes null to close the license dialog; reached through dismissLicense.
     */
    private static final Unit clearLicenseSelection(MutableValue licenseState) {
        setLicense(licenseState, null);
        return Unit.INSTANCE;
    }

    /**
     * Confirm button for the license dialog. Its click action is remembered with no keys, which
     * suffices because licenseState is the one remembered object for the screen. The label comes
     * from a shared singleton lambda.
     */
    private static final Unit licenseDialogContent(MutableValue licenseState, UiComposer composer, int i) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            Object onClick = composerImpl.rememberedValue();
            if (onClick == ComposerSlots.EMPTY) {
                onClick = new ClearLicenseAction(licenseState, (byte) 0);
                composerImpl.updateRememberedValue(onClick);
            }
            UiKit.textButton((Function0) onClick, null, false, null, null, null, ComposableSingletons$AboutScreenKt.INSTANCE.getComposeCloseButtonLambda(), composerImpl, 805306374, 510);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Also writes null; it is reached through confirmLicense, so confirming and dismissing leave
     * the same state.
     */
    private static final Unit licenseDialogContent$lambda$5$lambda$4(MutableValue licenseState) {
        setLicense(licenseState, null);
        return Unit.INSTANCE;
    }

    /**
     * Renders one dialog string with the default style.
     */
    private static final Unit dialogTextContent$lambda$7(String str, UiComposer composer, int i) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            TextKit.text(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * License text body. The text is split at every "\n\n" into a paragraph list remembered per
     * text, and the lazy-list content is remembered per list, so neither is rebuilt unless the
     * text changes. Example: "A\n\nB\nC" gives ["A", "B\nC"], because a single newline stays
     * inside a paragraph.
     */
    private static final Unit licenseParagraphsContent$lambda$9(String str, UiComposer composer, int i) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            boolean textChanged = composerImpl.changed(str);
            Object paragraphs = composerImpl.rememberedValue();
            EmptySlot empty = ComposerSlots.EMPTY;
            if (textChanged || paragraphs == empty) {
                paragraphs = StringSplitter.split(str, new String[]{"\n\n"});
                composerImpl.updateRememberedValue(paragraphs);
            }
            List list = (List) paragraphs;
            // A text change produces a new list from the split above, and that change rebuilds the
            // content callback as well.
            boolean listChanged = composerImpl.changedInstance(list);
            Object content = composerImpl.rememberedValue();
            if (listChanged || content == empty) {
                content = new ParagraphListContent(list, (byte) 0);
                composerImpl.updateRememberedValue(content);
            }
            // The lazy column composes only the paragraphs in view, so a long license file is not
            // composed as one block of text.
            Scaffolds.lazyColumn(0, 511, null, null, null, composerImpl, null, (Function1) content, null, null, null, false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Adds one interval whose size is list.size(), so an empty list shows nothing. The content
     * type for each index comes from ParagraphContentType, which yields null through
     * ParagraphDefaultKey. Each item is drawn by ParagraphItemContent wrapped in a composable
     * holder.
     */
    private static final Unit licenseParagraphsContent$lambda$9$lambda$8(List list, LazyListContentScope scope) {
        ParagraphDefaultKey defaultContentType = ParagraphDefaultKey.INSTANCE;
        int size = list.size();
        ParagraphContentType paragraphContentType = new ParagraphContentType(defaultContentType, list);
        ParagraphItemContent itemContent = new ParagraphItemContent(list);
        ComposableLambdaHolder content = new ComposableLambdaHolder(802480018, true, itemContent);
        ((LazyListContentScopeImpl) scope).intervals.add(size, new LazyInterval(null, paragraphContentType, content, (byte) 11));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry: calls AboutScreen again with i | 1 passed through ChangedFlags.update. Bit 1
     * is the bit that mask 9363 checks alongside the unchanged bits.
     */
    private static final Unit aboutScreenRecompose(String str, UpdateState updateState, boolean z, UpdateActions updateActions, Function0 onBack, int i, UiComposer composer, int i2) {
        AboutScreen(str, updateState, z, updateActions, onBack, composer, ChangedFlags.update(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Top app bar: the title is a shared singleton lambda and the navigation slot wraps onBack. It
     * skips when i masked with 3 equals 2.
     */
    private static final Unit topBarContent$lambda$3(Function0 onBack, UiComposer composer, int i) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            TopAppBars.topAppBar(ComposableSingletons$AboutScreenKt.INSTANCE.getComposeAboutTitleLambda(), null, ComposableLambdas.rememberLambda(-1102630859, new BackCallbackContent(onBack, (byte) 0), composerImpl), null, 0.0F, null, null, composerImpl, 390, 250);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Icon button that calls onBack on click, with a shared singleton lambda as its icon; reached
     * through navigationIcon.
     */
    private static final Unit contentWrapperBody$lambda$10(Function0 onBack, UiComposer composer, int i) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            MaterialKit.iconButton(onBack, null, false, null, null, ComposableSingletons$AboutScreenKt.INSTANCE.getComposeBackIconLambda(), composerImpl, 1572864, 62);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * This and the methods below are one-line forwarders that give the lambdas built in this file
     * a non-private entry to each private body.
     */
    public static Unit navigationIcon(Function0 onBack, UiComposer composer, int i) {
        return contentWrapperBody$lambda$10(onBack, composer, i);
    }

    public static Unit dismissLicense(MutableValue licenseState) {
        return clearLicenseSelection(licenseState);
    }

    public static Unit confirmLicense(MutableValue licenseState) {
        return licenseDialogContent$lambda$5$lambda$4(licenseState);
    }

    public static Unit componentCard(Component component, Context context, MutableValue licenseState, ColumnContentScope scope, UiComposer composer, int i) {
        return componentRow$lambda$1(component, context, licenseState, scope, composer, i);
    }

    /**
     * Supplies the scope singleton that the private body takes, so callers pass only the context,
     * slug and suffix.
     */
    public static Unit openLegalUrl(Context context, String str, String str2) {
        return openLegalUrlSafely$lambda$2(ColumnContentScopeInstance.INSTANCE, context, str, str2);
    }

    public static Unit legalButtonText(int i, RowContentScope scope, UiComposer composer, int i2) {
        return openLegalUrlSafely$lambda$2$lambda$1(i, scope, composer, i2);
    }

    public static Unit licenseParagraphs(List list, LazyListContentScope scope) {
        return licenseParagraphsContent$lambda$9$lambda$8(list, scope);
    }

    public static Unit licenseTitle(String str, UiComposer composer, int i) {
        return dialogTextContent$lambda$7(str, composer, i);
    }

    public static Unit licenseText(String str, UiComposer composer, int i) {
        return licenseParagraphsContent$lambda$9(str, composer, i);
    }

    public static Unit topBar(Function0 onBack, UiComposer composer, int i) {
        return topBarContent$lambda$3(onBack, composer, i);
    }

    public static Unit aboutContent(String str, UpdateState updateState, boolean z, UpdateActions updateActions, Context context, MutableValue licenseState, ContentPadding padding, UiComposer composer, int i) {
        return aboutContent$lambda$6(str, updateState, z, updateActions, context, licenseState, padding, composer, i);
    }

    /**
     * Called from the restart block that AboutScreen installs.
     */
    public static Unit recompose(String str, UpdateState updateState, boolean z, UpdateActions updateActions, Function0 onBack, int i, UiComposer composer, int i2) {
        return aboutScreenRecompose(str, updateState, z, updateActions, onBack, i, composer, i2);
    }

    public static Unit confirmButton(MutableValue licenseState, UiComposer composer, int i) {
        return licenseDialogContent(licenseState, composer, i);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown unchanged. The declared return type lets call sites write throw rethrow(e) and
        // need no return after it.
        throw (T) thrown;
    }
}
