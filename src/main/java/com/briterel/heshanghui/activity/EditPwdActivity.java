/*
 * Changes the account password after local checks. onViewClicked reads the three inputs, and
 * submit runs only when every check passes. submit hashes the old and new text, posts them to the
 * EDITPASSWORD endpoint and leaves the outcome to three callbacks. The progress dialog shown
 * before the request is dismissed in each callback, and the screen closes only on success.
 */
package com.briterel.heshanghui.activity;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码 (安全中心进入): 原密码 + 两次新密码; 密码与登录时一样按 MD5("TPSHOP"+密码) 发送.
 */
public class EditPwdActivity extends BaseTitleActivity {
    @BindView(R.id.edt_old_psd)
    EditText edtOldPsd;
    @BindView(R.id.edt_psd)
    EditText edtPsd;
    @BindView(R.id.edt_psd2)
    EditText edtPsd2;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_pwd;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("修改密码");
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        // Input is compared exactly as typed, without trimming, so a single space counts as a
        // password.
        String old = edtOldPsd.getText().toString();
        String psd = edtPsd.getText().toString();
        String psd2 = edtPsd2.getText().toString();
        // Checks stop at the first failure, so only one field shows an error at a time. For
        // example, old "a1", new "b2" and repeat "b3" fails the match check on edtPsd2 before the
        // same-as-old check is reached.
        if (old.equals("")) {
            edtOldPsd.setError(Html.fromHtml("<font color='white'>请输入原密码</font>"));
        } else if (psd.equals("")) {
            edtPsd.setError(Html.fromHtml("<font color='white'>请输入新密码</font>"));
        } else if (psd2.equals("")) {
            edtPsd2.setError(Html.fromHtml("<font color='white'>请再次输入新密码</font>"));
        } else if (!psd2.equals(psd)) {
            edtPsd2.setError(Html.fromHtml("<font color='white'>两次密码输入不一样</font>"));
        } else if (psd.equals(old)) {
            edtPsd.setError(Html.fromHtml("<font color='white'>新密码不能与原密码相同</font>"));
        } else {
            submit(old, psd);
        }
    }

    private void submit(String old, String psd) {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // Old and new text are hashed the same way, so the request map carries digests only.
        map.put("OldPassword", SomeUtil.getMD5ofStr("TPSHOP" + old));
        map.put("NewPassword", SomeUtil.getMD5ofStr("TPSHOP" + psd));
        request.upLoadData(NEWURLAPI.EDITPASSWORD, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage("修改成功");
                finish();
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                // On failure the inputs stay filled, so the user can correct them and resend.
                displayMessage(msg);
            }
        });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
