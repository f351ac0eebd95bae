/*
 * Hosts a store's home screen: a search header over a tab strip that is bound to a ViewPager with
 * three child pages, each created for the same store id. initView styles the status bar, then
 * initFragment creates the pages, then initTab hands them to the pager and tabs, and initSearch
 * wires the keyword popup to GoodsListActivity. setCurrent lets callers switch pages from outside.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.view.SearchPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class StoreHomeFragment extends BaseFragmentNoTitle{
    @BindView(R.id.search_head)
    TextView searchHead;
    @BindView(R.id.tab_product)
    SlidingTabLayout tabProduct;
    @BindView(R.id.tabWithSearch)
    LinearLayout tabWithSearch;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private  int storeId;
    /**
     * Pages in tab order; index i here matches storeShopTypes[i], which supplies that tab's title.
     */
    List<Fragment> fragments=new ArrayList<>();
    private StoreHomeHomeFragment homeFragment;
    private StoreHomeShopFragment shopFragment;
    private StoreHomeNewFragment newFragment;
    private String[] storeShopTypes = {"首页", "商品", "新品"};
    SearchPopupWindow popupWindow;
    public static StoreHomeFragment newInstance(int storeId){
        StoreHomeFragment fragment=new StoreHomeFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("storeId",storeId);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Instances must come from newInstance, which puts in the "storeId" argument this reads.
        storeId = getArguments().getInt("storeId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_home;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.store_bg));
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR状态
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // initFragment must come before initTab, because initTab adds those fragments to the pager
        // list.
        initFragment();
        initTab();
        initSearch();
    }
    private void initSearch() {
        popupWindow = new SearchPopupWindow(getActivity(), 111);
        popupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String key) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                // Keyword searches pass typeID "0" and type 1 with this store's id.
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
                // The popup is placed at the window's top-left; tabWithSearch only supplies the
                // window token.
                popupWindow.showAtLocation(tabWithSearch, Gravity.NO_GRAVITY, 0, 0);
            }
        });
    }
    private void initFragment() {
        homeFragment = StoreHomeHomeFragment.newInstance(storeId);
        shopFragment = StoreHomeShopFragment.newInstance(storeId);
        newFragment =  StoreHomeNewFragment.newInstance(storeId);
    }

    private void initTab() {
        // Clearing first keeps the list at exactly three pages if initTab runs again.
        fragments.clear();
        fragments.add(homeFragment);
        fragments.add(shopFragment);
        fragments.add(newFragment);
        // With three pages a limit of 3 covers every page: from page 0, pages 1 and 2 are within
        // reach, so no page is torn down while swiping.
        viewpager.setOffscreenPageLimit(fragments.size());
        // The pager uses the child fragment manager, so the pages belong to this fragment.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return storeShopTypes[position];
            }
        });
        // Called after setAdapter because the tab strip builds its tabs from the pager adapter's
        // page titles.
        tabProduct.setViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }
    /**
     * Needs initTab to have run so that viewpager has its adapter; i is a page index from 0 to 2.
     */
    public void setCurrent(int i){
        viewpager.setCurrentItem(i);

    }
}
