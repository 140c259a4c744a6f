package com.prirator.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapLoader {

    /**
     * An encoded image ready to be sent as a file part.
     */
    public static class ImageFile {
        public String fileName;
        public String mimeType;
        public byte[] data;
    }

    /**
     * Null when the file is missing or not a decodable image.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Encodes the bitmap at full quality in the given format.
     */
    public static ImageFile toImageFile(Bitmap bitmap, Bitmap.CompressFormat format, String fileName) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(format, 100, bos);
        ImageFile file = new ImageFile();
        file.fileName = fileName;
        file.mimeType = format == Bitmap.CompressFormat.PNG ? "image/png"
                : format == Bitmap.CompressFormat.JPEG ? "image/jpeg" : "image/webp";
        file.data = bos.toByteArray();
        return file;
    }
}
