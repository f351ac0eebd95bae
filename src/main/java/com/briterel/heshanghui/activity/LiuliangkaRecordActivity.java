/*
 * Lists purchase records for the current card. It picks one of three endpoints from the card type
 * stored in LoginInfoUtil: type 0 uses Transfer/QueryRecords, type 1 uses
 * Transfer/EcQueryRecordsApi and type 2 uses Transfer/LotmlRechargeList. Each response is turned
 * into LiuliangKaHisModel rows in the shared dataList, which one adapter renders, and the empty
 * view shows when there are none. A card type outside 0 to 2 sends no request, so only the empty
 * view appears.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.model.LiuliangKaHisModel;
import com.briterel.heshanghui.model.kotlin.ConsumptionList;
import com.briterel.heshanghui.model.kotlin.ConsumptionModel;
import com.briterel.heshanghui.model.kotlin.SeaCardRecordModel;
import com.briterel.heshanghui.myhttp.CardRequest;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LoginInfoUtil;
import com.briterel.heshanghui.util.UtilsKt;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 购买记录
 */

public class LiuliangkaRecordActivity extends BaseTitleActivity {

    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;


    private List<LiuliangKaHisModel> dataList = new ArrayList<>();

    @Override
    protected void initView() {
        mTvTitle.setText("购买记录");
        // The adapter must exist before any request, because every response path calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        int cardType = LoginInfoUtil.getCardType();
        if (cardType==0){
            requestCard();
        }else if (cardType==1){
            requestNewCard();
        }else if (cardType==2){
            requestSeaCard();
        }
    }

    private void requestSeaCard() {
        dialogShow();
        CardRequest request = new CardRequest();
        HashMap<String, Object> map = new HashMap<>();
        // Sea-card records are keyed by cardno, taken from UtilsKt.getPhoneNum.
        map.put("cardno",UtilsKt.getPhoneNum());
        request.queryList("Transfer/LotmlRechargeList", map, SeaCardRecordModel.class, new CardRequest.OnListListener<SeaCardRecordModel>() {
            @Override
            public void onSuccess(List<? extends SeaCardRecordModel> list, String result) {
                dialogDismiss();
                adpt2(list);
            }

            @Override
            public void onFail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Maps each sea-card record's title, recharge price and creation time into a history row,
     * replacing whatever rows were there.
     */
    private void adpt2(List<? extends SeaCardRecordModel> list) {
        dataList.clear();
        for (int i = 0; i < list.size(); i++) {
            String tc_name = list.get(i).getMlTitle();
            // Concatenating with "" turns the numeric price into the text that the row shows after
            // the yen sign.
            String tc_price = list.get(i).getMlRechargePrice()+"";
            String shijian = list.get(i).getMlCreateTime();
            dataList.add(new LiuliangKaHisModel(tc_name, tc_price, shijian));
        }
        adapter.notifyDataSetChanged();
    }

    private void requestNewCard() {
        dialogShow();
        CardRequest request = new CardRequest();
        HashMap<String, Object> map = new HashMap<>();
        // New-card records are queried by Iccid, read from the same phoneNum preference that type
        // 0 sends as phoneNum.
        map.put("Iccid", LD_PreferencesUtil.getStringData("phoneNum", ""));
        request.queryModel("Transfer/EcQueryRecordsApi", map, ConsumptionList.class, new CardRequest.OnModelListener<ConsumptionList>() {
            @Override
            public void onSuccess(ConsumptionList response, String result) {
                dialogDismiss();
                adpt(response.getList());
            }

            @Override
            public void onFail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Maps each consumption entry's content, price and time into a history row, replacing the
     * previous rows.
     */
    private void adpt(ArrayList<ConsumptionModel> list) {
        dataList.clear();
        for (int i = 0; i < list.size(); i++) {
            String tc_name = list.get(i).getContent();
            String tc_price = list.get(i).getPrice()+"";
            String shijian = list.get(i).getShijian();
            dataList.add(new LiuliangKaHisModel(tc_name, tc_price, shijian));
        }
        adapter.notifyDataSetChanged();
    }

    CommonAdapter<LiuliangKaHisModel> adapter;

    private void initAdapter() {
        adapter = new CommonAdapter<LiuliangKaHisModel>(this, R.layout.recycleitem_record, dataList) {
            @Override
            protected void convert(ViewHolder holder, LiuliangKaHisModel model, int position) {
                holder.setText(R.id.recycler_record_name, model.tc_name);
                holder.setText(R.id.recycler_record_data, model.shijian);
                // The yen sign is prefixed here, so tc_price holds only the number. The status
                // column shows the same completed-trade text for every row.
                holder.setText(R.id.recycler_record_money, "￥"+model.tc_price);
                holder.setText(R.id.recycler_record_stale, "交易完成");
            }
        };
        // Row clicks and long clicks do nothing; the listener is set with empty handlers.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setEmptyView(emptyview);
    }


    /**
     * Type 0 responses already arrive as LiuliangKaHisModel, so the list is copied in without
     * mapping.
     */
    private void requestCard() {
        LiuLiangKaRequest request = new LiuLiangKaRequest();
        dialogShow();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNum", LD_PreferencesUtil.getStringData("phoneNum", ""));
        request.queryList("Transfer/QueryRecords", LiuliangKaHisModel.class, map,
                new LiuLiangKaRequest.OnQueryListListener2<LiuliangKaHisModel>() {
                    @Override
                    public void success(List<LiuliangKaHisModel> list, String msg) {
                        dialogDismiss();
                        dataList.clear();
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                    // Unlike the card list screen, a login response here only shows the message
                    // and does not open the login screen.
                    @Override
                    public void login(String message) {
                        dialogDismiss();
                        displayMessage(message);
                    }

                    @Override
                    public void fail(String message) {
                        dialogDismiss();

                        displayMessage(message);
                    }
                });
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // finish is called after the base back handling, so back always closes this screen.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_liuliangbao_record;
    }


}
