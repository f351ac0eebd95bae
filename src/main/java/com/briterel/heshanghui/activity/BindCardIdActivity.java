/*
 * Binds a data card by number, which the user either types or scans as a QR code. Tapping the scan
 * icon goes through checkPermissionDialog, which opens the zxing CaptureActivity either at once or
 * after a rationale dialog and an RxPermissions camera request; onActivityResult then writes the
 * scanned text into the edit field. Tapping the button checks that the field is not blank and
 * calls bindCard. bindCard sends the number to the server and, on success, posts a
 * LiuliangKaGLRefreshEvent and closes the screen.
 */
package com.briterel.heshanghui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.event.LiuliangKaGLRefreshEvent;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class BindCardIdActivity extends BaseTitleActivity {
    private static final String TAG = "BindCardIdActivity";



    @BindView(R.id.search_head)
    TextView searchHead;
    @BindView(R.id.titlebar_img_kefu)
    ImageView titlebarImgKefu;
    @BindView(R.id.bind_device_edit)
    EditText bindDeviceEdit;
    @BindView(R.id.bind_device_iv_scan)
    ImageView bindDeviceIvScan;
    @BindView(R.id.bind_device_btn_qr)
    Button bindDeviceBtnQr;
    /**
     * Both scanner launches use this code, and onActivityResult accepts a result only when the
     * code matches it.
     */
    private int REQUEST_CODE_SCAN = 100;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_card_id;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("流量卡绑定");


    }

    /**
     * Shows the progress dialog, then posts the trimmed field text under the key PhoneNum to
     * Transfer/CheckPhonenum; each of the three callbacks dismisses the dialog, so every outcome
     * clears it.
     */
    private void bindCard() {
        dialogShow();
        LiuLiangKaRequest request = new LiuLiangKaRequest<>();

        Map<String, Object> map = new HashMap<>();
        map.put("PhoneNum", bindDeviceEdit.getText().toString().trim());

        request.queryString("Transfer/CheckPhonenum", map, new LiuLiangKaRequest.OnQueryStringListener() {
            @Override
            public void success(String tip, String msg) {
                LogUtil.d(TAG, tip);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are required: a cancelled scan returns a code other than RESULT_OK, so the
        // field keeps what was typed.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {

                // The scanner returns its text under the "codedContent" extra; setText replaces
                // whatever the user had typed.
                String content = data.getStringExtra("codedContent");
                bindDeviceEdit.setText(content);


            }
        }
    }

    @OnClick({R.id.bind_device_btn_qr, R.id.bind_device_iv_scan})
    public void onViewClicked(View view) {
        // Dispatches by view id because the binding routes both the button and the scan icon to
        // this one method.
        switch (view.getId()) {
            case R.id.bind_device_btn_qr:
                // Trims before the check, so input made only of spaces counts as empty and no
                // request is sent.
                if (bindDeviceEdit.getText().toString().trim().equals("")){
                    displayMessage("请输入流量卡号");
                }else {
                    bindCard();
                }
                break;
            case R.id.bind_device_iv_scan:
                checkPermissionDialog();
                break;
        }
    }

    /**
     * Asks for the camera permission through RxPermissions, whose Boolean result reports whether
     * it was granted. If it was, the scanner opens with the same config as in
     * checkPermissionDialog; if not, a toast is shown.
     */
    public void reqeustPermission() {
        RxPermissions.getInstance(BindCardIdActivity.this)
                .request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(BindCardIdActivity.this, CaptureActivity.class);
                    ZxingConfig config = new ZxingConfig();
                    // Scanner options: no vibration, full-screen scanning and the bottom layout
                    // hidden; the two launch paths must keep these values in step.
                    config.setShake(false);
                    config.setFullScreenScan(true);
                    config.setShowbottomLayout(false);
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                } else {
                    ToastUtil.showShortToast(BindCardIdActivity.this, "请添加权限后再试！");
                }
            }
        });
    }

    /**
     * When the camera is already granted, this skips both the dialog and the runtime request.
     * Otherwise it first shows a rationale dialog, and only its positive button goes on to
     * reqeustPermission.
     */
    public void checkPermissionDialog() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(BindCardIdActivity.this, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setShake(false);
            config.setFullScreenScan(true);
            config.setShowbottomLayout(false);
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } else {
            String text = "获取相机权限用来扫描设备上的二维码，是否前往授权";
            LD_DialogUtil.showDialog(this, "提示", text, "前往授权", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    reqeustPermission();
                }
            }, "考虑考虑", new DialogInterface.OnClickListener() {
                // The negative button only closes the dialog; no permission is requested and the
                // scanner does not open.
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
    }
}
