/*
 * Screen for entering a mailing address for a card replacement request. On start it reads IdCard
 * and UserName from the intent and fetches system info, showing the returned HTML in the web view.
 * Tapping the city row opens AddressListActivity in select mode, and the chosen AddressModel fills
 * the name and address rows. Tapping next requires an address, asks for confirmation, then posts
 * the address, remarks, stored phone number and intent values. The server reply decides whether a
 * payment screen opens or an event is posted, and once the reply parses the activity finishes
 * either way.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangKaDialogEvent;
import com.briterel.heshanghui.model.AddressModel;
import com.briterel.heshanghui.model.SystemInfoModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 补卡信息
 *
 */
public class LLKPostInfoActivity extends BaseTitleActivity {


    @BindView(R.id.info_name)
    TextView infoName;
    @BindView(R.id.info_tv_city)
    TextView infoTvCity;
    @BindView(R.id.info_edt_remarks)
    EditText infoEdtRemarks;
    @BindView(R.id.info_tv_next)
    TextView infoTvNext;
    @BindView(com.umeng.R.id.webView)
    WebView webView;
    private String person = "";//收件人
    private String phone = "";
    private String city = "";
    private String address = "";
    private String remarks = "";
    /**
     * Address picked in AddressListActivity; it stays null until a selection returns, and
     * orderCheck blocks submission while it is null.
     */
    private AddressModel model;
    private String IdCard = "";
    private String UserName = "";

    /**
     * Request code that ties the address list's result back to onActivityResult.
     */
    private static final int SELECTLOCATION = 0X01;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_llk_post_info;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("邮寄地址");
        initEdit();
        // getStringExtra returns null when the extra is missing, and that null replaces the
        // empty-string default before saveOrder sends it.
        IdCard = getIntent().getStringExtra("IdCard");
        UserName = getIntent().getStringExtra("UserName");

        // Loads the HTML shown in the web view; it runs once per initView.
        requestSmInfo();
    }


    private void initEdit() {
        TextWatcher remarksTextChanged = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps remarks equal to the box's full text after every edit, so saveOrder sends
                // the latest remarks without reading the view.
                remarks = s.toString();
            }
        };
        infoEdtRemarks.addTextChangedListener(remarksTextChanged);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying this request code replaces the address; a cancelled
        // picker leaves the previous model and rows untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECTLOCATION) {
                model = (AddressModel) data.getSerializableExtra("addressModel");
                initAddress();
            }
        }
    }

    @OnClick({R.id.info_tv_city, R.id.info_tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_tv_city:
                Intent i = new Intent(LLKPostInfoActivity.this, AddressListActivity.class);
                i.putExtra("isSelect", true);
                startActivityForResult(i, SELECTLOCATION);
                break;
            case R.id.info_tv_next:
                // Without an address, orderCheck shows a message and no dialog appears; the
                // request is sent only from the dialog's confirm button.
                if (orderCheck()) {
                    LD_DialogUtil.showDialog(LLKPostInfoActivity.this, "提示", "是否确认提交补卡信息？", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveOrder();
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                }

                break;
        }
    }

    private boolean orderCheck() {
        if (model == null) {
            displayMessage("请选择收货地址");
            return false;
        }
        return true;
    }

    private void saveOrder() {
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();

        // Values come straight from the selected AddressModel: the _province, _city and _area
        // fields are sent, not the *_name fields shown on screen.
        map.put("Contact", model._contact);
        map.put("Mobile", model._mobile);
        map.put("Province", model._province);
        map.put("City", model._city);
        map.put("Area", model._area);
        map.put("AdrDetail", model._adrdetail);
        map.put("Remark", remarks);
        map.put("AddressID", model._addressid);
        // CardNO is read from preferences under phoneNum and is an empty string when nothing is
        // stored.
        map.put("CardNO", LD_PreferencesUtil.getStringData("phoneNum",""));
        map.put("UserName", UserName);
        map.put("IdCard", IdCard);

        request.queryString(NEWURLAPI.RECARDSAVENEW, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws JSONException if RecardID or Amount is missing, which skips
                    // the rest of this block, so the activity stays open.
                    String recardID = jsonObject.getString("RecardID");
                    String Amount = jsonObject.getString("Amount");

                    // The comparison is on the exact string. "0" posts LiuliangKaDialogEvent with
                    // no payment, while any other text, e.g. "25" or even "0.00", opens
                    // PayActivity with RecardID and Amount.
                    if (Amount.equals("0")){
                        EventBus.getDefault().post(new LiuliangKaDialogEvent());
                    } else {
                        Intent intent = new Intent(LLKPostInfoActivity.this, PayActivity.class)
                                .putExtra("isPost", true)
                                .putExtra("RecardID", recardID)
                                .putExtra("Amount", Amount);
                        startActivity(intent);
                    }
                    // Runs after either branch, closing this screen once the reply has been
                    // handled.
                    finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String s) {

            }

            @Override
            public void login(String s) {
            }
        });
    }

    //请求系统信息
    private void requestSmInfo() {
        // The progress dialog is dismissed in each of the three callbacks (success, fail and
        // login), so every reply removes it.
        dialogShow();
        NewNetRequest request = new NewNetRequest();
        Map<String, Object> map = new HashMap<>();
        request.queryModel(NEWURLAPI.SYSTEMINFO, SystemInfoModel.class, map, new NewNetRequest.OnQueryModelListener<SystemInfoModel>() {
            @Override
            public void success(SystemInfoModel systemInfoModel) {
                dialogDismiss();
                // A missing _recardpic2 loads as an empty page.
                String html = null == systemInfoModel._recardpic2 ? "" : systemInfoModel._recardpic2;
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }

            @Override
            public void fail(String s) {
                dialogDismiss();
            }

            @Override
            public void login(String s) {
                dialogDismiss();
            }
        });
    }

    private void initAddress() {
        // Contact and mobile are joined by one space, and the row is made visible only at this
        // point.
        infoName.setText(model._contact + " " + model._mobile);
        infoName.setVisibility(View.VISIBLE);
        // The three region names and the detail are concatenated with no separator.
        infoTvCity.setText(model._province_name + model._city_name + model._area_name + model._adrdetail);
    }
}
