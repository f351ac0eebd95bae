/*
 * A shop's top-level category in ProductType, with its subcategories in List.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 店铺的一级类别及其二级类别（NEWURLAPI.TYPELISTNEW）。
 */
public class StoreCategoryModel extends BaseModel {
    public SotreTypeModel ProductType;
    public List<SotreTypeModel> List;
}
