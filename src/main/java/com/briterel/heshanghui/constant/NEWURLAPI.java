package com.briterel.heshanghui.constant;

/**
 * 新接口地址: 相对 {@link #HOST} 的路径, 与代码中直接写的 "Customer/LogOff" 同一形式.
 */
public class NEWURLAPI {
    /**
     * Base address of NewNetRequest; the system property "heshanghui.host" points it at another server.
     */
    public static String HOST = System.getProperty("heshanghui.host", "https://appapi.example/");

    //启动页广告
    public static final String STARTPAGE = "System/StartPage";
    //首页
    public static final String HOMEINDEX20 = "Home/Index20";
    //搜索记录
    public static final String SEARCHLOGLIST = "Product/SearchLogList";
    //购物车数量
    public static final String CARTCOUNT = "Cart/CartCount";
    //版本更新
    public static final String APPVERSION = "System/AppVersion";
    //密码登录
    public static final String USERLOGIN = "Customer/UserLogin";
    //验证码登录
    public static final String MOBILELOGIN = "Customer/MobileLogin";
    //发送验证码
    public static final String SENDCODE = "Customer/SendCode";
    //QQ登录
    public static final String QQLOGIN = "Customer/QQLogin";
    //微信登录
    public static final String WXLOGIN = "Customer/WxLogin";
    //注册
    public static final String REGSITER = "Customer/Register";
    //忘记密码
    public static final String FORGETPASSWORD = "Customer/ForgetPassword";
    //解除第三方绑定
    public static final String REMOVEBIND = "Customer/RemoveBind";
    //我的信息
    public static final String MYINFO = "Customer/MyInfo";
    //修改个人信息
    public static final String EDITCUSTOMER = "Customer/EditCustomer";
    //消息通知
    public static final String NOTIFY = "Customer/Notify";
    //猜你喜欢
    public static final String LIKEPRODUCTLIST = "Product/LikeProductList";
    //商品列表
    public static final String PRODUCTLIST = "Product/ProductList";
    //店铺列表
    public static final String BUSINESSLIST = "Business/BusinessList";
    //商品分类
    public static final String PRODUCTTYPE = "Product/ProductType";
    //商品详情
    public static final String PRODUCTDETAIL = "Product/ProductDetail";
    //收藏商品
    public static final String COLLECTSAVE = "Collect/CollectSave";
    //取消收藏
    public static final String COLLECTCANCEL = "Collect/CollectCancel";
    //收藏列表
    public static final String COLLECTLIST = "Collect/CollectList";
    //商品评价
    public static final String EVALUATE = "Evaluate/EvaluateList";
    //发表评价
    public static final String EVALUATESAVE = "Evaluate/EvaluateSave";
    //店铺详情
    public static final String BUSINESSDETAIL = "Business/BusinessDetail";
    //关注/取消关注店铺
    public static final String FANS = "Business/Fans";
    //我关注的店铺
    public static final String MYBUSINESSLIST = "Business/MyBusinessList";
    //店铺分类
    public static final String TYPELISTNEW = "Business/TypeListNew";
    //我的优惠券
    public static final String MYCOUPONLISTNEW = "Coupon/MyCouponListNew";
    //加入购物车
    public static final String ADDCART = "Cart/AddCart";
    //确认订单
    public static final String ORDERCOMNEW = "Order/OrderComNew";
    //会员支付
    public static final String APPPAYNEW = "Order/AppPayNew";
    //地址列表
    public static final String ADDRESSLIST = "Address/AddressList";
    //保存地址
    public static final String EDITADDRESS = "Address/EditAddress";
    //删除地址
    public static final String DELADDRESS = "Address/DelAddress";
    //设为默认地址
    public static final String DEFAULTADDRESS = "Address/DefaultAddress";
    //退货商品
    public static final String RETURNORDER = "Return/ReturnOrder";
    //提交退货
    public static final String RETURNORDERSAVE = "Return/ReturnOrderSave";
    //退款/售后列表
    public static final String RETURNORDERLIST = "Return/ReturnOrderList";
    //退货物流
    public static final String RETURNEXPRESS = "Return/ReturnExpress";
    //快递公司
    public static final String EXPRESSCOMPANY = "Return/ExpressCompany";
    //签到记录
    public static final String SIGNLOG = "Score/SignLog";
    //签到
    public static final String SCORESIGN = "Score/ScoreSign";
    //积分商品
    public static final String SCOREPRODUCT = "Score/ScoreProduct";
    //积分兑换
    public static final String SCOREORDERSAVE = "Score/ScoreOrderSave";
    //积分明细
    public static final String FLOWSCORELOG = "Score/FlowScoreLog";
    //收益明细
    public static final String PROFITINFO = "Profit/ProfitInfo";
    //我的团队
    public static final String GETSUBPERSON = "Profit/GetSubPerson";
    //提现
    public static final String GETAMOUNT = "Profit/GetAmount";
    //提现记录
    public static final String GETAMOUNTLISH = "Profit/GetAmountList";
    //租赁支付
    public static final String FLOWORDERZUPAY = "Order/FlowOrderZuPay";
    //系统说明
    public static final String SYSTEMINFO = "System/SystemInfo";
    //广告图
    public static final String ADPICLIST = "System/AdPicList";
    //删除流量卡
    public static final String DELLIULIANGKA = "FlowPrecious/DelLiuliangka";
    //查询机卡绑定
    public static final String CHECKJIKABANGDING = "FlowPrecious/CheckJikaBangding";
    //解除机卡绑定
    public static final String JIECHUBANGDING = "FlowPrecious/JiechuBangding";
    //解绑记录
    public static final String ADDJIEBANG = "FlowPrecious/AddJiebang";
    //补卡申请
    public static final String RECARDSAVENEW = "FlowPrecious/RecardSaveNew";
    //实名信息校验
    public static final String CHECKSHIMINGINFO = "FlowPrecious/CheckShimingInfo";
    //实名
    public static final String SHIMING = "FlowPrecious/Shiming";

    //购物车列表 (按店铺分组)
    public static final String CARTLIST = "Cart/CartList";
    //修改购物车数量
    public static final String CARTEDIT = "Cart/CartEdit";
    //删除购物车商品
    public static final String CARTDEL = "Cart/CartDel";
    //提交订单
    public static final String ORDERSAVE = "Order/OrderSave";
    //订单列表
    public static final String ORDERLIST = "Order/OrderList";
    //订单详情
    public static final String ORDERDETAIL = "Order/OrderDetail";
    //取消订单
    public static final String ORDERCANCEL = "Order/OrderCancel";
    //确认收货
    public static final String ORDERCONFIRM = "Order/OrderConfirm";
    //订单物流
    public static final String ORDEREXPRESS = "Order/OrderExpress";
    //领券中心
    public static final String COUPONLIST = "Coupon/CouponList";
    //领取优惠券
    public static final String COUPONGET = "Coupon/CouponGet";
    //优惠券可用商品
    public static final String COUPONPRODUCT = "Coupon/CouponProduct";
    //省市区
    public static final String CITYLIST = "Address/CityList";
    //第三方登录绑定手机
    public static final String BINDPHONE = "Customer/BindPhone";
    //修改手机号
    public static final String EDITMOBILE = "Customer/EditMobile";
    //修改密码
    public static final String EDITPASSWORD = "Customer/EditPassword";
    //补卡支付
    public static final String RECARDPAY = "FlowPrecious/RecardPay";
    //补卡记录
    public static final String RECARDLIST = "FlowPrecious/RecardList";
}
