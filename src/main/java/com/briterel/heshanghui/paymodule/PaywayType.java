/*
 * Maps each payment method to a fixed integer through its constructor, and getType reads that
 * integer back.
 */
package com.briterel.heshanghui.paymodule;

/**
 * 支付方式及其在接口参数里的编号 (pay_way / PayType): 支付宝 1, 微信 2.
 */
public enum PaywayType {
    ALI_PAY(1),
    WECHAT_PAY(2);

    private final int type;

    PaywayType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
