package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 登录结果，保存在 BaseApplication.loginModel 和偏好 "loginModel" 中。
 */
public class LoginModel extends BaseModel {
    /** 请求头 token 的值 */
    public String LoginToken;
    /**
     * Field names match the server keys exactly, so keep the capitalised spelling for Gson.
     */
    public int CustomerID;
    public String Mobile;
    public String NickName;
    /** 未绑定时为 "" */
    public String QQOpenID;
    public String WXOpenID;
    public String DYOpenID;
}
