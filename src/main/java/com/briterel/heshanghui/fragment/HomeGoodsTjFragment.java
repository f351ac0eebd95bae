/*
 * Shows a fixed list of goods as a two-column grid that does not scroll by itself, and opens the
 * product detail screen when an item is tapped. getInstance stores the list in the arguments.
 * onCreateView inflates the layout, builds the adapter and grid in initData, and then copies the
 * stored list into hotList. The adapter holds hotList itself, so filling it and calling
 * notifyDataSetChanged is enough to show the items.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.model.HomeGoodsModel;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.SomeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HomeGoodsTjFragment extends Fragment {
    CommonAdapter<HomeGoodsModel> adapter_hot;
    /**
     * The adapter and the click handler both use this list; a tapped position is an index into it.
     */
    List<HomeGoodsModel> hotList = new ArrayList<>();
    private RecyclerView recyclerView;

    public static HomeGoodsTjFragment getInstance(List<HomeGoodsModel> list) {
        HomeGoodsTjFragment fragment = new HomeGoodsTjFragment();
        Bundle bundle = new Bundle();
        // The cast needs a Serializable List such as ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putSerializable("list", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_goods_tj, container, false);
        recyclerView = view.findViewById(R.id.recycler);
        // initData has to run before the notify call below, because it is what creates
        // adapter_hot.
        initData();
        // hotList is a field, so it outlives the view; clearing it first stops duplicate rows when
        // the view is created again.
        hotList.clear();
        hotList.addAll((Collection<? extends HomeGoodsModel>) getArguments().getSerializable("list"));
        adapter_hot.notifyDataSetChanged();
        return view;
    }

    private void initData() {
        adapter_hot = new CommonAdapter<HomeGoodsModel>(getActivity(), R.layout.item_home_hot_goods, hotList) {
            @Override
            protected void convert(ViewHolder holder, HomeGoodsModel item, int position) {
                ImageView img = holder.getView(R.id.item_moment_img);
                ImageView img_new = holder.getView(R.id.item_new_img);
                ImageView kill = holder.getView(R.id.item_kill_img);
                // Rows are recycled, so each badge is set to shown or hidden explicitly on every
                // bind.
                if (item._isseckill == 1) {
                    kill.setVisibility(View.VISIBLE);
                } else {
                    kill.setVisibility(View.GONE);
                }
                if (item._newcustomer == 1) {
                    img_new.setVisibility(View.VISIBLE);
                } else {
                    img_new.setVisibility(View.GONE);
                }
                GlideImageLoader.getInstance().displayRoundImage(getActivity(),
                        item._picpath, 6, img);
                // Each image is a square of half the screen width minus 44; on a 1080-wide screen
                // that gives 540 - 44 = 496 per side.
                img.getLayoutParams().height =
                        LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;
                img.getLayoutParams().width =
                        LD_SystemUtils.getScreenWidth(getActivity()) / 2 - 44;

                TextView textView = holder.getView(R.id.item_tv_islldr);
                TextView storeName = holder.getView(R.id.item_tv_storename);

                TextView oldMoney = holder.getView(R.id.item_moment_old_money);
                // Only a nonzero original price is written. When the new item's price is 0 the
                // text is cleared so a reused row shows no earlier item's price.
                if (item._oprice != 0.0f) {
                    // setFlags replaces the whole set of paint flags, which is why anti-aliasing
                    // is switched back on in the next line.
                    oldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oldMoney.getPaint().setAntiAlias(true);
                    oldMoney.setText("￥" + SomeUtil.killzero(item._oprice));
                } else {
                    oldMoney.setText("");
                }
                storeName.setText(item._businessname);
                storeName.setVisibility(View.VISIBLE);
                // The label is shown only when _businessid is exactly 1; any other value hides it.
                if (item._businessid == 1) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                String name = item._vicename;
                // Names longer than 30 characters are cut to their first 30; for example, a
                // 45-character name shows 30. _vicename must not be null.
                holder.setText(R.id.item_moment_name, name.length() > 30 ? name.substring(0, 30) : name);
                holder.setText(R.id.item_moment_money, SomeUtil.killzero(item._price));
                // The sales count is formatted by SomeUtil.newCount and placed after a fixed label
                // prefix.
                holder.setText(R.id.tv_sale, "销量:" + SomeUtil.newCount(item._showcount));
            }
        };
        // Vertical scrolling is turned off here, and nested scrolling is turned off below, so the
        // grid does not scroll within its container.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        adapter_hot.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped position picks the item from hotList, and its product id goes to the
                // detail screen under the key productId.
                startActivity(new Intent(getActivity(), ProductDetailActivity.class).putExtra("productId", hotList.get(position)._productid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(adapter_hot);
        recyclerView.addItemDecoration(new MomentGridItemDecoration(16, 2));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void addData() {

    }
}
