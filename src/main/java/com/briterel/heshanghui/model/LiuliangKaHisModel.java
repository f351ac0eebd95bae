/*
 * Holds one history entry of three strings, either set through the three-argument constructor or
 * assigned later after using the empty one.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LiuliangKaHisModel extends BaseModel {
    public String tc_name;
    public String tc_price;
    public String shijian;

    public LiuliangKaHisModel(String tc_name, String tc_price, String shijian) {
        this.tc_name = tc_name;
        this.tc_price = tc_price;
        this.shijian = shijian;
    }

    public LiuliangKaHisModel() {
    }
}
