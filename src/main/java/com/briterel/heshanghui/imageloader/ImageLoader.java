package com.briterel.heshanghui.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载接口: 界面只通过它显示网络图片, 具体实现见 {@link GlideImageLoader}.
 */
public abstract class ImageLoader {

    /**
     * 显示图片.
     *
     * @param isCircle true 时裁成圆形
     * @param radius   圆角半径 (dp), 小于等于 0 时不做圆角
     */
    public abstract void displayImage(Context context, String url, ImageView imageView, boolean isCircle, int radius);

    /**
     * 居中裁剪后四角都做 radius (dp) 的圆角.
     */
    public abstract void displayRoundImage(Context context, String url, int radius, ImageView imageView);

    /**
     * 居中裁剪后只给指定的角做 radius (dp) 的圆角.
     */
    public abstract void displayRoundImage1(Context context, String url, int radius, ImageView imageView,
                                            boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom);
}
