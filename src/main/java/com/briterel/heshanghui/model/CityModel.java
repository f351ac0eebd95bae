/*
 * Holds one region's id and display name, nothing more.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 省、市或区，由城市选择页返回。
 */
public class CityModel extends BaseModel {
    public String _city_id;
    public String _city_name;
}
