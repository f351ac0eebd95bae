/*
 * Static helpers for validation, number display, date conversion, app checks and runtime
 * permissions. The only state is the static last-click time behind isFastDoubleClick. That field
 * is not synchronized and is shared by all callers in the process, so one guard covers every
 * button that uses it.
 */
package com.briterel.heshanghui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * 零散工具: 校验, 金额与数量显示, 日期, 跳转外部应用, 权限申请
 */
public class SomeUtil {

    /**
     * Time in milliseconds of the previous isFastDoubleClick call; it starts at 0, so the first
     * call always returns false.
     */
    private static long lastClickTime;

    /**
     * 权限申请结果
     */
    public interface applyPerListener {
        void result(boolean result);
    }

    /**
     * 申请权限, 全部允许时 result(true)
     */
    public static void applyPermission(final applyPerListener listener, Activity activity, String... permissions) {
        // RxPermissions combines several permissions into one Boolean that is true only if all are
        // granted; it may arrive after the system prompt is answered, or at once when everything
        // is already granted.
        RxPermissions.getInstance(activity)
                .request(permissions)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // A null emission counts as denied.
                        listener.result(granted != null && granted);
                    }
                });
    }

    /**
     * MD5, 32 位小写十六进制
     */
    public static String getMD5ofStr(String str) {
        // A null string is hashed as "". getBytes uses the platform default charset, which is
        // UTF-8 on Android, so non-ASCII text is hashed by its UTF-8 bytes.
        return LD_StringUtil.getMD5((str == null ? "" : str).getBytes());
    }

    public static boolean isStrNull(String str) {
        // Whitespace-only text such as "  " counts as empty.
        return str == null || str.trim().isEmpty();
    }

    /**
     * 11 位, 1 开头的手机号
     */
    public static boolean isMobileNum(String mobile) {
        // Must be a 1 followed by exactly ten digits; a country prefix, spaces or dashes fail the
        // match.
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }

    /**
     * 整数 (可带负号)
     */
    public static boolean isInteger(String str) {
        // No plus sign, spaces or length limit: "-007" passes, while "+7" and "1.0" fail.
        return str != null && Pattern.matches("^-?\\d+$", str);
    }

    /**
     * 整数或小数
     */
    public static boolean isNumberDecimal(String str) {
        // A fraction needs digits on both sides of the point: "3.5" passes, while ".5" and "3."
        // fail.
        return str != null && Pattern.matches("^-?\\d+(\\.\\d+)?$", str);
    }

    /**
     * 去掉多余的 0: 12.50 显示 12.5, 3.00 显示 3
     */
    public static String killzero(double number) {
        // Goes through String.valueOf so the double's shortest decimal text is used, not its exact
        // binary value: 12.5 gives "12.5", 3.0 gives "3", and 1.0E10 prints as "10000000000".
        return new BigDecimal(String.valueOf(number)).stripTrailingZeros().toPlainString();
    }

    /**
     * 同上; float 按它自己的十进制写法处理, 19.9f 显示 19.9
     */
    public static String killzero(float number) {
        // Using the float's own text keeps 19.9f as "19.9"; widening it to double first would give
        // 19.899999618530273.
        return new BigDecimal(String.valueOf(number)).stripTrailingZeros().toPlainString();
    }

    /**
     * 数量显示: 一万起显示为 "1.2万"
     */
    public static String newCount(double count) {
        // 12345 becomes 1.2345, rounded HALF_UP to 1.2 and shown as "1.2万"; 10000 gives "1万" after
        // the zero is stripped; 9999 goes to killzero and prints "9999".
        if (count >= 10000) {
            return BigDecimal.valueOf(count / 10000).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "万";
        }
        return killzero(count);
    }

    /**
     * 日期转成 pattern 格式
     */
    public static String stampToDate(Date date, String pattern) {
        // A new formatter each call, since SimpleDateFormat is not thread-safe; Locale.CHINA fixes
        // month and weekday names whatever the device language.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 服务器日期 (yyyy-MM-dd 开头) 转成 pattern 格式
     */
    public static String dateToStampToDate(String date, String pattern) throws ParseException {
        // parse reads from the start and ignores trailing text, so a time part after the date is
        // dropped.
        return dateToStampToDate(date, "yyyy-MM-dd", pattern);
    }

    /**
     * 按 fromPattern 解析日期, 再转成 toPattern 格式
     */
    public static String dateToStampToDate(String date, String fromPattern, String toPattern) throws ParseException {
        // A null date raises ParseException instead of NullPointerException, so callers handle a
        // single exception type.
        if (date == null) throw new ParseException("null", 0);
        // Text that does not match fromPattern from its start throws ParseException. The formatter
        // is lenient by default, so out-of-range fields roll over instead of failing.
        Date parsed = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date);
        return new SimpleDateFormat(toPattern, Locale.CHINA).format(parsed);
    }

    /**
     * 防连点: 距上次点击不到 1 秒返回 true
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // The timestamp updates on every call, fast or not: taps at 0, 600 and 1200 ms make the
        // second and third return true, since each is measured from the call before it.
        boolean fast = time - lastClickTime < 1000;
        lastClickTime = time;
        return fast;
    }

    /**
     * 是否装了这个包名的应用
     */
    public static boolean isInstalledOfApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 用外部应用 (淘宝, 天猫) 打开链接
     */
    public static void gotoShop(Context context, String url) {
        // NEW_TASK lets this start from any Context; the link opens in whichever installed app
        // handles it, and with no handler startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
