/*
 * Shows a store's product categories as a vertical list, and each row holds a two-column grid of
 * that category's subcategories. A search, a category tap or a subcategory tap opens
 * GoodsListActivity. The store id from the arguments goes into the category request and into every
 * launch Intent. initView styles the status bar, then initData builds the adapters and starts the
 * request, and then initSearch wires the search popup. The request's success callback refills list
 * and refreshes the outer adapter.
 */
package com.briterel.heshanghui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.MultiItemTypeAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.itemdecoration.MomentGridItemDecoration;
import com.briterel.heshanghui.itemdecoration.RecyclerViewDivider;
import com.briterel.heshanghui.model.SotreTypeModel;
import com.briterel.heshanghui.model.StoreCategoryModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.SearchPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreCategoryFragment extends BaseFragmentNoTitle {
    @BindView(R.id.search_head)
    TextView searchHead;
    @BindView(R.id.recycler_categroy)
    RecyclerView recyclerCategroy;
    SearchPopupWindow popupWindow;
    CommonAdapter<StoreCategoryModel> adapter;
    /**
     * Rows for the outer adapter, one entry per category with its subcategory list; emptied and
     * refilled on each successful response.
     */
    List<StoreCategoryModel> list = new ArrayList<>();
    /**
     * Set from the "storeId" argument in onCreateView; sent as BusinessID in the request and as
     * the "storeId" extra on every launch.
     */
    private int storeId;

    /**
     * Stores the id under "storeId", the key onCreateView reads back; a fragment created any other
     * way has null getArguments() there.
     */
    public static StoreCategoryFragment newInstance(int storeId){
        StoreCategoryFragment fragment=new StoreCategoryFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("storeId",storeId);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before delegating to the base class, so the field is already set when the base view
        // creation runs.
        storeId = getArguments().getInt("storeId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_category;
    }


    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.store_bg));
        Window window = getActivity().getWindow();
        // The light-status-bar flag, which draws dark status icons, exists only from API 23 (M),
        // hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR状态
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        initData();
        initSearch();
    }

    private void initSearch() {
        popupWindow = new SearchPopupWindow(getActivity(), 111);
        popupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String key) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                // A keyword search sends typeID as the String "0" with type 1 and this store's id,
                // while category taps send the model's _typeid instead.
                intent.putExtra("typeID", "0");
                intent.putExtra("Keyword", key);
                intent.putExtra("storeId",storeId);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });

        searchHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With NO_GRAVITY and zero offsets the popup is placed at the window's top-left;
                // searchHead only supplies the window token.
                popupWindow.showAtLocation(searchHead, Gravity.NO_GRAVITY, 0, 0);
            }
        });

    }
    int xxx;
    private void initData() {
        // convert runs for each category row that is bound: it sets the category name and builds a
        // fresh inner adapter over that row's List of subcategories.
        adapter=new CommonAdapter<StoreCategoryModel>(getContext(),R.layout.recycleritem_storecategory,list) {
            @Override
            protected void convert(ViewHolder holder, final StoreCategoryModel storeCategoryModel, int position) {
                holder.setText(R.id.categroy_tv_name,storeCategoryModel.ProductType._typename);
                final RecyclerView recyclerView=holder.getView(R.id.recycler_categroyitem);
                final CommonAdapter<SotreTypeModel> adapter=new CommonAdapter<SotreTypeModel>(getContext(),R.layout.recycleritem_secondarydirectory,storeCategoryModel.List) {
                    @Override
                    protected void convert(ViewHolder holder, SotreTypeModel sotreTypeModel, int position) {
                        holder.setText(R.id.Subdivision,sotreTypeModel._typename);
                    }
                };

                // Row views are recycled, so convert runs again on the same inner RecyclerView;
                // checking the count adds the grid decoration once instead of stacking another one
                // on each bind.
                if (recyclerView.getItemDecorationCount() == 0){
                        recyclerView.addItemDecoration(new MomentGridItemDecoration(16,2));
                }

                // A new two-column grid manager and adapter replace whatever the recycled row held
                // before.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // position indexes the captured category's List, so tapping the second
                        // cell of a row opens List.get(1) with that subcategory's _typeid and
                        // _typename.
                        startActivity(new Intent(getContext(), GoodsListActivity.class).putExtra("typeID",storeCategoryModel.List.get(position)._typeid).putExtra("title",storeCategoryModel.List.get(position)._typename).putExtra("type",1).putExtra("storeId",storeId));

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        };

        // Divider between category rows, sized by common_padding_normal and coloured
        // gray_background.
        recyclerCategroy.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL,getResources().getDimensionPixelSize(R.dimen.common_padding_normal), R.color.gray_background));
        recyclerCategroy.setAdapter(adapter);
        recyclerCategroy.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the row itself opens the whole category, using the ProductType id and
                // name of list at that position.
                startActivity(new Intent(getContext(), GoodsListActivity.class).putExtra("typeID", list.get(position).ProductType._typeid).putExtra("title", list.get(position).ProductType._typename).putExtra("type",1).putExtra("storeId",storeId));

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // adapter is assigned before the request starts, so the success callback always has an
        // adapter to notify.
        requestData();
    }
    boolean isFin=false;
    private void requestData() {
        NewNetRequest<StoreCategoryModel> mRequest=new NewNetRequest<>();
        HashMap<String,Object> map=new HashMap<>();
        // The store goes to the category-list query as its BusinessID parameter.
        map.put("BusinessID",storeId);
        mRequest.queryList(NEWURLAPI.TYPELISTNEW, StoreCategoryModel.class, map, new NewNetRequest.OnQueryListListener<StoreCategoryModel>() {
            @Override
            public void success(List<StoreCategoryModel> beanList) {
                // If the fragment was destroyed before the response arrived, everything is skipped
                // and no views or dialogs are touched.
                if (isDestroy){
                    return;
                }
                dialogDismiss();
                // Results replace any earlier rows, so calling this twice shows no duplicate
                // rows.
                list.clear();
                list.addAll(beanList);
                adapter.notifyDataSetChanged();

            }
            @Override
            public void login(String message) {
                // Each outcome closes the loading dialog; only fail also shows a message, the
                // resultcode it receives.
                dialogDismiss();
            }
            @Override
            public void fail(String resultcode) {
                dialogDismiss();
                displayMessage(resultcode);
            }
        });
    }
}
