/*
 * Collects the courier company and tracking number for an approved return and sends them to the
 * server. initView reads the return id from the intent. Tapping the courier row opens
 * ExpressCompanyActivity with request code 200, and onActivityResult stores the chosen company's
 * name and type. Tapping the submit view checks both inputs and asks for confirmation. Only a
 * confirm calls returnExpress, which posts the data and, on success, posts a
 * ReturnListRefreshEvent and closes the page.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.ReturnListRefreshEvent;
import com.briterel.heshanghui.model.ExpressCompanyModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货地址填写页
 */

public class ReturnAddressActivity extends BaseTitleActivity {


    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.choose_kd)
    LinearLayout chooseKd;
    @BindView(R.id.ed_odd_numbers)
    EditText edOddNumbers;
    @BindView(R.id.ed_other_info)
    EditText edOtherInfo;
    @BindView(R.id.return_device)
    TextView returnDevice;
    /**
     * Stays empty until a company comes back from the picker; the submit handler treats the empty
     * string as "no company chosen yet".
     */
    private String expressCompany = "";
    /**
     * Set together with expressCompany in onActivityResult and sent as ExpressType; the submit
     * handler never checks it on its own.
     */
    private String expressType = "";
    /**
     * Holds the "returnID" intent extra; getStringExtra gives null if the caller did not put one.
     */
    private String returnID = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_address;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("退货地址填写");
        returnID = getIntent().getStringExtra("returnID");
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass, so a cancelled picker, a result for another request code or
        // a missing Intent leaves the earlier choice as it was.
        if (requestCode==200&&resultCode== Activity.RESULT_OK&&data!=null){
            ExpressCompanyModel model= (ExpressCompanyModel) data.getSerializableExtra("model");
            // A result that carries no model is ignored, which also keeps the earlier choice.
            if (model==null){return;}
            expressCompany=model._expressname;
            expressType=model._expresstype;
            tvExpress.setText(model._expressname);
        }
    }

    @OnClick({R.id.return_device, R.id.choose_kd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_kd:
                startActivityForResult(new Intent(this, ExpressCompanyActivity.class), 200);
                break;
            case R.id.return_device:
                // The company is checked first, then the trimmed tracking number, so a number made
                // only of spaces counts as empty.
                if (expressCompany.equals("")){
                    displayMessage("请先选择快递公司");
                    return;
                }
                if (edOddNumbers.getText().toString().trim().equals("")){
                    displayMessage("请输入快递单号");
                    return;
                }
                // The request is sent only from the confirm button; the "再看看" button just closes
                // the dialog and keeps the inputs.
                LD_DialogUtil.showDialog(ReturnAddressActivity.this, "提示", "确定数据填写无误", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnExpress();
                        dialog.dismiss();
                    }
                }, "再看看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    private void returnExpress() {
        // Shows the loading dialog; each of the three callbacks below dismisses it before showing
        // the server's message.
        dialogShow();
        NewNetRequest netRequest = new NewNetRequest<>();
        // params is inherited and filled here with four keys; the tracking number is trimmed the
        // same way as in the check before it.
        params.put("ReturnOrderID", returnID);
        params.put("ExpressName", expressCompany);
        params.put("ExpressCode", edOddNumbers.getText().toString().trim());
        params.put("ExpressType", expressType);
        netRequest.upLoadData(NEWURLAPI.RETURNEXPRESS, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // Tells the return list to reload so it shows the new logistics, then the page
                // closes.
                EventBus.getDefault().post(new ReturnListRefreshEvent());
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                // The server asked for a login, so the message is shown and gotoLogin runs.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                // On failure the page stays open with its inputs, so the user can submit again.
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }
}
