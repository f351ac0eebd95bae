/*
 * Reports and clears Glide's disk image cache inside the app's cache directory. getCacheSize walks
 * the cache folder recursively, sums the file lengths and formats the total in 1024-based units
 * with two decimals. cleanCatchDisk clears the cache on a new background thread and returns at
 * once, so a size read right after it may still show the old total.
 */
package com.briterel.heshanghui.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.briterel.heshanghui.base.BaseApplication;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Glide 图片缓存: 大小与清理
 */
public class GlideUtil {

    private static GlideUtil instance;

    public static synchronized GlideUtil getInstance() {
        if (instance == null) {
            instance = new GlideUtil();
        }
        return instance;
    }

    /**
     * 磁盘缓存大小, 如 "1.25MB"
     */
    public String getCacheSize() {
        Context context = BaseApplication.getInstance();
        // Glide's default disk cache folder name, resolved under the app's internal cache dir.
        File dir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        return formatSize(folderSize(dir));
    }

    /**
     * 清除磁盘缓存 (在后台线程里做, Glide 要求如此)
     */
    public void cleanCatchDisk() {
        final Context context = BaseApplication.getInstance();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    private static long folderSize(File file) {
        // A missing folder counts as 0, so before anything is cached the result is "0B".
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null on an I/O error or a non-directory, and that case just adds
        // nothing.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        // Each step divides by 1024: 1,310,720 bytes is 1280.0 KB, then 1.25 MB, printed "1.25MB";
        // under 1024 bytes the raw count is shown with no decimals, e.g. "512B".
        if (bytes < 1024) return bytes + "B";
        double kb = bytes / 1024.0;
        if (kb < 1024) return scale(kb) + "KB";
        double mb = kb / 1024.0;
        if (mb < 1024) return scale(mb) + "MB";
        return scale(mb / 1024.0) + "GB";
    }

    private static String scale(double value) {
        // Rounds HALF_UP to two places and keeps trailing zeros, so 1.5 prints "1.50".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
