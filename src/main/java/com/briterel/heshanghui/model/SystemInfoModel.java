/*
 * Holds system configuration values, all as public String fields: return address, contact and
 * mobile, a logoff value, several flow card and flow package entries, an agreement entry, three
 * card pictures and an EC recharge entry.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class SystemInfoModel extends BaseModel {
    public String _returnaddress;
    public String _returncontact;
    public String _returnmobile;
    public String _logoff;
    public String _liulianbaoshiming;
    public String _liuliangbaoshuoming;
    public String _liuliangchongzhi;
    public String _liuliankachongzhi;
    public String _liuliankashiming;
    public String _lotmlliuliang;
    public String _llbxieyi;
    public String _recardpic1;
    public String _recardpic2;
    public String _recardpic3;
    public String _ecFlowRecharge;
}
