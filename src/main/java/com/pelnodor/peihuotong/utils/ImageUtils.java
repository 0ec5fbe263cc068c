package com.pelnodor.peihuotong.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picked photo before it is encoded and uploaded.
 */
public class ImageUtils {

    /** Folder that receives the shrunk copy. */
    public static final String filePath = Environment.getExternalStorageDirectory().getPath() + "/peihuotong/";
    /** File name of the shrunk copy; each upload overwrites it. */
    public static final String fileName = "upload_small.jpg";

    /** Longest side, in px, of the shrunk copy (before the power-of-two sampling rounds it). */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image at path sampled down so that neither side exceeds about MAX_SIDE, writes it
     * as JPEG (quality 80) to newPath + name and returns that path. When the source cannot be
     * decoded or written, no file is left there, so opening the returned path fails.
     */
    public static String getSmallBitmap(String path, String newPath, String name) {
        File dir = new File(newPath);
        dir.mkdirs();
        File out = new File(dir, name);
        out.delete();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(path, options);
        if (bitmap != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(out);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                close(fos);
            }
            bitmap.recycle();
        }
        return out.getPath();
    }

    /** Decodes the file at path with options; null when it cannot be read or decoded. */
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            return BitmapFactory.decodeStream(fis, null, options);
        } catch (FileNotFoundException e) {
            return null;
        } finally {
            close(fis);
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
