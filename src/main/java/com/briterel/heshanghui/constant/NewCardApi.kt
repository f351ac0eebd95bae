package com.briterel.heshanghui.constant

//信息查询
const val BASIC_INFO = "Transfer/EcQueryInfoApi"
//余额查询
const val BALANCE_QUERY = "Transfer/EcQueryBalanceApi"
//消费记录
const val CONSUMPTION_LIST = "Transfer/EcQueryRecordsApi"
//余量查询
const val PACKAGE_USED_INFO = "Transfer/EcQueryPackageApi"
//余额充值
const val BALANCE_RECHARGE = "Transfer/EcRechargeApi"
//取消续订
const val CANCEL_RENEWAl = "Transfer/EcCancelXudingApi"
//获取面值
const val GET_FACE_VALUE = "Transfer/EcGetRechargeListApi"
//获取套餐充值列表
const val GET_PACKAGE = "Transfer/EcGetPackageListApi"
//实名
const val REAL_NAME = "Transfer/EcShimingApi"
//套餐充值
const val PACKAGE_RECHARGE = "Transfer/EcPackageRechargeApi"

//修改密码
const val CHANGE_PASSWORD = "Transfer/EcChangePasswordApi"
