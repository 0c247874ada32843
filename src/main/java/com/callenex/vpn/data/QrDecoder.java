package com.callenex.vpn.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.av;
import unnamed.bb0;
import unnamed.c31;
import unnamed.eo0;
import unnamed.kg;
import unnamed.qu;
import unnamed.rc;
import unnamed.rf0;
import unnamed.we;

/**
 * Finding a QR code in a picture.
 * The image is tried as it is and inverted, each with two binarizers, until one decodes.
 */
public final class QrDecoder {
    public static final QrDecoder INSTANCE = new QrDecoder();

    private static final Map<av, Object> hints;

    static {
        Map<av, Object> map = new LinkedHashMap<>();
        map.put(av.TRY_HARDER, Boolean.TRUE);
        map.put(av.POSSIBLE_FORMATS, Collections.singletonList(we.QR_CODE));
        map.put(av.CHARACTER_SET, "UTF-8");
        hints = map;
    }

    private QrDecoder() {}

    /** First the image as it is, then inverted. */
    public final String decode(int[] pixels, int width, int height) {
        c31 luminance = new c31(pixels, width, height);
        List<eo0> sources = Arrays.asList(luminance, new rf0(luminance));
        List<kg> bitmaps = new ArrayList<>();
        for (eo0 source : sources) {
            bitmaps.addAll(Arrays.asList(new kg(new bb0(source)), new kg(new rc(source))));
        }
        for (kg bitmap : bitmaps) {
            try {
                return new qu((byte) 2).a(bitmap, hints).a;
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
