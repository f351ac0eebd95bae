/*
 * Holds static strings for the card feature: a secret, an MD5 key, two sets of three keys, and the
 * common-questions page address.
 */
package com.briterel.heshanghui.constant;

public class LiuliangkaConstant {

    public static String secret = "YOUR_SECRET";
    /**
     * Reads the heshanghui.host system property once, at class load, falling back to the default
     * host if it is unset.
     */
    public static String CHANGJIANWENTI = System.getProperty("heshanghui.host", "https://appapi.example/") + "System/Changjianwenti";
    public static String MD5KEY ="YOUR_MD5_KEY";


    public static String firstKey = "YOUR_FIRST_KEY";
    public static String secondKey = "YOUR_SECOND_KEY";
    public static String thirdkey = "YOUR_THIRD_KEY";


    public static String firstKeyLiuliangka = "YOUR_FIRST_KEY_LIULIANGKA";
    public static String secondKeyLiuliangka = "YOUR_SECOND_KEY_LIULIANGKA";
    public static String thirdkeyLiuliangka = "YOUR_THIRD_KEY_LIULIANGKA";


}
