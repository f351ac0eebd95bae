/*
 * One screen serves two binding modes, chosen by the int extra "type": 0 binds a device ID and 1
 * binds a data card number. Any other value shows a message and closes the screen. The button
 * checks that the field is not empty and then calls requestRemain for type 0 or bindCard for type
 * 1. Each request shows a progress dialog, posts its own refresh event on success, and finishes.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.LiuliangKaGLRefreshEvent;
import com.briterel.heshanghui.event.LiuliangbaoGLRefreshEvent;
import com.briterel.heshanghui.model.LiuliangbaoHisBean;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.myhttp.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindDeviceActivity extends BaseTitleActivity {


    @BindView(R.id.bind_device_edit)
    EditText bindDeviceEdit;
    @BindView(R.id.bind_device_btn_qr)
    Button bindDeviceBtnQr;
    @BindView(R.id.bind_info)
    TextView bindInfo;
    /**
     * The -1 means no mode chosen; initView replaces it from the intent before any click can
     * arrive.
     */
    private int type = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void initView() {
        // A missing extra also yields -1, which reaches the else branch and closes the screen.
        type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            mTvTitle.setText("绑定设备");
            bindInfo.setText("输入设备ID");
        } else if (type == 1) {
            mTvTitle.setText("流量卡绑定");
            bindInfo.setText("输入流量卡卡号");

        } else {
            displayMessage("请重试");
            finish();
        }

    }

    @OnClick(R.id.bind_device_btn_qr)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_device_btn_qr:
                // Blank or space-only input only shows a type-specific message; with type neither
                // 0 nor 1 nothing happens.
                if (bindDeviceEdit.getText().toString().trim().equals("")){
                    if (type==0){
                        displayMessage("请输入设备id");
                    }else if (type==1){
                        displayMessage("输入流量卡卡号");
                    }

                }else {
                    if (type==0) {
                        requestRemain();

                    }else if (type==1){
                        bindCard();
                    }
                }
                break;
        }
    }

    /**
     * Same request as the standalone card-binding screen: the trimmed number goes under PhoneNum
     * to Transfer/CheckPhonenum, and a success posts LiuliangKaGLRefreshEvent and finishes.
     */
    private void bindCard() {
        dialogShow();
        LiuLiangKaRequest request = new LiuLiangKaRequest<>();

        Map<String, Object> map = new HashMap<>();
        map.put("PhoneNum", bindDeviceEdit.getText().toString().trim());

        request.queryString("Transfer/CheckPhonenum", map, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String tip, String msg) {
                displayMessage("绑定成功");
                dialogDismiss();
                EventBus.getDefault().post(new LiuliangKaGLRefreshEvent());
                finish();

            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);

            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);

            }
        });


    }

    @Override
    protected void onBackClick() {

        super.onBackClick();
        finish();
    }

    /**
     * Sends the trimmed field text as ssid, together with the customer ID, to History_Charge,
     * which is parsed into a LiuliangbaoHisBean. A success dismisses the dialog, posts
     * LiuliangbaoGLRefreshEvent and closes the screen; a failure shows the server's message.
     */
    private void requestRemain() {
        NetRequest<LiuliangbaoHisBean> request = new NetRequest<>();
        dialogShow();

        Map<String, Object> map = new HashMap<>();
        map.put("ssid", bindDeviceEdit.getText().toString().trim());
        // With no logged-in model, "0" is sent as the customer ID instead of throwing a
        // NullPointerException.
        map.put("CustomerID", BaseApplication.loginModel == null ? "0" : BaseApplication.loginModel.CustomerID);

        request.queryModel("History_Charge", LiuliangbaoHisBean.class, map, 1, new NetRequest.OnQueryModelListener<LiuliangbaoHisBean>() {
            @Override
            public void success(LiuliangbaoHisBean liuliangbaoHisBean) {
                dialogDismiss();
                //流量宝管理页刷新
                EventBus.getDefault().post(new LiuliangbaoGLRefreshEvent());
                displayMessage("绑定成功");
                finish();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }
}
