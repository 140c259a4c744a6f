// Stand-in for PictureSelector (com.luck.picture.lib.tools.PictureFileUtils): the picker's cache folder, where
// picked, cropped and compressed copies are written.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files == null) return;
        for (File file : files) file.delete();
    }
}
