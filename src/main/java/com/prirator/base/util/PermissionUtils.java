package com.prirator.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks. When the permission is missing it is requested with the caller's
 * request code and false is returned; the answer arrives in onRequestPermissionsResult.
 */
public class PermissionUtils {
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Storage access, needed to pick pictures and to save downloads.
     */
    public static boolean checkPermission(Activity activity, int requestCode) {
        return checkStoragePermission(activity, requestCode);
    }

    public static boolean checkStoragePermission(Activity activity, int requestCode) {
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, STORAGE, requestCode);
                return false;
            }
        }
        return true;
    }
}
