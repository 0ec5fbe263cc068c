package com.pelnodor.peihuotong.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Turns a picture into the Base64 text that the upload requests carry.
 */
public class BitmapUtils {

    /** JPEG (quality 80) bytes of bitmap as Base64 without line breaks; null for a null bitmap. */
    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
