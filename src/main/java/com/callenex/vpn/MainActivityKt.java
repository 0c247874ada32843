/*
 * Draws a bottom navigation bar with three tab items and an Add item, plus a one-line label whose
 * font shrinks until the text fits. BottomNav reads its surface colour from a composition local
 * and hands the bar a content lambda. That lambda builds each item through a shared item helper.
 * Each composable checks its arguments against the Composer and skips its body when nothing
 * changed. It then registers a restart block that calls it again with the same arguments.
 */
package com.callenex.vpn;

import com.callenex.vpn.ui.theme.MiColors;
import com.callenex.vpn.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import unnamed.ChangedFlags;
import unnamed.ColorScheme;
import unnamed.ColorSchemes;
import unnamed.ColorToken;
import unnamed.ColorValues;
import unnamed.ComposableLambda;
import unnamed.ComposableLambdas;
import unnamed.ComposeHelpers;
import unnamed.Composer;
import unnamed.ComposerConstants;
import unnamed.ComposerImpl;
import unnamed.CompositionLocal;
import unnamed.EmptyMarker;
import unnamed.IconComposables;
import unnamed.IntContentLambda;
import unnamed.MutableState;
import unnamed.NavigationBarItemColors;
import unnamed.NavigationBarTokens;
import unnamed.NavigationBars;
import unnamed.OneLineLabelRestartLambda;
import unnamed.RecomposeScope;
import unnamed.RowScope;
import unnamed.SnapshotStates;
import unnamed.StateLambda;
import unnamed.StringResources;
import unnamed.TabSelectLambda;
import unnamed.TextLayoutResult;
import unnamed.TextStyle;
import unnamed.TextUnit;
import unnamed.Texts;
import unnamed.Typographies;
import unnamed.Typography;

