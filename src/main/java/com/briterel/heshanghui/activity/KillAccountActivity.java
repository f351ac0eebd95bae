/*
 * Shows the account-closing notice with an agree toggle. Tapping the row flips isAgree and its
 * icon, and the next view opens SureKillActivity only when isAgree is true.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity;

/**
 * 注销账号须知: 阅读并勾选同意后进入注销确认 (SureKillActivity, 用验证码确认).
 */
public class KillAccountActivity extends BaseTitleActivity {
    @BindView(R.id.kill_ll_chk)
    LinearLayout killLlChk;
    @BindView(R.id.kill_img_chk)
    ImageView killImgChk;
    @BindView(R.id.kill_tv_next)
    TextView killTvNext;

    /**
     * Starts false, and initView sets the unchecked icon to match, so the flag and the image agree
     * before any tap.
     */
    private boolean isAgree = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kill_account;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("注销账号");
        killImgChk.setImageResource(R.mipmap.register_select_default_icon);
    }

    @OnClick({R.id.kill_ll_chk, R.id.kill_tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kill_ll_chk:
                // Each tap flips the flag and swaps the icon; two taps restore the unchecked
                // state.
                isAgree = !isAgree;
                killImgChk.setImageResource(isAgree ? R.mipmap.register_selected_icon : R.mipmap.register_select_default_icon);
                break;
            case R.id.kill_tv_next:
                if (!isAgree) {
                    displayMessage("请先阅读并同意注销须知");
                    return;
                }
                startActivity(new Intent(this, SureKillActivity.class));
                // Finishing here drops the notice from the back stack, so backing out of the next
                // screen skips it.
                finish();
                break;
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
