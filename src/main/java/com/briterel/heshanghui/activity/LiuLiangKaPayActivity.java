/*
 * Payment-method screen for a top-up. It shows the price passed in the intent, lets the user pick
 * Alipay or WeChat, and on confirm starts LiuliangkaPaymentActivity for a result with the chosen
 * pay type and price. onCreate binds the views through the superclass, then builds the two-image
 * list, attaches listeners and sets the selection, and setImageData moves the check mark between
 * the two images. The payment screen's result code decides whether a success dialog, a message or
 * finishing follows.
 */
package com.briterel.heshanghui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.LiuliangKaRefreshEvent;
import com.briterel.heshanghui.event.ShowErrEven;
import com.briterel.heshanghui.paymodule.PaywayType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiuLiangKaPayActivity extends BaseTitleActivity {

    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;//微信支付
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;//支付宝支付
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    private static final int CODE_PAY = 108;
    /**
     * Starts as Alipay to match index 0, the first entry in imageViews.
     */
    private int payType = PaywayType.ALI_PAY.getType();

    /**
     * Index 0 is the Alipay image and index 1 the WeChat image; setImageData and the listeners
     * rely on this order.
     */
    private List<ImageView> imageViews;
    /**
     * currentIndex is the checked entry and beforeIndex is the one to uncheck on the next change;
     * both start at 0.
     */
    private int currentIndex = 0, beforeIndex = 0;

    private int isFrom = 1;

    private float price = 0;//支付金额


    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangbaoorder_pay;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("充值支付");
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * mInit must run after super.onCreate, which binds the views, or the image and text fields
     * would still be null.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mInit();
        mListener();
        setImageData(0);
    }

    private void mInit() {
        imageViews = new ArrayList<>();
        imageViews.add(ivZhifubao);
        imageViews.add(ivWeixin);
        price = getIntent().getFloatExtra("price", 0);
        // Two decimals with a yuan sign, e.g. 12.5 becomes ￥12.50; a missing extra gives 0 and
        // shows ￥0.00.
        tvPrice.setText(String.format("￥%.2f", price));
    }


    private void mListener() {
        // The icon and its surrounding row run the same code, so tapping either one selects the
        // method.
        ivZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.ALI_PAY.getType();
                setImageData(0);
            }
        });
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.ALI_PAY.getType();
                setImageData(0);
            }
        });


        ivWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.WECHAT_PAY.getType();
                setImageData(1);
            }
        });
        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PaywayType.WECHAT_PAY.getType();
                setImageData(1);
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LiuLiangKaPayActivity.this, LiuliangkaPaymentActivity.class);
                intent.putExtra("pay_way", payType);
                intent.putExtra("price", price);
                // The result comes back to onActivityResult under CODE_PAY.
                startActivityForResult(intent, CODE_PAY);
            }
        });

    }

    private void setImageData(int postion) {
        // Re-selecting the current entry changes nothing; since currentIndex starts at 0, the call
        // from onCreate returns here without touching any image.
        if (postion == currentIndex) {
            return;
        }
        currentIndex = postion;
        imageViews.get(postion).setImageResource(R.drawable.icon_checked);
        imageViews.get(beforeIndex).setImageResource(R.drawable.icon_checkno);
        // Example: tapping WeChat from the start checks index 1, unchecks index 0 and sets
        // beforeIndex to 1; tapping Alipay next checks 0 and unchecks 1.
        beforeIndex = currentIndex;
    }


    @Override
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        switch (paramInt1) {
            case CODE_PAY:
                switch (paramInt2) {
                    // 802 posts LiuliangKaRefreshEvent and shows a dialog; the screen closes only
                    // when that dialog's button is pressed.
                    case 802:
                        EventBus.getDefault().post(new LiuliangKaRefreshEvent());
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示");
                        builder.setMessage("充值成功！");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        builder.show();
                        return;
                    // 816 shows a message and keeps this screen open, while 824 and 888 show a
                    // message and finish. Any other result code does nothing.
                    case 816:
                        displayMessage("取消支付");
                        return;
                    case 824:
                        displayMessage("支付失败，请重试");
                        finish();
                        return;
                    case 888:
                        displayMessage("充值金额错误");
                        finish();
                }
                break;
        }
    }

    @Override
    public void event(BaseEvent baseEvent) {
        super.event(baseEvent);
        if (baseEvent instanceof ShowErrEven) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLoad();
    }

    private void mLoad() {

    }
}
