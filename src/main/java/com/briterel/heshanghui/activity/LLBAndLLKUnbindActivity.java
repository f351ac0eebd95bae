/*
 * Shows whether the signed-in phone card is bound to a device and lets the user act on that.
 * initView reads the serialized bean from the intent, then checkBinding posts a signed request.
 * Its reply sets isBind, isNeed and bingDingInfo, which drive the icon, the status and info text
 * and the button label. onViewClicked reads the same state: for a bean with isyidong it opens the
 * card-replacement screen. For a bound card it either asks before filing a manual request
 * (goRenGongJiebang) or tries self-service unbinding (goJiebang), which can fall back to the
 * manual request. Each request shows a progress dialog and dismisses it in its success and fail
 * callbacks.
 */
package com.briterel.heshanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.SomeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流量卡和流量包 解绑 页面
 */

public class LLBAndLLKUnbindActivity extends BaseTitleActivity {


    @BindView(R.id.unbind_img_logo)
    ImageView unbindImgLogo;
    @BindView(R.id.unbind_tv_status)
    TextView unbindTvStatus;
    @BindView(R.id.big)
    LinearLayout big;
    @BindView(R.id.unbind_tv_info)
    TextView unbindTvInfo;
    @BindView(R.id.unbind_tv_apply)
    TextView unbindTvApply;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;

    /**
     * Comes from the serializable extra "bean". Its isyidong flag picks the button's path, and its
     * iccid and isShiming feed the manual request and the replacement screen.
     */
    private LiuliangkaStatisBean bean;
    /**
     * 绑定信息
     */
    private String bingDingInfo;

    private String iccid = "";
    /**
     * These flags are set only by the check reply and stay false until it arrives. So for a bean
     * without isyidong, a tap before then just finishes the page.
     */
    private boolean isBind = false;
    private boolean isNeed = false;

