/*
 * Shows the withdrawable amount and links to three other screens. initView fills the amount from
 * the cached "Amount" preference and then calls requestInfo, whose success callback refreshes both
 * the cache and the text. The same request runs again on a MyInfoRefreshEvent and on reloadData,
 * so the figure follows changes made elsewhere. Each of the three tappable views starts one
 * activity and keeps this screen open underneath.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.model.MyInfoModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import java.util.HashMap;

/**
 * 我的收益: 可提现余额, 以及收益明细、我的团队、提现三个入口.
 * 余额来自 MYINFO 的 Amount, 同时存入 "Amount" 供提现页读取.
 */
public class MyIncomeAcitvity extends BaseTitleActivity {
    @BindView(R.id.income_tv_amount)
    TextView incomeTvAmount;
    @BindView(R.id.income_tv_take)
    TextView incomeTvTake;
    @BindView(R.id.income_ll_details)
    LinearLayout incomeLlDetails;
    @BindView(R.id.income_ll_team)
    LinearLayout incomeLlTeam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的收益");
        // The cached value shows at once while the request runs. With nothing stored, the 0f
        // default reads "0.00", and %.2f pads or rounds to two places, so 3.5 reads "3.50".
        incomeTvAmount.setText(String.format("%.2f", LD_PreferencesUtil.getFloatData("Amount", 0f)));
        requestInfo();
    }

    private void requestInfo() {
        // Every call shows the dialog and each of the three callbacks dismisses it, so repeated
        // calls from events or reloads keep show and dismiss paired.
        dialogShow();
        NewNetRequest<MyInfoModel> request = new NewNetRequest<>();
        request.queryModel(NEWURLAPI.MYINFO, MyInfoModel.class, new HashMap<String, Object>(), new NewNetRequest.OnQueryModelListener<MyInfoModel>() {
            @Override
            public void success(MyInfoModel data) {
                dialogDismiss();
                // The dialog is dismissed before this check, so it closes even when the screen is
                // gone or there is no body. In those cases the cache and the text stay unchanged.
                if (isDestroy || data == null) return;
                // Saving before drawing keeps the cache equal to the shown figure for the next
                // initView.
                LD_PreferencesUtil.saveFloatData("Amount", data.Amount);
                incomeTvAmount.setText(String.format("%.2f", data.Amount));
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                displayMessage(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    @OnClick({R.id.income_tv_take, R.id.income_ll_details, R.id.income_ll_team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_tv_take:
                startActivity(new Intent(this, TakeMyMoneyActivity.class));
                break;
            case R.id.income_ll_details:
                startActivity(new Intent(this, IncomeDetailsActivty.class));
                break;
            case R.id.income_ll_team:
                startActivity(new Intent(this, ShareTeamActivity.class));
                break;
        }
    }

    @Override
    public void event(BaseEvent baseEvent) {
        // isDestroy keeps an event that arrives after teardown from starting a request.
        super.event(baseEvent);
        // 提现成功后余额变了
        if (baseEvent instanceof MyInfoRefreshEvent && !isDestroy) {
            requestInfo();
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        requestInfo();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
