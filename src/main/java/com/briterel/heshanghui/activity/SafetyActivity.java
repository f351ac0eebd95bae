/*
 * Security-center screen: it shows the logged-in user's mobile number and opens one of two edit
 * screens depending on which row is tapped.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;

/**
 * description：安全中心
 */
public class SafetyActivity extends BaseTitleActivity {

    @BindView(R.id.safety_tel)
    TextView safetyTel;
    @BindView(R.id.safety_tel_bind2)
    LinearLayout safetyTelBind2;
    @BindView(R.id.safety_email)
    TextView safetyEmail;
    @BindView(R.id.safety_email_bind)
    LinearLayout safetyEmailBind;

    @Override
    protected void initView() {
        mTvTitle.setText("安全中心");

        // loginModel is static state on BaseApplication. When it is null, the phone field keeps
        // whatever text the layout gives it.
        if (BaseApplication.loginModel != null) {
            safetyTel.setText(BaseApplication.loginModel.Mobile);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safety;
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }


    @OnClick({R.id.safety_tel_bind2, R.id.safety_email_bind})
    public void onViewClicked(View view) {
        // The phone row opens EditPhoneActivity and the email row opens EditPwdActivity. This
        // screen stays open underneath either one.
        switch (view.getId()) {
            case R.id.safety_tel_bind2:
                this.startActivity(new Intent(this, EditPhoneActivity.class));
                break;
            case R.id.safety_email_bind:
                this.startActivity(new Intent(this, EditPwdActivity.class));
                break;
        }
    }
}
