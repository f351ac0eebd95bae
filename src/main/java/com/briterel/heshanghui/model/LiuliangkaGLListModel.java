/*
 * Carries a card id, a mobile number and an int action type.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LiuliangkaGLListModel extends BaseModel{

    public String _liuliangkaid;
    public String _mobile;
    /**
     *  1.确认删除 2.申请删除
     */
    public int _type;

}
