/*
 * Decodes standard or URL-safe Base64 into bytes by packing six bits per symbol and writing a byte
 * once eight bits are pending.
 */
package com.callenex.vpn.config;

import java.io.ByteArrayOutputStream;

import kotlin.text.Charsets;

/** Minimal URL-safe and standard Base64 decoder. */
public final class Base64 {
    public static final int $stable = 0;
    public static final Base64 INSTANCE = new Base64();

    private Base64() {}

    private static final String ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public byte[] decode(String input) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            // Padding and whitespace are skipped wherever they appear, so missing or extra "="
            // changes nothing.
            if (ch == '=' || ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') continue;
            int idx;
            if (ch == '-') idx = 62;
            else if (ch == '_') idx = 63;
            else {
                idx = ALPHABET.indexOf(ch);
                // Any other character makes the whole decode throw instead of being skipped.
                if (idx < 0) {
                    throw new IllegalArgumentException("bad base64");
                }
            }
            // At most 13 bits are ever pending, so the 16-bit mask keeps all of them. For "TWE=":
            // T and W give 1238, writing 1238>>4 = 77 ('M'); E then gives 13700, writing
            // (13700>>2)&0xFF = 97 ('a').
            buffer = ((buffer << 6) | idx) & 0xFFFF;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xFF);
            }
        }
        return out.toByteArray();
    }

    public String decodeToString(String input) {
        return new String(decode(input), Charsets.UTF_8);
    }
}