    /**
     * Filled from the self-service unbind reply. Type "1" leads to the manual-request offer, and
     * any other type shows msg.
     */
    private String type = "";
    private String msg = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_llb_and_llk_unbind;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("机卡解绑");
        bean = (LiuliangkaStatisBean) getIntent().getSerializableExtra("bean");
        checkBinding();
    }

    /**
     * 查询机卡绑定情况
     */
    private void checkBinding() {
        dialogShow();
        NewNetRequest<Object> req = new NewNetRequest<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        // The timestamp is in seconds, and the same variable is used in the map and in the sign.
        // The sign is the MD5 of phone number, timestamp and key joined in that order. For
        // example, phoneNum "123" and timeStamp 45 hash "12345" followed by the key.
        long timeStamp = System.currentTimeMillis() / 1000;
        paramsMap.put("timeStamp", timeStamp);
        paramsMap.put("sign", SomeUtil.getMD5ofStr(LD_PreferencesUtil.getStringData("phoneNum", "") + timeStamp + LiuliangkaConstant.MD5KEY));
        JSONObject jsonObject = new JSONObject(paramsMap);
        // The parameters travel as a JSON string body with an empty map as the second argument.
        req.queryStringLiuliangKa2(NEWURLAPI.CHECKJIKABANGDING, new HashMap<String, Object>(), jsonObject.toString(), new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String result) {
                dialogDismiss();
                // If a key is missing, the exception is only logged. The fields then keep their
                // earlier values, and the view updates below still run.
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    isBind = jsonObject1.getBoolean("result");
                    bingDingInfo = jsonObject1.getString("msg2");
                    // isNeed is true only when msg equals the manual-unbinding text exactly. Any
                    // other msg sends a bound card to the self-service path on tap.
                    isNeed = jsonObject1.getString("msg").equals("需手动解绑");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isBind) {
                    unbindImgLogo.setImageResource(R.mipmap.unbind_icon_unbound);
                    unbindTvStatus.setText("您的机卡已绑定");
                } else {
                    unbindImgLogo.setImageResource(R.mipmap.unbind_icon_bind);
                    unbindTvStatus.setText("您的机卡未绑定");
                }
                // These labels mirror the branches in onViewClicked. An isyidong bean always gets
                // the replacement label whatever the binding state. Otherwise the label is
                // apply-to-unbind when bound and back when not.
                if (bean.isyidong) {
                    unbindTvApply.setText("申请补卡");
                } else {

                    if (isBind) {
                        unbindTvApply.setText("申请解绑");
                    } else {
                        unbindTvApply.setText("返回");
                    }
                }

                // The server's info text is rendered as HTML, so its markup shows as formatting.
                unbindTvInfo.setText(Html.fromHtml(bingDingInfo));

            }

            @Override
            public void login(String result) {
                displayMessage(result);
                gotoLogin();
            }

            @Override
            public void fail(String result) {
                displayMessage(result);
                dialogDismiss();
            }
        });
    }

    @OnClick(R.id.unbind_tv_apply)
    public void onViewClicked() {
        // isShiMing is true only when bean.isShiming is "n". The return keeps this path from
        // reaching the unbind logic below.
        if (bean.isyidong) {
            startActivity(new Intent(this, LiuliangkaSmActivity.class)
                    .putExtra("type", 2)
                    .putExtra("isShiMing", "n".equals(bean.isShiming)));
            return;
        }

        // Bound and isNeed asks before filing a manual request, and bound without isNeed tries
        // self-service. Not bound just closes the page.
        if (isBind) {
            if (isNeed) {
                LD_DialogUtil.showDialog(this, "注意", "是否申请人工处理解绑（约两个工作日）？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        goRenGongJiebang();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
            } else {
                goJiebang();

            }

        } else {
            finish();
        }
    }

    /**
     * Sends the same signed phoneNum/timeStamp body as checkBinding, but through
     * queryStringLiuliangKa instead of queryStringLiuliangKa2.
     */
    private void goJiebang() {
        dialogShow();
        NewNetRequest<Object> req = new NewNetRequest<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        long timeStamp = System.currentTimeMillis() / 1000;
        paramsMap.put("timeStamp", timeStamp);
        paramsMap.put("sign", SomeUtil.getMD5ofStr(LD_PreferencesUtil.getStringData("phoneNum", "") + timeStamp + LiuliangkaConstant.MD5KEY));
        JSONObject jsonObject = new JSONObject(paramsMap);
        req.queryStringLiuliangKa(NEWURLAPI.JIECHUBANGDING, new HashMap<String, Object>(), jsonObject.toString(), new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    type = jsonObject1.getString("type");
                    msg = jsonObject1.getString("msg");
                    // The confirmation text shown here says type "1" means this month's
                    // self-service limit is used up. Confirming files the manual request.
                    if (type.equals("1")) {
                        LD_DialogUtil.showDialog(LLBAndLLKUnbindActivity.this, "注意", "本月自助申请次数已达上限，是否申请人工处理（约两个工作日）？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                goRenGongJiebang();
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                    } else {
                        displayMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try so the progress dialog closes even when the reply cannot be
                // parsed.
                dialogDismiss();
            }

            @Override
            public void login(String result) {
                dialogDismiss();
                displayMessage(result);
            }

            @Override
            public void fail(String result) {
                dialogDismiss();
                displayMessage(result);
            }
        });

    }

    /**
     * Unlike the other two requests, this is a form upload with no timestamp or sign. CardNO is
     * the stored phone number and ICCID comes from the bean. Mobile falls back to 0 when no login
     * model is held.
     */
    private void goRenGongJiebang() {
        dialogShow();
        NewNetRequest<String> req = new NewNetRequest<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CardNO", LD_PreferencesUtil.getStringData("phoneNum", ""));
        paramsMap.put("ICCID", bean.iccid);
        paramsMap.put("Mobile", (BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.Mobile));

        req.upLoadData(NEWURLAPI.ADDJIEBANG, paramsMap, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String result) {
                // Only the exact success string shows the confirmation, whose button does nothing
                // beyond closing it. Any other result just dismisses the progress dialog.
                if (result.equals("成功")) {
                    LD_DialogUtil.showDialog(LLBAndLLKUnbindActivity.this, "注意", "申请成功，约2个工作日处理完毕,请耐心等待", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

                }
                dialogDismiss();

            }

            @Override
            public void login(String result) {
                displayMessage(result);
                dialogDismiss();
            }

            @Override
            public void fail(String result) {
                displayMessage(result);
                dialogDismiss();
            }
        });
    }
}
