/*
 * Confirms the exchange of one points product for a chosen device. It expects a ScoreProductModel
 * under "model" and the user's balance under "allScore" in the starting intent and shows them. It
 * lets the user pick a device through LiuliangbaoGLActivity and, after a confirm dialog, posts the
 * product id and device to SCOREORDERSAVE. A successful order shows the sign popup and posts
 * SignInInfoEvent.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.SignInInfoEvent;
import com.briterel.heshanghui.model.ScoreProductModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.view.SignPopupWindow;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PointExchangeActivity extends BaseTitleActivity {
    @BindView(R.id.tv_haveScore)
    TextView tvHaveScore;
    @BindView(R.id.img_pro)
    ImageView imgPro;
    @BindView(R.id.tv_proName)
    TextView tvProName;
    @BindView(R.id.tv_useScore)
    TextView tvUseScore;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.ll_choose_device)
    LinearLayout llChooseDevice;
    ScoreProductModel model;
    SignPopupWindow signPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_exchange;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("金豆兑换");
        // Without a product there is nothing to show, so the screen closes and initView returns
        // before touching any label.
        model = (ScoreProductModel) getIntent().getSerializableExtra("model");
        if (model == null) {
            finish();
            return;
        }
        // When no user is logged in finish() is called but initView does not return, so the popup
        // and labels below are still set up while the screen closes.
        if (BaseApplication.loginModel != null)
            tvHaveScore.setText(getIntent().getStringExtra("allScore") + "金豆");
        else
            finish();
        // The popup is built once here with the product name and reused for every successful
        // order.
        signPopupWindow = new SignPopupWindow(PointExchangeActivity.this, getWindow(), model._productname);
        tvProName.setText(model._productname);
        tvUseScore.setText(model._score + "金豆");
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @OnClick({R.id.tv_exchange, R.id.ll_choose_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_device:
                // Opens the device list with type 0 and exchange set; request code 300 is matched
                // in onActivityResult.
                startActivityForResult(new Intent(this, LiuliangbaoGLActivity.class).putExtra("type", 0).putExtra("exchange", true), 300);
                break;
            case R.id.tv_exchange:
                // The chosen device is read back from its label, so the label text itself holds
                // the selection.
                final String strDevice = tvDevice.getText().toString();
                // The empty string and the placeholder "请选择" both mean no device has been picked
                // yet.
                if (strDevice.equals("") || strDevice.equals("请选择")) {
                    displayMessage("请选择充值的流量宝");
                    return;
                }
                if (model != null)
                    LD_DialogUtil.showDialog(this, "提示", "确定要兑换该商品吗？", "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Both values are captured at click time: the id from model and the
                            // device label as it was before the dialog opened.
                            saveProduct(model._scoreproductid, strDevice);
                            dialog.dismiss();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results that are not RESULT_OK leave the device label as it was.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            String device = data.getStringExtra("device");
            tvDevice.setText(device);
        }
    }

    /**
     * 积分兑换接口
     */
    private void saveProduct(String productId, String device) {
        dialogShow();
        NewNetRequest<Object> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("ProductID", productId);
        // The device label text goes to the server under the SSID key.
        map.put("SSID", device);
        request.upLoadData(NEWURLAPI.SCOREORDERSAVE, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String success) {
                dialogDismiss();
                // The popup is anchored to the title bar to reach its window and is centred with
                // no offset.
                signPopupWindow.showAtLocation(mRlTitleBar, Gravity.CENTER, 0, 0);
                EventBus.getDefault().post(new SignInInfoEvent());
            }

            @Override
            public void login(String success) {
                dialogDismiss();
                displayMessage(success);
                gotoLogin();
            }

            @Override
            public void fail(String success) {
                dialogDismiss();
                displayMessage(success);
            }
        });
    }
}
