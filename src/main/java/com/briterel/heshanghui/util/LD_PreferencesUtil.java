/*
 * Typed get and put wrappers over one private SharedPreferences file, looked up through the
 * Application on each call. Writes use apply(), which updates memory at once and saves to disk in
 * the background, so a read right after a save already sees the new value. Objects are stored as
 * Gson JSON strings under ordinary keys, so setObject and saveStringData on the same key overwrite
 * each other.
 */
package com.briterel.heshanghui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.briterel.heshanghui.base.BaseApplication;

/**
 * 本地偏好存取 (SharedPreferences "heshanghui"); 对象以 Gson 的 JSON 文本保存.
 */
public class LD_PreferencesUtil {

    private static final String FILE_NAME = "heshanghui";

    /**
     * Looked up on every call; the platform caches SharedPreferences by file name, so each lookup
     * returns the same instance.
     */
    private static SharedPreferences getSp() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringData(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * A key written with another type, e.g. through saveIntData, makes this getter throw
     * ClassCastException instead of returning defValue.
     */
    public static String getStringData(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void saveBooleanData(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void saveIntData(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int getIntData(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void saveLongData(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static long getLongData(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public static void saveFloatData(String key, float value) {
        getSp().edit().putFloat(key, value).apply();
    }

    public static float getFloatData(String key, float defValue) {
        return getSp().getFloat(key, defValue);
    }

    public static void removeData(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * 保存对象 (Gson 转成 JSON 文本); null 即删除
     */
    public static void setObject(String key, Object object) {
        // A null object deletes the key, so a later getObject returns null instead of an older
        // object.
        if (object == null) {
            removeData(key);
            return;
        }
        saveStringData(key, new Gson().toJson(object));
    }

    /**
     * 读出 setObject 保存的对象; 没有或解析不了时返回 null
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = getStringData(key, "");
        // A missing key reads as the "" default and returns null without parsing.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
