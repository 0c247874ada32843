/*
 * Recognises URLs served by the app's own subscription shop and decides when an expiry should
 * prompt a renewal.
 */
package com.callenex.vpn.data;

import java.net.URI;

import kotlin.Result;
import kotlin.text.StringsKt;

/** Helpers for the app's own subscription shop. */
public final class Shop {
    public static final String BOT_URL = "https://t.me/example_store_helper";
    public static final Shop INSTANCE = new Shop();
    public static final int $stable = 0;
    private static final String API_HOST = "api.shop.example";

    private Shop() {
    }

    /**
     * Compares only the URL's host with API_HOST. Any failure to parse the string into a URI gives
     * false instead of throwing.
     */
    public static boolean isOurs(String url) {
        url.getClass();
        Object result;
        try {
            result = StringsKt.equals(new URI(url).getHost(), API_HOST, true);
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }
        return (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
    }

    /**
     * Any Expiry that is not Days counts as "renew soon". A Days value counts only when it is 3 or
     * fewer; for example, 3 gives true and 4 gives false.
     */
    public final boolean renewSoon(Expiry expiry) {
        expiry.getClass();
        if (!(expiry instanceof Expiry.Days)){
            return true;
        }
        if (((Expiry.Days) expiry).getN() <= 3L) {
            return true;
        }
        return false;
    }
}
