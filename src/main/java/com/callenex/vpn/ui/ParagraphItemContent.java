/*
 * Draws one license paragraph in the lazy list: the string at the given index is shown as
 * caption-styled text in the paragraph font with 8 of bottom padding. The boxed four-argument
 * invoke unboxes the index and the flags, delegates, and returns the unit marker.
 */
package com.callenex.vpn.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import unnamed.AppTypography;
import unnamed.EmptyModifier;
import unnamed.LazyItemContentScope;
import unnamed.MaterialKit;
import unnamed.TextAppearance;
import unnamed.TextFonts;
import unnamed.TextKit;
import unnamed.TypographyLocals;
import unnamed.UiComposer;
import unnamed.UiComposerImpl;

public final class ParagraphItemContent implements Function4 {
    final List items;

    public ParagraphItemContent(List items) {
        this.items = items;
    }

    /**
     * scope uses flag bits 2/4 and index uses 16/32, each computed only when the caller left that
     * field zero. Skipping needs i3 masked with 147 to equal 146, meaning both are unchanged, the
     * caller set bit 128 and bit 1 is clear.
     */
    public final void invoke(LazyItemContentScope scope, int index, UiComposer composer, int i2) {
        int i3;
        if ((i2 & 6) == 0) {
            i3 = i2 | (((UiComposerImpl) composer).changed(scope) ? 4 : 2);
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= ((UiComposerImpl) composer).changedInt(index) ? 32 : 16;
        }
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(i3 & 1, (i3 & 147) != 146)) {
            String str = (String) this.items.get(index);
            composerImpl.startReplaceGroup(-679896802);
            TextAppearance style = ((AppTypography) composerImpl.consume(TypographyLocals.localTypography)).caption;
            // paddingRelative is given 8 as its fourth, bottom value, and mask 7 marks the first
            // three values as defaulted, so only the bottom padding is set.
            TextKit.text(str, MaterialKit.paddingRelative(EmptyModifier.INSTANCE, 0.0f, 0.0f, 0.0f, 8.0f, 7), 0L, 0L, null, TextFonts.paragraphFont, 0L, null, 0L, 0, false, 0, 0, null, style, composerImpl, 48, 0, 130940);
            composerImpl.end(false);
            return;
        }
        composerImpl.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object object, Object object2, Object object3, Object object4) {
        invoke((LazyItemContentScope) object, ((Number) object2).intValue(), (UiComposer) object3, ((Number) object4).intValue());
        return Unit.INSTANCE;
    }
}
