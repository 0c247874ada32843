/*
 * Content-type function for license paragraphs: it returns null for any item, so every paragraph
 * shares one type.
 */
package com.callenex.vpn.ui;

import kotlin.jvm.functions.Function1;


public final class ParagraphDefaultKey implements Function1 {
    public static final ParagraphDefaultKey INSTANCE = new ParagraphDefaultKey();

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
