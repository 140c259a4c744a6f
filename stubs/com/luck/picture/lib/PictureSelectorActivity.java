// Stand-in for PictureSelector's picker screen (com.luck.picture.lib.PictureSelectorActivity): an invisible
// activity that opens the system image picker (ACTION_GET_CONTENT, image/*), copies each picked image into the
// picker cache, crops/compresses it as the options ask, and returns the LocalMedia list under
// "extra_result_media". Needs a manifest entry (translucent theme).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CONFIG = "picture_selection_config";
    private static final int REQUEST_PICK = 1;
    private PictureSelectionModel config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (PictureSelectionModel) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (savedInstanceState == null) {
            // The real PictureSelector shows its own gallery grid, but this stub hands the choice
            // to the system document picker and offers only images, whatever gallery type was
            // asked for.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.selectionMode != 1 && config.maxSelectNum > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> result = new ArrayList<>();
                if (config.selectionMode != 1) result.addAll(config.selectionMedia);
                for (Uri uri : uris) {
                    // Picks beyond maxSelectNum are dropped here without notice, whereas the real
                    // gallery stops the user from selecting more.
                    if (result.size() >= Math.max(config.maxSelectNum, 1)) break;
                    try {
                        result.add(prepare(uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_MEDIA, result));
                        finish();
                    }
                });
            }
        }).start();
    }

    private LocalMedia prepare(Uri uri) throws IOException {
        File dir = PictureFileUtils.getCacheDir(this);
        String name = "IMG_" + System.currentTimeMillis() + "_" + Integer.toHexString(uri.toString().hashCode());
        File file = new File(dir, name + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            in.close();
            out.close();
        }
        LocalMedia media = new LocalMedia(file.getPath());
        String source = media.getPath();
        // Cropping here is an automatic centre crop to the aspect ratio with no crop screen,
        // whereas the real library opens the uCrop editor so the user can adjust the frame.
        if (config.enableCrop) {
            Bitmap bitmap = decode(source);
            if (bitmap != null) {
                bitmap = centerCrop(bitmap, config.aspectRatioX, config.aspectRatioY);
                bitmap = fitInside(bitmap, config.cropWidth, config.cropHeight);
                File cut = new File(dir, name + "_crop.jpg");
                write(bitmap, cut, config.cropCompressQuality, 0);
                media.setCutPath(cut.getPath());
                source = cut.getPath();
            }
        }
        if (config.compress) {
            Bitmap bitmap = decode(source);
            if (bitmap != null) {
                bitmap = fitInside(bitmap, config.compressWidth, config.compressHeight);
                File compressed = new File(dir, name + "_compress.jpg");
                write(bitmap, compressed, 90, config.compressMaxKB);
                media.setCompressPath(compressed.getPath());
            }
        }
        return media;
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= 2048 || bounds.outHeight / (options.inSampleSize * 2) >= 2048) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap centerCrop(Bitmap bitmap, int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) return bitmap;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if ((long) width * ratioY > (long) height * ratioX) {
            int w = (int) ((long) height * ratioX / ratioY);
            return Bitmap.createBitmap(bitmap, (width - w) / 2, 0, w, height);
        }
        int h = (int) ((long) width * ratioY / ratioX);
        return Bitmap.createBitmap(bitmap, 0, (height - h) / 2, width, h);
    }

    /** Scales down (keeping the aspect ratio) so that it fits in maxWidth x maxHeight; 0 means no limit. */
    private static Bitmap fitInside(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = 1f;
        if (maxWidth > 0) scale = Math.min(scale, (float) maxWidth / bitmap.getWidth());
        if (maxHeight > 0) scale = Math.min(scale, (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Writes a JPEG; with maxKB > 0 the quality is lowered step by step until the file fits. */
    private static void write(Bitmap bitmap, File file, int quality, int maxKB) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxKB > 0 && bytes.size() > maxKB * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
    }
}
