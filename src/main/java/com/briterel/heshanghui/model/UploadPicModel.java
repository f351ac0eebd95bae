package com.briterel.heshanghui.model;

import com.lzy.imagepicker.bean.ImageItem;

/**
 * 待上传图片格中的一项。Extends ImageItem so it can go back to the picker; picType -1 marks the
 * add tile.
 */
public class UploadPicModel extends ImageItem {
    /** -1 添加按钮，1 本地图片 */
    public int picType;
    /** 本地图片路径 */
    public String picPath;
}
