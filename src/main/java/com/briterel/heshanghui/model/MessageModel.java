/*
 * One message with title, body and date text, and the order products it refers to when it has any.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 一条消息，可带相关订单商品。
 */
public class MessageModel extends BaseModel {
    public String _title;
    public String _content;
    public String _createdatevalue;
    public List<ProductModel> _orderdetail;
}
