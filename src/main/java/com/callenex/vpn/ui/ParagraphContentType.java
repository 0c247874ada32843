/*
 * Turns a lazy-list index into a content type by applying contentType to items at that index. The
 * license list pairs it with ParagraphDefaultKey, so every paragraph's type is null.
 */
package com.callenex.vpn.ui;

import kotlin.jvm.functions.Function1;
import java.util.List;


public final class ParagraphContentType implements Function1 {
    final Function1 contentType;
    final List items;

    public ParagraphContentType(Function1 contentType, List items) {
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
