/*
 * Builds the Intents for camera capture, gallery picking and the system crop action, and turns
 * returned Uris into Bitmaps or file paths. Each starter only launches the Intent; the result
 * arrives in the Activity's onActivityResult under the requestCode passed in. getPath resolves
 * document, content and file Uris, querying MediaStore's data column through getDataColumn where a
 * provider row is involved. It returns null whenever no path can be found.
 */
package com.briterel.heshanghui.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照, 相册, 系统裁剪
 */
public class PhotoUtils {

    /**
     * 拍照, 照片存到 imageUri
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to imageUri, so the caller reads the
        // photo from imageUri instead of from the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Lets the camera app read and write imageUri, which it needs when that Uri is a content
        // Uri such as one from a FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册选图
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // On success the result Intent's data is a content Uri of the chosen image, which getPath
        // or getBitmapFromUri can resolve.
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 系统裁剪: orgUri 裁成 width x height 存到 desUri; aspectX/aspectY 为 0 时不限比例
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        // If no installed app handles this action, startActivityForResult throws
        // ActivityNotFoundException, which this method lets reach the caller.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        // Both values must be positive to fix a ratio: 1 and 1 give a square crop, while 0 for
        // either leaves the crop box free.
        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        // Output size in pixels, e.g. 300 and 300 ask for a 300x300 image; scale lets the crop app
        // enlarge a smaller selection to that size.
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        // The bitmap is kept out of the result Intent and the cropped JPEG is written to desUri,
        // so a large crop does not travel through the Intent's extras.
        intent.putExtra("return-data", false);
        // The enum constant's toString gives "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 读出 uri 指向的图片; 读不了时为 null
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        // Declared outside the try so the finally block can close it.
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 相册返回的 uri 对应的文件路径; 找不到时为 null
     */
    public static String getPath(Context context, Uri uri) {
        // Tries three routes in order: document Uris from the documents framework (API 19 and up),
        // then plain content Uris, then file Uris; any other Uri gives null.
        if (uri == null) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            // External storage ids look like "primary:DCIM/a.jpg" and become the external storage
            // directory plus "/DCIM/a.jpg"; only the primary volume is mapped.
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                // split always has at least one element, so split[0] exists; the length check is
                // there for split[1].
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return android.os.Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Media ids have the form "type:rowId", e.g. "image:1234" queries the images table
                // with _id = 1234.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // An unknown type prefix, or an id with no row part, ends here with null.
                if (contentUri == null || split.length < 2) return null;
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            // A document from any other provider, or an external storage id on a non-primary
            // volume, reaches this null.
            return null;
        }
        // A plain content Uri, e.g. one from MediaStore, is queried directly for its data column.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already carries the path.
            return uri.getPath();
        }
        return null;
    }

    /**
     * Queries the MediaColumns.DATA column, the file path MediaStore recorded, from the first
     * matching row, and closes the cursor on every path out.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // A null cursor or an empty result skips to the final return of null.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider lacks
                // the column; the catch below turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (IllegalArgumentException | SecurityException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
