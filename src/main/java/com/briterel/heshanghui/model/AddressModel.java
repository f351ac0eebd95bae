package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 收货地址。Passed between screens as the "addressModel" extra.
 */
public class AddressModel extends BaseModel {
    /**
     * Address ID. _province, _city and _area hold IDs; the matching *_name fields hold the display
     * names.
     */
    public String _addressid;
    /** 联系人 */
    public String _contact;
    /** 联系电话 */
    public String _mobile;
    /** 省、市、区的ID */
    public String _province;
    public String _city;
    public String _area;
    /** 省、市、区的名称 */
    public String _province_name;
    public String _city_name;
    public String _area_name;
    /** 详细地址 */
    public String _adrdetail;
    /** "1" 默认地址，"0" 非默认 */
    public String _isdefault;
}
