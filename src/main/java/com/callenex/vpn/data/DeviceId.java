/*
 * Builds hex SHA-256 identifiers: forHost hashes a fixed prefix, the host and the lowercased
 * username, while of hashes the same prefix with ANDROID_ID, falling back to a UUID that is
 * created once and kept in the "device" preferences. Each result is 64 lowercase hex characters,
 * two per digest byte.
 */
package com.callenex.vpn.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

/**
 * Anonymous device ID: only a SHA-256 digest is handed out, never the raw ANDROID_ID.
 */
public final class DeviceId {
    public static final DeviceId INSTANCE = new DeviceId();

    private DeviceId() {}

    /** SHA-256 of "callenex:" + host + ":" + lowercased username: stable within one host. */
    public final String forHost(String host, String username) throws NoSuchAlgorithmException {
        // Lowercasing with Locale.ROOT gives "Alice" and "alice" the same ID for one host; a null
        // username throws.
        String raw = "callenex:" + host + ":" + username.toLowerCase(Locale.ROOT);
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(raw.getBytes(StandardCharsets.UTF_8));
        StringBuilder out = new StringBuilder();
        for (byte b : digest) {
            // %02x on a Byte prints its unsigned value padded to two digits, so a byte of -1
            // becomes "ff".
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    /** SHA-256 of "callenex:" + ANDROID_ID; if ANDROID_ID is unavailable, we take a persistent UUID. */
    public final String of(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // An ID made only of whitespace or Unicode spaces counts as missing.
            if (androidId == null || isBlank(androidId) || androidId.equals("")) {
                androidId = stored(context);
            }
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("callenex:" + androidId).getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is required on every Java platform, so this only rethrows without declaring
            // the checked exception.
            throw sneakyThrow(e);
        }
    }

    /** UUID kept in the app's preferences. */
    private String stored(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString("uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background, while later reads through the preferences
            // object already see the new UUID.
            prefs.edit().putString("uuid", id).apply();
        }
        return id;
    }

    private static boolean isBlank(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // An empty string falls through the loop and counts as blank.
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
