/*
 * Turns a lazy-list index into a key by looking up items at that index and applying key; the boxed
 * invoke first unboxes a Number.
 */
package com.callenex.vpn.ui;

import kotlin.jvm.functions.Function1;
import java.util.List;


public final class ParagraphKey implements Function1 {
    final Function1 key;
    final List items;

    public ParagraphKey(Function1 key, List items) {
        this.key = key;
        this.items = items;
    }

    public final Object invoke(int index) {
        return this.key.invoke(this.items.get(index));
    }

    @Override
    public Object invoke(Object object) {
        return invoke(((Number) object).intValue());
    }
}
