/*
 * Decodes QR text from a packed pixel array with ZXing, trying up to four bitmaps in order: the
 * original image with HybridBinarizer, then with GlobalHistogramBinarizer, then the inverted image
 * with the same two binarizers. The first successful read returns its text, and null means none of
 * the four decoded.
 */
package com.callenex.vpn.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

/**
 * Finding a QR code in a picture.
 * The image is tried as it is and inverted, each with two binarizers, until one decodes.
 */
public final class QrDecoder {
    public static final QrDecoder INSTANCE = new QrDecoder();

    /**
     * Shared hints for every attempt: search harder, accept only QR codes and read byte content as
     * UTF-8.
     */
    private static final Map<DecodeHintType, Object> hints;

    static {
        Map<DecodeHintType, Object> map = new LinkedHashMap<>();
        map.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        map.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        map.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints = map;
    }

    private QrDecoder() {}

    /** First the image as it is, then inverted. */
    public static String decode(int[] pixels, int width, int height) {
        // ZXing expects width * height packed pixels here.
        RGBLuminanceSource luminance = new RGBLuminanceSource(width, height, pixels);
        List<LuminanceSource> sources = Arrays.asList(luminance, new InvertedLuminanceSource(luminance));
        List<BinaryBitmap> bitmaps = new ArrayList<>();
        for (LuminanceSource source : sources) {
            bitmaps.addAll(Arrays.asList(new BinaryBitmap(new HybridBinarizer(source)), new BinaryBitmap(new GlobalHistogramBinarizer(source))));
        }
        for (BinaryBitmap bitmap : bitmaps) {
            try {
                // A fresh reader per attempt; any failure, including not finding a code, moves on
                // to the next bitmap.
                return new MultiFormatReader().decode(bitmap, hints).getText();
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
