/*
 * Saves and reads the current card's preferences through LD_PreferencesUtil. The stored card type
 * only counts when a card number is saved. If "phoneNum" is cleared, getCardType reports -1 even
 * though "cardType" is still stored.
 */
package com.briterel.heshanghui.util;

/**
 * 当前流量卡: 卡号 "phoneNum", 卡 ID "liuliangkaid", 卡类型 "cardType" (0 老卡, 1 新卡, 2 海卡),
 * 以及 "cardChange" (刚换过卡, 卡页面据此刷新一次).
 */
public class LoginInfoUtil {

    /**
     * 当前卡的类型; 没有选卡时为 -1
     */
    public static int getCardType() {
        // The card number is checked first: a missing or empty number means no card is selected,
        // whatever type was saved.
        if (LD_PreferencesUtil.getStringData("phoneNum", "").isEmpty()) {
            return -1;
        }
        return LD_PreferencesUtil.getIntData("cardType", -1);
    }

    public static void setCardType(int cardType) {
        LD_PreferencesUtil.saveIntData("cardType", cardType);
    }

    public static boolean getCardChange() {
        return LD_PreferencesUtil.getBooleanData("cardChange", false);
    }

    public static void setCardChange(boolean cardChange) {
        LD_PreferencesUtil.saveBooleanData("cardChange", cardChange);
    }

    public static void setPhoneNum(String phoneNum) {
        LD_PreferencesUtil.saveStringData("phoneNum", phoneNum);
    }

    public static String getLiuLiAngKaId() {
        return LD_PreferencesUtil.getStringData("liuliangkaid", "");
    }

    public static void setLiuLiAngKaId(String liuLiAngKaId) {
        LD_PreferencesUtil.saveStringData("liuliangkaid", liuLiAngKaId);
    }
}
