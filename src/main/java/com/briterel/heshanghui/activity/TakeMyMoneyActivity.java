/*
 * Lets the user request a withdrawal from a balance read from preferences. A text watcher on the
 * amount field keeps the submit button's colour in step with the input, limits it to two decimals
 * and mirrors the value into inputAmount. The submit click checks inputAmount against amount
 * before takeMoney sends it. A WebView below loads the withdrawal notes, and the title-bar right
 * text opens the withdrawal history list.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TakeMyMoneyActivity extends BaseTitleActivity {

    /**
     * amount holds the stored balance and inputAmount the last parsed value of the input field.
     * The submit check relies on the watcher having kept inputAmount current.
     */
    private float amount = 0.f,inputAmount=0.f;
    @BindView(R.id.search_head)
    TextView searchHead;
    @BindView(R.id.take_tv_tips)
    WebView takeTvTips;
    @BindView(R.id.tips_tv)
    TextView tvTips;
    @BindView(R.id.take_tv_all_money)
    TextView takeTvAllMoney;
    @BindView(R.id.take_edt_inputmoney)
    EditText takeEdtInputmoney;
    @BindView(R.id.take_tv_yue)
    TextView takeTvYue;
    @BindView(R.id.take_tv_take)
    TextView takeTvTake;
    @BindView(R.id.titlebar_img_kefu)
    ImageView titlebarImgKefu;

    @Override
    protected void initView() {
        mTvTitle.setText("提现");
        mTvRight.setText("提现记录");
        mTvRight.setVisibility(View.VISIBLE);
        // The balance comes from the "Amount" preference and defaults to 0 when nothing is stored.
        amount= LD_PreferencesUtil.getFloatData("Amount",0f);
        takeTvYue.setText("￥"+amount);
        takeEdtInputmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp=s.toString();
                // An empty field is treated as "0", so clearing the input turns the button grey
                // instead of failing to parse.
                if(temp.equals("")){
                    temp="0";
                }
                // A lone "." is checked before parsing because Float.valueOf(".") would throw, and
                // it is shown as a zero amount.
                if(temp.equals(".")|| Float.valueOf(temp) ==0){
                    takeTvTake.setBackground(ContextCompat.getDrawable(TakeMyMoneyActivity.this,R.drawable.shape_common_big_round_gray));
                }else {
                    takeTvTake.setBackground(ContextCompat.getDrawable(TakeMyMoneyActivity.this,R.drawable.shape_common_big_round_blue));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                if(temp.equals(".")){


                }
                // For example, "12.345" gives posDot 2 and 3 digits after the dot, so delete(5, 6)
                // removes the last digit and leaves "12.34". The edit fires the watcher again,
                // which then finds only 2 digits.
                int posDot = temp.indexOf(".");
                // keep at most two digits after the decimal point
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
                // Empty or dot-only input counts as 0, which makes the submit click return early.
                if(s.toString().trim().equals("")||s.toString().trim().equals(".")){
                    inputAmount=0;
                }else {
                    inputAmount=Float.valueOf(s.toString());
                }
            }
        });
        initWeb();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_my_money;
    }

    private void initWeb() {
        takeTvTips.loadUrl(URLAPI.TIXIANSHUOMING);
        takeTvTips.getSettings().setJavaScriptEnabled(true);
        takeTvTips.getSettings().setBlockNetworkImage(false);
        takeTvTips.setBackgroundColor(0); // 背景颜色
        takeTvTips.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        // Links followed inside the notes page are loaded in this same WebView. Returning true
        // tells the platform that the client has already handled the load.
        takeTvTips.getSettings().setJavaScriptEnabled(true);
        takeTvTips.getSettings().setUseWideViewPort(true);
        takeTvTips.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                Log.e("Test","url....="+url);
                return true;
            }
        });
    }

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        startActivity(new Intent(this,TakeMoneyListActivity.class));
    }

    @OnClick({R.id.take_tv_all_money, R.id.take_tv_take, 2131231957})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.take_tv_all_money:
                // Fills in the whole balance and puts the cursor at the end. The watcher then sets
                // inputAmount to the balance.
                takeEdtInputmoney.setText(""+amount);
                takeEdtInputmoney.setSelection((""+amount).length());
                break;
            case R.id.take_tv_take:
                LogUtil.d("take_tv_take","onViewClicked: "+inputAmount);
                // A zero amount is ignored without a message, and an amount above the balance
                // shows a toast. Neither case sends a request.
                if(inputAmount==0){
                    return;
                }else if (inputAmount>amount){
                    ToastUtil.showShortToast(this,"输入金额超过余额");
                    return;
                }
                takeMoney();
                break;
        }
    }
    private void showDialog(){
        // Closing the dialog re-reads the balance from preferences into amount, so later checks
        // use whatever value was stored there.
        LD_DialogUtil.showDialog(this, "注意", "提现申请成功，工作人员会在1-2个工作日内处理", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                amount= LD_PreferencesUtil.getFloatData("Amount",0f);
                dialog.dismiss();
            }
        });
    }
    private void takeMoney(){
        dialogShow();
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        // The amount is sent as the float parsed by the watcher, for example 12.34f for input
        // "12.34".
        params.put("Amount",inputAmount);
        request.upLoadData(NEWURLAPI.GETAMOUNT, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String result) {
                dialogDismiss();
                showDialog();
                // The displayed balance is computed before the field is cleared on the next lines,
                // because clearing it makes the watcher reset inputAmount to 0.
                takeTvYue.setText("￥"+(amount-inputAmount));
                EventBus.getDefault().post(new MyInfoRefreshEvent());
                // Clearing the field also turns the submit button grey again through
                // onTextChanged.
                takeEdtInputmoney.setText("");
            }

            @Override
            public void login(String message) {
                displayMessage(message);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                displayMessage(message);
                dialogDismiss();
            }
        });
    }
}
