/*
 * Holds a single shared loader that shows network images through Glide 3. Each display method
 * first calls request(), which drops the load when the context is null or a destroyed Activity and
 * sets one flat drawable as both placeholder and error image. It then optionally adds a center
 * crop followed by a circle or rounded-corner transform, with the radius converted from dp to
 * pixels, before loading into the ImageView. Both transforms paint the source through a
 * BitmapShader onto a pooled ARGB_8888 bitmap, and their getId strings keep Glide's cache apart
 * for different shapes.
 */
package com.briterel.heshanghui.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 用 Glide 3 加载网络图片, 加载中与失败时显示浅灰底色. 已销毁的 Activity 不再发起加载.
 */
public class GlideImageLoader extends ImageLoader {
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;
    /**
     * volatile is needed for the double-checked locking below, so a thread that skips the lock
     * sees a fully built instance.
     */
    private static volatile GlideImageLoader instance;

    private GlideImageLoader() {
    }

    public static GlideImageLoader getInstance() {
        // The first check avoids locking once the instance exists; the second check, inside the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView, boolean isCircle, int radius) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request == null) {
            return;
        }
        // Circle takes precedence over radius; with isCircle false and radius 0 or less, no
        // transform from this class is added.
        if (isCircle) {
            request.transform(new CenterCrop(context), new CircleTransform(context));
        } else if (radius > 0) {
            // The radius is converted to pixels here, so radius 8 on a 2.0-density screen gives 16
            // px corners on all four sides.
            request.transform(new CenterCrop(context), new RoundTransform(context, dp(context, radius), true, true, true, true));
        }
        request.into(imageView);
    }

    @Override
    public void displayRoundImage(Context context, String url, int radius, ImageView imageView) {
        displayRoundImage1(context, url, radius, imageView, true, true, true, true);
    }

    @Override
    public void displayRoundImage1(Context context, String url, int radius, ImageView imageView,
                                   boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request == null) {
            return;
        }
        // CenterCrop runs first, so the corners are cut on the bitmap already cropped to the
        // target size rather than on the raw download.
        request.transform(new CenterCrop(context),
                new RoundTransform(context, dp(context, radius), leftTop, rightTop, leftBottom, rightBottom))
                .into(imageView);
    }

    /**
     * 建立加载请求; context 为空或是已销毁的 Activity 时返回 null.
     */
    private DrawableRequestBuilder<String> request(Context context, String url) {
        if (context == null) {
            return null;
        }
        // Glide.with rejects destroyed activities, so the load is silently skipped instead.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still in progress.
        Drawable placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
        return Glide.with(context).load(url).placeholder(placeholder).error(placeholder);
    }

    private static float dp(Context context, int value) {
        // Multiplies by display density; for example 10 dp at density 3.0 becomes 30.0 px.
        return value * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 圆形裁剪.
     */
    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Takes the centered square of the source, e.g. a 300x200 image gives size 200 with x
            // = 50 and y = 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // The pool may have no matching bitmap, in which case a new one is allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The circle's radius is half the square side, so it touches all four edges of the
            // result.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // A fixed id is enough because this transform has no parameters.
            return "GlideImageLoader.CircleTransform";
        }
    }

    /**
     * 圆角裁剪, 可分别指定四个角.
     */
    private static class RoundTransform extends BitmapTransformation {
        private final float radius;
        private final boolean leftTop, rightTop, leftBottom, rightBottom;

        RoundTransform(Context context, float radius, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
            super(context);
            this.radius = radius;
            this.leftTop = leftTop;
            this.rightTop = rightTop;
            this.leftBottom = leftBottom;
            this.rightBottom = rightBottom;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth();
            int h = toTransform.getHeight();
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // addRoundRect takes x/y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left, which is why rb comes before lb in the array.
            float lt = leftTop ? radius : 0;
            float rt = rightTop ? radius : 0;
            float rb = rightBottom ? radius : 0;
            float lb = leftBottom ? radius : 0;
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, w, h), new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
            canvas.drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius and all four flags are part of the id, so e.g. 16 px with only the top
            // corners ("…:16.0truetruefalsefalse") is cached apart from the all-corner version.
            return "GlideImageLoader.RoundTransform:" + radius + leftTop + rightTop + leftBottom + rightBottom;
        }
    }
}
