// Stand-in for ImagePicker (com.lzy.widget:imagepicker, class com.lzy.imagepicker.ui.ImageGridActivity),
// a library no registry serves. Plain stand-in written from the app's call sites, not the library's code.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.Serializable;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The image picker screen. Choosing pictures from an album or a camera needs a person and a
 * device, so this screen answers at once with the pictures handed in beforehand through
 * {@link #setNextPick(String...)}: {@link ImagePicker#RESULT_CODE_ITEMS} and the list under
 * {@link ImagePicker#EXTRA_RESULT_ITEMS}. With nothing handed in it closes as cancelled.
 * <p>
 * Extras read: {@code "TAKE"} (true = take a photo: the result is only the new picture) and
 * {@code "IMAGES"} (the pictures already chosen: an album pick answers them plus the new ones).
 */
public class ImageGridActivity extends Activity {

    private static final String EXTRA_TAKE = "TAKE";
    private static final String EXTRA_IMAGES = "IMAGES";

    private static ArrayList<ImageItem> nextPick;

    /**
     * Hands in the image files the next opening of this screen picks (used once). No paths, or
     * null, makes it pick nothing.
     */
    public static synchronized void setNextPick(String... paths) {
        if (paths == null || paths.length == 0) {
            nextPick = null;
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            items.add(describe(path));
        }
        nextPick = items;
    }

    private static synchronized ArrayList<ImageItem> takeNextPick() {
        ArrayList<ImageItem> picked = nextPick;
        nextPick = null;
        return picked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageItem> picked = takeNextPick();
        if (picked == null || picked.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<ImageItem> result = new ArrayList<>();
        if (!getIntent().getBooleanExtra(EXTRA_TAKE, false)) {
            Serializable chosen = getIntent().getSerializableExtra(EXTRA_IMAGES);
            if (chosen instanceof List) {
                for (Object item : (List<?>) chosen) {
                    if (item instanceof ImageItem) {
                        result.add((ImageItem) item);
                    }
                }
            }
        }
        for (ImageItem item : picked) {
            if (!containsPath(result, item.path)) {
                result.add(item);
            }
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private static boolean containsPath(List<ImageItem> items, String path) {
        for (ImageItem item : items) {
            if (item.path != null && item.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** Reads name, size, time, pixel size and type of an image file. */
    private static ImageItem describe(String path) {
        ImageItem item = new ImageItem();
        File file = new File(path);
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.size = file.length();
        item.addTime = file.exists() ? file.lastModified() : System.currentTimeMillis();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, options);
        item.width = Math.max(options.outWidth, 0);
        item.height = Math.max(options.outHeight, 0);
        item.mimeType = options.outMimeType != null
                ? options.outMimeType : URLConnection.guessContentTypeFromName(item.name);
        return item;
    }
}
