/*
 * The latest app version: numeric code, name, notes text, a forced-update flag and the download
 * address of the package.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 最新版本信息（NEWURLAPI.APPVERSION）。
 */
public class VersionModel extends BaseModel {
    public int _versioncode;
    public String _versionname;
    /** 更新说明，"#" 表示换行 */
    public String _versioncontent;
    /** 1 强制更新 */
    public int _isstrong;
    /** 安装包地址 */
    public String _url;
}
