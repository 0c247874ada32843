package com.callenex.vpn.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Picking another server when the current one stops working.
 */
public final class AutoSwitch {
    public static final long CHECK_EVERY_MS = 5000L;

    /** Minimum number of bytes the bulk probe has to receive. */
    public static final int BULK_MIN_BYTES = 49152;

    /** Time limit of the bulk probe. */
    public static final int BULK_TIMEOUT_MS = 4000;

    public static final int FAILS_TO_SWITCH = 2;

    public static final long RETRY_AFTER_MS = 5 * 60 * 1000L;

    public static final long PROBE_TIMEOUT_MS = 3000L;

    /** More than this many bytes sent while fewer than [STALL_DOWN_BYTES] came back looks like a stall. */
    public static final long STALL_UP_BYTES = 4096L;
    public static final long STALL_DOWN_BYTES = 1024L;

    public static final long RECHECK_MS = 2000L;

    public static final AutoSwitch INSTANCE = new AutoSwitch();

    private AutoSwitch() {}

    /**
     * The candidate with the lowest delay.
     * Candidates without a successful delay result are skipped.
     */
    public static StoredProfile best(List<StoredProfile> candidates, Map<String, ? extends DelayResult> latency) {
        StoredProfile best = null;
        long bestMillis = 0L;
        for (StoredProfile profile : candidates) {
            DelayResult result = latency.get(profile.getId());
            if (!(result instanceof DelayResult.Ok)) {
                continue;
            }
            long millis = ((DelayResult.Ok) result).getMillis();
            if (best == null || bestMillis > millis) {
                best = profile;
                bestMillis = millis;
            }
        }
        return best;
    }

    /**
     * Judged from the byte counters: much has been sent, but almost nothing has come back.
     */
    public static boolean looksStalled(long up, long down) {
        return up >= STALL_UP_BYTES && down < STALL_DOWN_BYTES;
    }

    /**
     * Other profiles of the same subscription as the current link,
     * without the current link itself and without free links.
     */
    public static List<StoredProfile> candidates(ProfileList list, String currentLink) {
        StoredProfile current = null;
        for (StoredProfile profile : list.getProfiles()) {
            if (Objects.equals(profile.getLink(), currentLink)) {
                current = profile;
                break;
            }
        }
        if (current == null) {
            return Collections.emptyList();
        }
        String sub = current.getSubscriptionId();
        if (sub == null) {
            return Collections.emptyList();
        }
        List<StoredProfile> result = new ArrayList<>();
        for (StoredProfile profile : list.getProfiles()) {
            if (Objects.equals(profile.getSubscriptionId(), sub) && !Objects.equals(profile.getLink(), currentLink)
                    && !FreeTelegram.INSTANCE.isFreeLink(profile.getLink())) {
                result.add(profile);
            }
        }
        return result;
    }
}
