/*
 * Shows the user's flow cards fetched from the server and lets them either remove cards or pick
 * one. requestCard fills dataList in place, and the adapter renders it. The isEdit flag is shared
 * between the title button and row binding, so every toggle re-notifies the adapter to show or
 * hide the delete icons. When not editing, a tap does one of two things. If the screen was opened
 * for exchange, it returns the card's number as the activity result. Otherwise it stores the card
 * as the current one in LoginInfoUtil and opens the info screen that matches the card's type.
 * Refresh events and reloadData both rerun requestCard.
 */
package com.briterel.heshanghui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.activity.kotact.NewCardInfoActivity;
import com.briterel.heshanghui.activity.kotact.SeaCardInfoActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.LiuliangKaGLRefreshEvent;
import com.briterel.heshanghui.model.LiuliangkaGLListModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_DialogUtil;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 流量卡管理
 */

public class LiuliangbaoGLActivity extends BaseTitleActivity {
    /**
     * Views are assigned by the generated LiuliangbaoGLActivity_ViewBinding before initView runs.
     */
    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.add_device)
    TextView addDevice;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;     //空布局


    /**
     * Backed by dataList, so every change to that list must be followed by a notify call on this
     * adapter.
     */
    CommonAdapter<LiuliangkaGLListModel> adapter;
    boolean isXieyiIntent = false;
    /**
     * Set in initView before any row can be clicked, and shown as the message of the delete
     * confirmation dialog.
     */
    String dialogContent = "";
    /**
     * The same list instance is handed to the adapter. It is only refilled in place, with clear
     * and addAll or remove, so the adapter's reference never goes stale.
     */
    List<LiuliangkaGLListModel> dataList=new ArrayList<>();
    @Override
    protected void initView() {
        Intent intent = getIntent();
        isXieyiIntent = intent.getBooleanExtra("isXieyiIntent", false);
        mTvRight.setText("编辑");
        // The right title button is made visible only outside exchange mode, so editing cannot be
        // started while picking a card for an exchange.
        if (!intent.getBooleanExtra("exchange", false)) {
            mTvRight.setVisibility(View.VISIBLE);
        }
        adapter = new CommonAdapter<LiuliangkaGLListModel>(this, R.layout.item_llb_gl, dataList) {
            @Override
            protected void convert(ViewHolder holder, LiuliangkaGLListModel model, int position) {
                holder.setText(R.id.ssid, model._mobile);
                ImageView view = holder.getView(R.id.img_delete);
                holder.getView(R.id.iv_headd).setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when
                // edit mode is toggled.
                if (isEdit) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                // Rows are recycled, so the listener is reattached on every bind and captures the
                // position of this bind.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LD_DialogUtil.showDialog(LiuliangbaoGLActivity.this, "提示", dialogContent, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The card id is looked up by the captured position when the user
                                // confirms, and that same position is later removed from dataList
                                // on success.
                                deleteMobile(dataList.get(position)._liuliangkaid, position);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps are ignored while in edit mode, so only the delete icon acts on a row then.
                if (!isEdit) {
                    // Started by the bean exchange to pick a device: hand the chosen card back.
                    if (getIntent().getBooleanExtra("exchange", false)) {
                        setResult(RESULT_OK, new Intent().putExtra("device", dataList.get(position)._mobile));
                        finish();
                        return;
                    }
                    int type = dataList.get(position)._type;
                    // The chosen card's number, id and type are saved before navigating, so the
                    // opened screen can read them from LoginInfoUtil.
                    LoginInfoUtil.setPhoneNum(dataList.get(position)._mobile);
                    LoginInfoUtil.setLiuLiAngKaId(dataList.get(position)._liuliangkaid);
                    LoginInfoUtil.setCardType(type);
                    LoginInfoUtil.setCardChange(true);
                    // Finishes any running instance of the three card screens, so only the one
                    // started below remains in the stack.
                    existenceKills(SeaCardInfoActivity.class, LiuliangKaActivity.class,NewCardInfoActivity.class);
                    // Type 0 opens LiuliangKaActivity, 1 opens NewCardInfoActivity and 2 opens
                    // SeaCardInfoActivity. Any other type starts nothing, but this screen still
                    // finishes.
                    if (type==0){
                        startActivity(new Intent(LiuliangbaoGLActivity.this, LiuliangKaActivity.class));
                    }else if (type==1){
                        startActivity(new Intent(LiuliangbaoGLActivity.this, NewCardInfoActivity.class));
                    }else if (type==2){
                        startActivity(new Intent(LiuliangbaoGLActivity.this, SeaCardInfoActivity.class));
                    }
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setAdapter(adapter);
        // The empty view appears whenever dataList has no rows, including before the first
        // response arrives.
        recycler.setEmptyView(emptyview);
        recycler.setLayoutManager(new LinearLayoutManager(this));
            mTvTitle.setText("流量卡管理");
            dialogContent = "确定移除该流量卡吗？";
            addDevice.setText("+ 添加流量卡");

        requestCard();
    }
    /**
     * Finishes each listed activity class that the application currently tracks. Returns true if
     * at least one of them was found; the caller here ignores the result.
     */
    private boolean existenceKills(Class<? extends Activity>...Classes){
        boolean isKill = false;
        for (Class<? extends Activity> castClass : Classes) {
            if (BaseApplication.getInstance().containsActivity(castClass)){
                isKill = true;
                BaseApplication.getInstance().finishActivity(castClass);
            }
        }
        return isKill;
    }

    /**
     * Sends the card id under the key LiuliangkaID. Only after the server confirms is the row
     * removed locally, so a failed request leaves the list unchanged.
     */
    private void deleteMobile(final String liuliangkaId, final int position) {
        dialogShow();
        NewNetRequest request=new NewNetRequest();
        final Map<String, Object> map=new HashMap<>();
        map.put("LiuliangkaID",liuliangkaId);
        request.upLoadData(NEWURLAPI.DELLIULIANGKA,map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String message) {
                dialogDismiss();
                displayMessage("移除成功");
                dataList.remove(position);
                adapter.notifyDataSetChanged();
                // If the removed card is the current one, its stored liuliangkaid and phoneNum
                // preference entries are dropped so they no longer point at it.
                if (liuliangkaId.equals(LoginInfoUtil.getLiuLiAngKaId())) {
                    LD_PreferencesUtil.removeData("liuliangkaid");
                    LD_PreferencesUtil.removeData("phoneNum");
                }
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }
        });
    }

    /**
     * Posts an empty parameter map. On success the whole list is replaced; on failure or a login
     * redirect the previous rows stay shown.
     */
    private void requestCard() {
        dialogShow();
        NewNetRequest request=new NewNetRequest();
        final Map<String, Object> map=new HashMap<>();
        request.queryList("FlowPrecious/LiuliangkaList", LiuliangkaGLListModel.class,map, new NewNetRequest.OnQueryListListener<LiuliangkaGLListModel>() {
            @Override
            public void success(List<LiuliangkaGLListModel> list) {
                dialogDismiss();
                dataList.clear();
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                dialogDismiss();
                displayMessage(message);
            }
        });

    }

    /**
     * Read by convert when rows are bound and flipped only by onTvRClick.
     */
    private boolean isEdit = false;

    @Override
    protected void onTvRClick() {
        super.onTvRClick();
        if (isEdit) {
            isEdit = false;
            mTvRight.setText("编辑");
        } else {
            isEdit = true;
            mTvRight.setText("完成");
        }
        // Rebinds every row so the delete icons follow the new mode.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof LiuliangKaGLRefreshEvent) {
            // Any LiuliangKaGLRefreshEvent triggers a full refetch of the card list.
            requestCard();
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        requestCard();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_llb_gl;
    }

    @OnClick(R.id.add_device)
    public void onViewClicked() {
        // The list is not refreshed on return from this screen directly, only through a refresh
        // event or reloadData.
        startActivity(new Intent(this, BindCardIdActivity.class));
    }
}
