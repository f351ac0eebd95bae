/*
 * Compresses a list of image paths off the main thread and delivers a same-length, same-order list
 * of output paths on the main thread. Any image that cannot be decoded falls back to its input
 * path.
 */
package com.briterel.heshanghui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传前压缩图片: 长边缩到 1280 px 以内, 存成 JPEG (质量 80) 到缓存目录.
 * 在后台线程压缩, 在主线程回调; 压缩不了的图片原样返回它的路径.
 */
public class CompressPhotoUtils {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public interface CompressCallBack {
        void success(List<String> list);
    }

    public void CompressPhoto(Context context, final List<String> paths, final CompressCallBack callBack) {
        // Outputs go to cache/compress, named by the current millis plus the index so names within
        // one batch differ.
        final File dir = new File(context.getCacheDir(), "compress");
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> result = new ArrayList<>();
                dir.mkdirs();
                for (int i = 0; i < paths.size(); i++) {
                    result.add(compress(paths.get(i), new File(dir, System.currentTimeMillis() + "_" + i + ".jpg")));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.success(result);
                    }
                });
            }
        }).start();
    }

    private static String compress(String path, File out) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The first pass reads only the size. A side of zero or less means the file could not be
        // decoded, so the original path is returned.
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) return path;
        int sample = 1;
        // Power-of-two subsampling, e.g. for a 4000 px long side: 4000/1 and 4000/2 exceed 1280,
        // but 4000/4 = 1000 does not, so sample is 4 and the decoded side is about 1000 px.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // Full decode at the chosen sample; a null bitmap again falls back to the original path.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return path;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            // The bitmap is recycled and the stream closed on every path out of the try.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
