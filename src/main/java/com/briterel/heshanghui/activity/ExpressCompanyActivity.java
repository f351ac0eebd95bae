/*
 * Lets the user pick a courier company from a list and hands the choice back to the calling
 * screen. initView sets up the adapter, the row click handler and the list view, then requestData
 * loads up to 100 companies into the shared dataList. Tapping a row returns that company as the
 * "model" extra with RESULT_OK and closes the screen. A failed load shows the message and closes
 * it too.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.itemdecoration.DividerItemDecoration;
import com.briterel.heshanghui.model.ExpressCompanyModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressCompanyActivity extends BaseTitleActivity {

    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;


    /**
     * Shared with the adapter and refilled in place, so a row position from a click event indexes
     * straight into it.
     */
    List<ExpressCompanyModel> dataList = new ArrayList<>();
    CommonAdapter<ExpressCompanyModel> adapter;

    @Override
    protected void initView() {
        mTvTitle.setText("快递选择");

        adapter = new CommonAdapter<ExpressCompanyModel>(this, R.layout.recycleitem_city, dataList) {
            @Override
            protected void convert(ViewHolder holder, ExpressCompanyModel model, int position) {
                holder.setText(R.id.cityitem_name, model._expressname);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // The model goes into the Intent as an extra, so ExpressCompanyModel has to be
                // Serializable or Parcelable for one of the putExtra overloads to accept it.
                intent.putExtra("model", dataList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Here the empty view is attached before the first load starts.
        recycler.setEmptyView(emptyview);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        requestData();
    }


    private void requestData() {
        dialogShow();
        NewNetRequest request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // An empty keyword with a page size of 100 asks for one large page. pageNum is inherited
        // state and is not set in this class.
        map.put("Keyword", "");
        map.put("pagenum", pageNum);
        map.put("pagesize", 100);
        request.queryList(NEWURLAPI.EXPRESSCOMPANY, ExpressCompanyModel.class, map, new NewNetRequest.OnQueryListListener<ExpressCompanyModel>() {
            @Override
            public void success(List<ExpressCompanyModel> data) {
                dialogDismiss();
                dataList.clear();
                dataList.addAll(data);
                adapter.notifyDataSetChanged();

            }

            // On a login response only the dialog is closed, and the screen stays open with
            // whatever the list held.
            @Override
            public void login(String msg) {
                dialogDismiss();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
                finish();
            }
        });
    }


    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recycler;
    }


}
