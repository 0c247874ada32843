/*
 * Holds the Telegram client package names and check URLs for free Telegram access, and recognises
 * the free node by its fixed UUID: isFree checks the id of a parsed VLESS profile, while
 * isFreeLink searches a raw link string. AutoSwitch.candidates uses isFreeLink to keep free links
 * out of the servers it may switch to.
 */
package com.callenex.vpn.data;

import com.callenex.vpn.config.Profile;
import com.callenex.vpn.config.VlessProfile;

import java.util.Arrays;
import java.util.List;

/**
 * Free Telegram access: the Telegram clients it is meant for, the URLs used to check it,
 * and recognising the free profile or link.
 */
public final class FreeTelegram {
    public static final String URL = "https://api.vpn-service.example/free/telegram";
    public static final String UUID = "5c1e0f7a-3b2d-4e86-9a41-7d0c2f9b8e63";
    public static final FreeTelegram INSTANCE = new FreeTelegram();

    /** Telegram client packages. */
    public static final List<String> APPS = Arrays.asList(
            "org.telegram.messenger",
            "org.telegram.messenger.web",
            "org.telegram.messenger.beta",
            "org.thunderdog.challegram",
            "org.telegram.plus",
            "tw.nekomimi.nekogram",
            "com.exteragram.messenger",
            "uz.unnarsx.cherrygram",
            "org.forkgram.messenger",
            "nekox.messenger"
    );

    public static final List<String> CHECK_URLS = Arrays.asList(
            "https://web.telegram.org/",
            "https://telegram.org/"
    );

    private FreeTelegram() {}

    public final List<String> getAPPS() {
        return APPS;
    }

    public final List<String> getCHECK_URLS() {
        return CHECK_URLS;
    }

    public static boolean isFree(Profile profile) {
        // Any profile that is not a VlessProfile is never free, and the id comparison ignores
        // case.
        return profile instanceof VlessProfile
                && UUID.equalsIgnoreCase(((VlessProfile) profile).getId());
    }

    public static boolean isFreeLink(String link) {
        // Tries every start offset where the UUID still fits, comparing case-insensitively; a link
        // shorter than the UUID returns false without any comparison.
        for (int i = 0; i <= link.length() - UUID.length(); i++) {
            if (link.regionMatches(true, i, UUID, 0, UUID.length())) {
                return true;
            }
        }
        return false;
    }
}
