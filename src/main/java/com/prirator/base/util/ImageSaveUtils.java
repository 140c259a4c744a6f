package com.prirator.base.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class ImageSaveUtils {

    public static void save(Bitmap bitmap, String path) {
        saveBitmap(bitmap, path);
    }

    /**
     * Writes the bitmap to path at full quality, as PNG when the name ends in ".png" and as JPEG
     * otherwise. Returns the file, or null when it cannot be written.
     */
    public static File saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            return file;
        } catch (IOException e) {
            Logger.log("saveBitmap " + path + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Reads the stream to its end and closes it. The buffer's backing array holds exactly the
     * bytes read.
     */
    public static ByteBuffer readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return ByteBuffer.wrap(bos.toByteArray());
    }
}
