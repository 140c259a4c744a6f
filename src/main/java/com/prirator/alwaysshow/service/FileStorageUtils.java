/*
 * Builds file paths for the app under three roots. The edit, favorite and temp paths sit in a
 * folder named after the app_name string inside the public Pictures directory. Cache paths use the
 * app's private cache directory, and ad images live in an "ad" folder under the private files
 * directory. The methods only compose paths and list or delete files; none of them creates a
 * directory.
 */
package com.prirator.alwaysshow.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.prirator.alwaysshow.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileStorageUtils {

    public static String getEditPath(Context context, String fileName) {
        // Result has the form <Pictures>/<app name>/edit/<fileName>; favorite and temp differ only
        // in the middle folder.
        return getPicturesDirPath(context) + "/edit/" + fileName;
    }

    public static String getFavoritePath(Context context, String fileName) {
        return getPicturesDirPath(context) + "/favorite/" + fileName;
    }

    public static String getTempPath(Context context, String fileName) {
        return getPicturesDirPath(context) + "/temp/" + fileName;
    }

    public static String getCachePath(Context context, String fileName) {
        return getCacheDir(context) + File.separator + fileName;
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    private static String getPicturesDirPath(Context context) {
        // The app name is read from resources, so the folder name follows the device's localized
        // app_name string.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/"
                + context.getResources().getString(R.string.app_name);
    }

    public static String getAdDirPath(Context context) {
        return context.getFilesDir().getPath() + File.separator + "ad";
    }

    public static String createImageFileName() {
        // The pattern gives 14 digits at one-second resolution, so two calls within the same
        // second return the same name.
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(now) + ".jpg";
    }

    public static List<String> listAdImages(Context context) {
        List<String> results = new ArrayList<>();

        File adRootDir = new File(getAdDirPath(context));
        // listFiles returns null when the ad folder does not exist, which the null check turns
        // into an empty result.
        File[] adImages = adRootDir.listFiles();
        if (adImages != null && adImages.length > 0) {
            for (File item : adImages) {
                // Only entries whose extension passes isImageFile are returned, as full paths.
                if (isImageFile(item.getPath())) {
                    results.add(item.getPath());
                }
            }
        }

        return results;
    }

    public static void clearAdImages(Context context) {
        File adRootDir = new File(getAdDirPath(context));
        File[] adImages = adRootDir.listFiles();
        if (adImages != null && adImages.length > 0) {
            for (File item : adImages) {
                // Every entry is deleted regardless of extension, and the boolean result of delete
                // is ignored. A non-empty subfolder stays, because File.delete does not remove
                // directories that still hold files.
                item.delete();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public static boolean isImageFile(String fileName) {
        // Takes the text after the last dot, lowercased: "a.b.PNG" gives "png". A name with no dot
        // gives lastIndexOf of -1, so the whole name is compared.
        String postfix = fileName.substring(fileName.lastIndexOf(".") + 1,
                fileName.length()).toLowerCase();

        if (postfix.equals("jpg") || postfix.equals("png") || postfix.equals("gif") ||
                postfix.equals("jpeg") || postfix.equals("bmp")) {
            return true;
        }

        return false;
    }
}
