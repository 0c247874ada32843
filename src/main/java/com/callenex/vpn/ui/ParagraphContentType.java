/*
 * Turns a lazy-list index into a content type by applying contentType to items at that index. The
 * license list pairs it with ParagraphDefaultKey, so every paragraph's type is null.
 */
package com.callenex.vpn.ui;

import java.util.List;

import unnamed.Callback1;

public final class ParagraphContentType implements Callback1 {
    final Callback1 contentType;
    final List items;

    public ParagraphContentType(Callback1 contentType, List items) {
        this.contentType = contentType;
        this.items = items;
    }

    public final Object invoke(int index) {
        return this.contentType.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object object) {
        return invoke(((Number) object).intValue());
    }
}