public final class MainActivityKt {
    /**
     * Emits the navigation bar inside a restart group. changedFlags carries two bits per argument
     * (bits 1-2 for current, 4-5 for onSelectTab, 7-8 for onAdd) plus bit 0, which is passed to
     * shouldExecute. Only the argument slots the caller left at zero are compared here.
     */
    static final void BottomNav(Tab current, Function1 onSelectTab, Function0 onAdd, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-913110292);
        int dirty;
        if ((changedFlags & 6) == 0) {
            // The tab is compared by ordinal: 4 is recorded when it differs from the last
            // composition, 2 when it matches.
            dirty = (composerImpl.changedInt(current.ordinal()) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onSelectTab) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onAdd) ? 256 : 128;
        }
        // With changedFlags 0 and all three arguments unchanged, dirty is 2|16|128 = 146. Then
        // (dirty & 0x93) equals 146 and the bar is skipped unless bit 0 is set. Any changed
        // argument breaks the equality.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The content lambda captures all three arguments and forwards them to
            // bottomNavContent, together with the RowScope the bar supplies.
            NavigationBars.navigationBar(null, ((MiColors) composerImpl.consume(ThemeKt.getLocalMiColors())).getSurfaceLow_0d7_KjU(), 0L, null,
                    ComposableLambdas.composableLambda(618990885,
                    (Function3) (rowScope, contentComposer, contentFlags) -> bottomNavContent(current, onSelectTab, onAdd,
                    (RowScope) rowScope, (Composer) contentComposer, (Integer) contentFlags), composerImpl), composerImpl, 196608);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup may return null. When it does not, the stored block re-enters BottomNav
        // through restartBottomNav with the original changedFlags.
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = (restartComposer, restartFlags) -> restartBottomNav(current, onSelectTab, onAdd, changedFlags,
                    (Composer) restartComposer, (Integer) restartFlags);
        }
    }

    /**
     * Row content of the bar: adds the Vpn, Servers and Settings items, marks the one equal to tab
     * as selected, then adds an Add item that is never selected.
     */
    private static final Unit BottomNav$lambda$14(Tab tab, Function1 onSelectTab, Function0 onAdd, RowScope rowScope, Composer composer, int changedFlags) {
        int dirty = changedFlags;
        if ((changedFlags & 6) == 0) {
            dirty |= ((ComposerImpl) composer).changed(rowScope) ? 4 : 2;
        }
        // 18 is 2|16. The row is skipped only when rowScope is reported unchanged (2), the 0x10
        // bit arrives set from the caller, and bit 0 is clear.
        boolean shouldCompose = (dirty & 0x13) != 18;
        int forceFlag = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
            boolean vpnSelected = tab == Tab.Vpn;
            // Each tab's click handler has its own remembered slot, read in the same order on
            // every composition. Adding or skipping one of these reads conditionally would shift
            // the slots that the later items read. A handler is rebuilt when onSelectTab changes
            // or its slot is still empty.
            boolean vpnChanged = composerImpl.changed(onSelectTab);
            Object selectVpn = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerConstants.empty;
            if (vpnChanged || selectVpn == empty) {
                selectVpn = new TabSelectLambda(onSelectTab, (byte) 0);
                composerImpl.updateRememberedValue(selectVpn);
            }
            BottomNav$lambda$14$item(rowScope, vpnSelected, R.drawable.ic_power, R.string.tab_vpn, (Function0) selectVpn, composerImpl, 0);
            boolean serversSelected = tab == Tab.Servers;
            boolean serversChanged = composerImpl.changed(onSelectTab);
            Object selectServers = composerImpl.rememberedValue();
            if (serversChanged || selectServers == empty) {
                selectServers = new TabSelectLambda(onSelectTab, (byte) 1);
                composerImpl.updateRememberedValue(selectServers);
            }
            BottomNav$lambda$14$item(rowScope, serversSelected, R.drawable.ic_globe, R.string.servers, (Function0) selectServers, composerImpl, 0);
            boolean settingsSelected = tab == Tab.Settings;
            boolean settingsChanged = composerImpl.changed(onSelectTab);
            Object selectSettings = composerImpl.rememberedValue();
            if (settingsChanged || selectSettings == empty) {
                selectSettings = new TabSelectLambda(onSelectTab, (byte) 2);
                composerImpl.updateRememberedValue(selectSettings);
            }
            BottomNav$lambda$14$item(rowScope, settingsSelected, R.drawable.ic_sliders, R.string.settings, (Function0) selectSettings, composerImpl, 0);
            // onAdd goes straight to the item without a remembered wrapper, and selected is always
            // false for it.
            BottomNav$lambda$14$item(rowScope, false, R.drawable.ic_add_box, R.string.add, onAdd, composerImpl, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds one navigation item. The icon and label content are wrapped as composable lambdas
     * from the resource ids. The selected state uses the scheme's primary and primaryContainer
     * colours, and every other state uses the defaults.
     */
    private static final void BottomNav$lambda$14$item(RowScope rowScope, boolean selected, int iconRes, int labelRes, Function0 onClick, Composer composer, int changedFlags) {
        ComposableLambda icon = ComposableLambdas.composableLambda(-1614115723, new IntContentLambda(iconRes, (byte) 1), composer);
        ComposableLambda label = ComposableLambdas.composableLambda(-1379017544, new IntContentLambda(labelRes, (byte) 2), composer);
        CompositionLocal localColorScheme = ColorSchemes.localColorScheme;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        long selectedIconColor = ((ColorScheme) composerImpl.consume(localColorScheme)).primary;
        long selectedTextColor = ((ColorScheme) composerImpl.consume(localColorScheme)).primary;
        long indicatorColor = ((ColorScheme) composerImpl.consume(localColorScheme)).primaryContainer;
        long unspecified = ColorValues.unspecified;
        ColorScheme colorScheme = (ColorScheme) composerImpl.consume(localColorScheme);
        // The defaults are built once per ColorScheme and cached on it. The disabled colours are
        // the inactive icon and label colours at 0.38 alpha.
        NavigationBarItemColors defaults = colorScheme.cachedNavigationBarItemColors;
        if (defaults == null) {
            ColorToken inactiveIcon;
            ColorToken inactiveLabel;
            defaults = colorScheme.cachedNavigationBarItemColors = new NavigationBarItemColors(
                    ColorSchemes.fromToken(colorScheme, NavigationBarTokens.activeIconColor),
                    ColorSchemes.fromToken(colorScheme, NavigationBarTokens.activeLabelTextColor),
                    ColorSchemes.fromToken(colorScheme, NavigationBarTokens.activeIndicatorColor),
                    ColorSchemes.fromToken(colorScheme, inactiveIcon = NavigationBarTokens.inactiveIconColor),
                    ColorSchemes.fromToken(colorScheme, inactiveLabel = NavigationBarTokens.inactiveLabelTextColor),
                    ColorValues.withAlpha(0.38F, ColorSchemes.fromToken(colorScheme, inactiveIcon)),
                    ColorValues.withAlpha(0.38F, ColorSchemes.fromToken(colorScheme, inactiveLabel)));
        }
        // 16L marks an unspecified colour, which falls back to the cached defaults
        long selectedIcon = selectedIconColor != 16L ? selectedIconColor : defaults.selectedIconColor;
        long selectedText = selectedTextColor == 16L ? defaults.selectedTextColor : selectedTextColor;
        long indicator = indicatorColor == 16L ? defaults.selectedIndicatorColor : indicatorColor;
        // All four unselected and disabled slots start from ColorValues.unspecified, so when that
        // equals 16L each one takes its cached default. The selected slots keep the scheme colours
        // unless those are 16L too.
        long unselectedIcon = unspecified != 16L ? unspecified : defaults.unselectedIconColor;
        long unselectedText = unspecified != 16L ? unspecified : defaults.unselectedTextColor;
        long disabledIcon = unspecified != 16L ? unspecified : defaults.disabledIconColor;
        long disabledText = unspecified == 16L ? defaults.disabledTextColor : unspecified;
        // The caller's flags are remapped: bits 1-3 move to bits 4-6, bits 10-12 move to bits 7-9,
        // and fixed bits are ORed in. For example, changedFlags 6 gives (6 << 3) & 0x70 = 0x30 and
        // (6 >> 3) & 0x380 = 0, so 0x180c30 is passed.
        NavigationBars.navigationBarItem(rowScope, selected, onClick, icon, null, false, label, false,
                new NavigationBarItemColors(selectedIcon, selectedText, indicator, unselectedIcon, unselectedText, disabledIcon, disabledText),
                composer, changedFlags << 3 & 0x70 | 0x180c00 | changedFlags >> 3 & 0x380);
    }

    /**
     * Icon content: draws the resource as an icon with no content description. It is skipped when
     * bits 0-1 of changedFlags are exactly 2.
     */
    private static final Unit BottomNav$lambda$14$item$lambda$6(int iconRes, Composer composer, int changedFlags) {
        boolean shouldCompose = (changedFlags & 3) != 2;
        int forceFlag = changedFlags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
            IconComposables.icon(ComposeHelpers.painterResource(composerImpl, iconRes), null, null, 0L, composerImpl, 56, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Label content: resolves the string resource and draws it through OneLineLabel, so long
     * labels shrink to fit.
     */
    private static final Unit BottomNav$lambda$14$item$lambda$7(int labelRes, Composer composer, int changedFlags) {
        boolean shouldCompose = (changedFlags & 3) != 2;
        int forceFlag = changedFlags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, shouldCompose)) {
            OneLineLabel(StringResources.stringResource(composerImpl, labelRes), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Click targets that pass a fixed Tab to onSelectTab. They are reached through
     * selectServersTab, selectSettingsTab and selectVpnTab below.
     */
    private static final Unit BottomNav$lambda$14$lambda$11$lambda$10(Function1 onSelectTab) {
        onSelectTab.invoke(Tab.Servers);
        return Unit.INSTANCE;
    }

    private static final Unit BottomNav$lambda$14$lambda$13$lambda$12(Function1 onSelectTab) {
        onSelectTab.invoke(Tab.Settings);
        return Unit.INSTANCE;
    }

    private static final Unit BottomNav$lambda$14$lambda$9$lambda$8(Function1 onSelectTab) {
        onSelectTab.invoke(Tab.Vpn);
        return Unit.INSTANCE;
    }

    private static final Unit BottomNav$lambda$15(Tab current, Function1 onSelectTab, Function0 onAdd, int changedFlags, Composer composer, int forcedFlags) {
        // ORs in bit 0, the bit that BottomNav hands to shouldExecute, before ChangedFlags.update.
        // forcedFlags is not used.
        BottomNav(current, onSelectTab, onAdd, composer, ChangedFlags.update(changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws text in the theme's label style with a font size kept in remembered state. The size
     * starts at the style's size and is reset to it whenever text is reported changed, so a new
     * string starts again at full size.
     */
    private static final void OneLineLabel(String text, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1762793173);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = changedFlags | (composerImpl.changed(text) ? 4 : 2);
        } else {
            dirty = changedFlags;
        }
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            TextStyle baseStyle = ((Typography) composerImpl.consume(Typographies.localTypography)).labelStyle;
            int textFlags = dirty & 0xe;
            // Only the value 4 in bits 1-3 counts as changed. A value of 2 means unchanged, and
            // any other value leaves the remembered size in place.
            boolean textChanged = textFlags == 4;
            Object fontSizeState = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerConstants.empty;
            if (textChanged || fontSizeState == empty) {
                long baseFontSize = baseStyle.spanStyle.fontSize;
                fontSizeState = SnapshotStates.mutableStateOf(new TextUnit(baseFontSize));
                composerImpl.updateRememberedValue(fontSizeState);
            }
            MutableState fontSize = (MutableState) fontSizeState;
            // The style is the label style with only the remembered font size swapped in. Reading
            // the state here ties this composition to later size changes.
            TextStyle style = TextStyle.copy(baseStyle, 0L, OneLineLabel$lambda$1(fontSize), null, null, 0L, 0L, null, 16777213);
            boolean fontSizeChanged = composerImpl.changed(fontSize);
            Object onTextLayout = composerImpl.rememberedValue();
            if (fontSizeChanged || onTextLayout == empty) {
                // The layout callback is rebuilt when the fontSize state object changes or its
                // slot is empty, so it always holds the same state that is read above.
                onTextLayout = new StateLambda(fontSize, (byte) 11);
                composerImpl.updateRememberedValue(onTextLayout);
            }
            Texts.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, (Function1) onTextLayout, style, composerImpl, textFlags, 27648, 40958);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Stores text and the original changedFlags, not dirty, for the restart block to
            // replay.
            recomposeScope.block = new OneLineLabelRestartLambda(text, changedFlags, (byte) 0);
        }
    }

    /**
     * Reads the packed font size from the state. It is used both during composition and by the
     * overflow check.
     */
    private static final long OneLineLabel$lambda$1(MutableState fontSize) {
        return ((TextUnit) fontSize.getValue()).packedValue;
    }

    /**
     * Replaces the state with a new TextUnit. That change makes the label compose again at the new
     * size.
     */
    private static final void OneLineLabel$lambda$2(MutableState fontSize, long packedFontSize) {
        fontSize.setValue(new TextUnit(packedFontSize));
    }

    // Shrinks the font by 10% while the text overflows its width, down to 8 units
    private static final Unit OneLineLabel$lambda$4$lambda$3(MutableState fontSize, TextLayoutResult layoutResult) {
        // The upper 32 bits of size are compared as the width. Each call shrinks by at most one
        // step, so size 14 goes to 12.6, then 11.34, and so on over repeated layouts. Because the
        // test is > 8, the last step can land below 8, as when 8.5 becomes 7.65.
        if ((int) (layoutResult.size >> 32) < layoutResult.multiParagraph.width && TextUnit.unpackValue(OneLineLabel$lambda$1(fontSize)) > 8.0F) {
            OneLineLabel$lambda$2(fontSize, ComposeHelpers.pack(TextUnit.unpackValue(OneLineLabel$lambda$1(fontSize)) * 0.9F, 4294967296L));
        }
        return Unit.INSTANCE;
    }

    private static final Unit OneLineLabel$lambda$5(String text, int changedFlags, Composer composer, int forcedFlags) {
        // Restart entry for OneLineLabel: ORs in bit 0 before ChangedFlags.update and ignores
        // forcedFlags.
        OneLineLabel(text, composer, ChangedFlags.update(changedFlags | 1));
        return Unit.INSTANCE;
    }

    /**
     * The public methods from here on only forward to the private bodies above. BottomNav's
     * lambdas reach its content and restart code through bottomNavContent and restartBottomNav.
     */
    public static Unit restartBottomNav(Tab current, Function1 onSelectTab, Function0 onAdd, int changedFlags, Composer composer, int forcedFlags) {
        return BottomNav$lambda$15(current, onSelectTab, onAdd, changedFlags, composer, forcedFlags);
    }

    public static Unit bottomNavContent(Tab tab, Function1 onSelectTab, Function0 onAdd, RowScope rowScope, Composer composer, int changedFlags) {
        return BottomNav$lambda$14(tab, onSelectTab, onAdd, rowScope, composer, changedFlags);
    }

    public static Unit selectSettingsTab(Function1 onSelectTab) {
        return BottomNav$lambda$14$lambda$13$lambda$12(onSelectTab);
    }

    public static Unit shrinkLabelOnOverflow(MutableState fontSize, TextLayoutResult layoutResult) {
        return OneLineLabel$lambda$4$lambda$3(fontSize, layoutResult);
    }

    public static Unit drawIcon(int iconRes, Composer composer, int changedFlags) {
        return BottomNav$lambda$14$item$lambda$6(iconRes, composer, changedFlags);
    }

    public static Unit drawLabel(int labelRes, Composer composer, int changedFlags) {
        return BottomNav$lambda$14$item$lambda$7(labelRes, composer, changedFlags);
    }

    public static Unit selectServersTab(Function1 onSelectTab) {
        return BottomNav$lambda$14$lambda$11$lambda$10(onSelectTab);
    }

    public static Unit drawOneLineLabel(String text, int changedFlags, Composer composer, int forcedFlags) {
        return OneLineLabel$lambda$5(text, changedFlags, composer, forcedFlags);
    }

    public static Unit selectVpnTab(Function1 onSelectTab) {
        return BottomNav$lambda$14$lambda$9$lambda$8(onSelectTab);
    }
}
