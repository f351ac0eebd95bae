/*
 * Shows the user's notification list, where each entry has its text, a time, an optional title and
 * a nested list of products. initView resets the stored unread count to 0 and posts a
 * HomeMessageNumEvent, then sets up the adapter and requests the list from the NOTIFY endpoint.
 * Results are appended to the list the adapter reads, and the empty view covers the case where
 * nothing is shown.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.HomeMessageNumEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.MessageModel;
import com.briterel.heshanghui.model.ProductModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.view.LD_EmptyRecycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseTitleActivity {

    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    /**
     * Backing list for the outer adapter, which holds this same instance, so any change needs
     * notifyDataSetChanged.
     */
    List<MessageModel> list = new ArrayList<>();
    CommonAdapter<MessageModel> adapter;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的消息");
        // Reset before the request runs, so the unread count is cleared even if loading fails.
        LD_PreferencesUtil.saveIntData("messageNum", 0);
        EventBus.getDefault().post(new HomeMessageNumEvent());
        initAdapter();
        recycler.setEmptyView(emptyview);
        requestMsgList();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<MessageModel>(this, R.layout.recycleritem_message, list) {

            @Override
            protected void convert(ViewHolder holder, MessageModel bean, final int position) {
                holder.setText(R.id.order_state, bean._content);
                holder.setText(R.id.order_time, bean._createdatevalue);
                // Hides the title row for a null or empty title; the else branch makes it visible
                // again because a recycled holder may have been hidden.
                if (bean._title==null||bean._title.equals("")){
                    holder.getView(R.id.tv_info).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.tv_info).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_info, bean._title);
                }

                RecyclerView recyclerProduct = holder.getView(R.id.recycler_product);
                // Read from list by position, the same item as bean; a new inner adapter is built
                // on every bind.
                final List<ProductModel> productmodelist = list.get(position)._orderdetail;
                recyclerProduct.setAdapter(new CommonAdapter<ProductModel>(MessageActivity.this,
                        R.layout.recycleritem_message_product, productmodelist) {
                    @Override
                    protected void convert(ViewHolder holder, ProductModel bean, final int position) {
                        ImageView ivImg = holder.getView(R.id.product_img);
                        GlideImageLoader.getInstance().displayImage(MessageActivity.this,
                                bean._picpath, ivImg, false, 3);
                        holder.setText(R.id.product_context, bean._productname);
                        holder.setText(R.id.product_skuname, bean._skuname);
                    }
                });
                recyclerProduct.setLayoutManager(new LinearLayoutManager(MessageActivity.this));
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    private void requestMsgList() {
        //消息列表
        dialogShow();
        // The parameter map is empty, so the request sends no filters.
        NewNetRequest request = new NewNetRequest<MessageModel>();
        Map<String, Object> map = new HashMap<>();

        request.queryList(NEWURLAPI.NOTIFY, MessageModel.class, map, new NewNetRequest.OnQueryListListener<MessageModel>() {
            @Override
            public void success(List<MessageModel> data) {
                dialogDismiss();
                // Posted again after loading so listeners can refresh their count once the server
                // has returned the messages.
                EventBus.getDefault().post(new HomeMessageNumEvent());
                list.addAll(data);
                adapter.notifyDataSetChanged();
                recycler.setEmptyView(emptyview);
            }

            @Override
            public void login(String error) {
                dialogDismiss();
                // A login-required response sends the user to log in and leaves the list as it
                // was.
                gotoLogin();
                recycler.setEmptyView(emptyview);
            }

            @Override
            public void fail(String error) {
                dialogDismiss();
                displayMessage(error);
                recycler.setEmptyView(emptyview);
            }
        });
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Repeats the list request when the base class asks for a reload.
        requestMsgList();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

}
