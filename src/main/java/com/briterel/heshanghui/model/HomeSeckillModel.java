package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 首页秒杀商品（HomeModel.SecKillJsonList）。No field is read by the app yet.
 */
public class HomeSeckillModel extends BaseModel {
}
