/*
 * 修改密码页面: three password fields are mirrored into string fields by text watchers, and the confirm
 * button validates those strings before sending a change request. initView registers the watchers,
 * so the strings stay empty, and validation fails, until it has run. After the checks pass, the
 * keyboard is hidden and the request is chosen by the card type read when the activity is
 * constructed. Type 0 goes through LiuLiangKaRequest with a loading dialog and closes the screen
 * on success; types 1 and 2 go through CardRequest and only show a message.
 */
package com.briterel.heshanghui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NewCardApiKt;
import com.briterel.heshanghui.myhttp.CardRequest;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.UtilsKt;

import java.util.HashMap;

/**
 * description: 修改密码页面 <br>
 */
public class LiuliangKaEditPwdActivity extends BaseTitleActivity {

    @BindView(R.id.tv_cur_pwd)
    EditText tvCurPwd;
    @BindView(R.id.tv_new_pwd)
    EditText tvNewPwd;
    @BindView(R.id.tv_new_pwd2)
    EditText tvNewPwd2;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Latest contents of the three fields; they start empty so that a field never typed into is
     * rejected as blank.
     */
    private String curPwd = "";
    private String newPwd = "";
    private String newPwd2 = "";
    /**
     * Read once when the activity object is created, so a change of card type after that is not
     * seen by this screen.
     */
    private int cardType = LoginInfoUtil.getCardType();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liuliangka_edit_pwd;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("修改密码");

        initEdit();
    }

    private void initEdit() {
        // Only afterTextChanged does work; it copies the whole text, spaces included, after each
        // edit.
        tvCurPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                curPwd = s.toString();
            }
        });

        tvNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newPwd = s.toString();
            }
        });

        tvNewPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                newPwd2 = s.toString();
            }
        });
    }

    @Override
    protected void onBackClick() {
        // The base back handling runs first, then the screen is closed.
        super.onBackClick();
        finish();
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        // The blank check trims, so input of only spaces, e.g. "  ", puts an error on that field,
        // but the untrimmed text is what gets sent.
        if (curPwd.trim().equals("")) {
            tvCurPwd.setError("请输入您当前的密码");
            return;
        }

        if (newPwd.trim().equals("")) {
            tvNewPwd.setError("请输入您的新密码");
            return;
        }

        if (newPwd2.trim().equals("")) {
            tvNewPwd2.setError("请再次输入您的新密码");
            return;
        }

        // Compares the untrimmed strings, so "abc " and "abc" count as different.
        if (!newPwd.equals(newPwd2)) {
            displayMessage("两次密码输入不一样");
            return;
        }
        // Hides the soft keyboard using the decor view's window token before the request starts.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken() , 0);

        // Type 0 uses the ChangePassword endpoint, type 1 EcChangePasswordApi and type 2 the
        // LotmlEditPassword one; any other value does nothing.
        switch (cardType) {
            case 0:
                requestEditPwd();
                break;
            case 1:
                // The confirmation is not sent for type 1 because equality was already checked;
                // the card id comes from UtilsKt.getPhoneNum.
                HashMap<String, Object> params = new HashMap<>();
                params.put("Iccid", UtilsKt.getPhoneNum());
                params.put("OldPassword", curPwd);
                params.put("NewPassword", newPwd);
                cardEditPwd(NewCardApiKt.CHANGE_PASSWORD, params);
                break;
            case 2:
                requestSeaEditPwd();
                break;
        }
    }

    /**
     * Type 2 sends the confirmation as well, under "compwd", along with the card number from
     * UtilsKt.getPhoneNum.
     */
    private void requestSeaEditPwd() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cardno", UtilsKt.getPhoneNum());
        params.put("oldpwd", curPwd);
        params.put("newpwd", newPwd);
        params.put("compwd", newPwd2);
        cardEditPwd("Transfer/LotmlEditPassword", params);
    }

    /**
     * Sends a type 1 or 2 password change through CardRequest.
     */
    private void cardEditPwd(String path, HashMap<String, Object> params) {
        // No loading dialog is shown and the screen stays open after success, unlike the type 0
        // path.
        CardRequest.getIns().queryString(path,
                params,
                new CardRequest.OnStringListener() {
                    @Override
                    public void onSuccess(String tag, String result) {
                        displayMessage("密码修改成功");
                    }

                    @Override
                    public void onFail(String err) {
                        displayMessage(err);
                    }
                });
    }

    /**
     * description: 请求修改密码接口 <br>
     */
    private void requestEditPwd() {
        // The dialog is shown before the request, and each of the three callbacks dismisses it.
        dialogShow();
        LiuLiangKaRequest request = new LiuLiangKaRequest<>();
        HashMap<String, Object> params = new HashMap<>();
        // The phone number is read from preferences under "phoneNum", defaulting to an empty
        // string, not from UtilsKt.getPhoneNum as in the other paths.
        params.put("PhoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        params.put("oldPassword", curPwd);
        params.put("newPassword", newPwd);
        request.queryString("Transfer/ChangePassword",
                params,
                new LiuLiangKaRequest.OnQueryStringListener() {
                    @Override
                    public void success(String tag, String result) {
                        dialogDismiss();

                        // Shows the server's result text rather than a fixed message, then finish
                        // closes the screen.
                        displayMessage(result);

                        finish();

                    }

                    // The login callback is handled like a failure: the dialog is dismissed, the
                    // message shown and the screen stays open.
                    @Override
                    public void login(String err) {
                        dialogDismiss();

                        displayMessage(err);

                    }

                    @Override
                    public void fail(String err) {
                        dialogDismiss();

                        displayMessage(err);
                    }
                });

    }

}
