/*
 * Turns a lazy-list index into a key by looking up items at that index and applying key; the boxed
 * invoke first unboxes a Number.
 */
package com.callenex.vpn.ui;

import java.util.List;

import unnamed.Callback1;

public final class ParagraphKey implements Callback1 {
    final Callback1 key;
    final List items;

    public ParagraphKey(Callback1 key, List items) {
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
