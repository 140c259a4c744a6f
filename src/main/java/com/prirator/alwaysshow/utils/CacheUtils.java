/*
 * Measures and clears the app's cache: always the internal cache directory, and the external one
 * only when external storage is mounted. getCacheSize adds up file lengths recursively through
 * getFileSize and turns the byte count into short text with formatSize. clearCache deletes both
 * trees through deleteRecursively.
 */
package com.prirator.alwaysshow.utils;

import android.os.Environment;

import com.prirator.alwaysshow.ASApplication;

import java.io.File;
import java.math.BigDecimal;

/**
 * 设置或者更改的缓存处理
 * 1. 计算后的数字表示格式
 * 2. 获取cache占用空间大小
 * 3. 清除cache数据
 * 4. 格式化处理大小显示后缀
 */
public class CacheUtils {

    /** 缓存空间字符格式化,kb, */
    public static String getCacheSize() throws Exception
    {
        // A null or unlistable directory makes getFileSize fail inside its try block. The
        // exception is caught there, so that directory counts as 0 bytes.
        long fileSize = getFileSize(ASApplication.getInstance().getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileSize += getFileSize(ASApplication.getInstance().getExternalCacheDir());
        }
        return formatSize(fileSize);
    }

    /** 清除缓存数据 */
    public static void clearCache() {
        deleteRecursively(ASApplication.getInstance().getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursively(ASApplication.getInstance().getExternalCacheDir());
        }
    }

    /** 递归删除文件 */
    private static boolean deleteRecursively(File dir) {
        // A missing directory, such as an unavailable external cache, returns false and deletes
        // nothing.
        if (dir == null) {
            return false;
        }
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Children are deleted first because File.delete removes only empty directories. The
            // first child that fails stops the walk, and the remaining entries stay in place.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir,  children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Also deletes dir itself, so the cache directory is removed and not just emptied.
        return dir.delete();
    }

    /** 计算数据大小 */
    public static long getFileSize(File file) throws Exception
    {
        long size = 0;
        try
        {
            File flist[] = file.listFiles();
            for (int i = 0; i < flist.length; i++)
            {
                if (flist[i].isDirectory())
                {
                    // A directory adds the sizes of its contents; the length of its own entry is
                    // not counted.
                    size = size + getFileSize(flist[i]);
                }
                else
                {
                    size = size + flist[i].length();
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return size;
    }

    /** 格式化数制,显示成gb \ tb (占内存的大小与单位) */
    public static String formatSize(double size) {
        // Example: 1,536,000 bytes gives 1500 kb and about 1.4648 mb, so the M branch returns
        // "1.46 M". Anything under 1024 bytes returns "0 K".
        double kb = size / 1024;
        if (kb < 1)
        {
            return "0 K";
        }

        double mb = kb / 1024;
        if (mb < 1)
        {
            // Going through Double.toString first means BigDecimal rounds the printed decimal,
            // half-up, to two places.
            BigDecimal bb =  new BigDecimal(Double.toString(kb));
            String returnString = bb.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            return returnString+ " K";
        }

        double gb = mb / 1024;
        if (gb < 1)
        {
            BigDecimal bb =  new BigDecimal(Double.toString(mb));
            String returnString = bb.setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString();
            return returnString + " M";
        }

        double tb = gb / 1024;
        if (tb < 1)
        {
            BigDecimal bb =  new BigDecimal(Double.toString(gb));
            String returnString = bb.setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString();
            return returnString + " G";
        }
        else
        {
            BigDecimal bb =  new BigDecimal(tb);
            String returnString = bb.setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString();
            return returnString + " T";
        }
    }
}
