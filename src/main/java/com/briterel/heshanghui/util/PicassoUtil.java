/*
 * Loads a local image file into an ImageView with Picasso, resized to fit the view and
 * center-cropped, and ignores a null or empty path.
 */
package com.briterel.heshanghui.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Picasso 显示图片
 */
public class PicassoUtil {

    /**
     * 显示本地图片文件
     */
    public static void setNativeImage(Context context, ImageView imageView, String path) {
        if (TextUtils.isEmpty(path)) return;
        Picasso.with(context).load(new File(path)).fit().centerCrop().into(imageView);
    }
}
