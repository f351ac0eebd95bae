/*
 * A top-level category in ProductType, with its subcategories in List.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 一级类别及其二级类别。
 */
public class ProductTypeList extends BaseModel {
    public ProductTypeModel ProductType;
    public List<ProductTypeModel> List;
}
