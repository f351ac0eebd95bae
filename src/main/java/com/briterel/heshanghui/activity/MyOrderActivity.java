/*
 * Shows the user's orders as six tabs over a ViewPager. initView creates one OrderFragment per
 * title, serves them through a FragmentPagerAdapter, links the TabLayout to the pager, and then
 * jumps to the tab named by the "page" extra. The title array and fragment list are read by the
 * same index, so a tab's label, its fragment and the status given to that fragment all share
 * position i.
 */
package com.briterel.heshanghui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: 六个标签 (全部/待付款/待发货/待收货/待评价/已完成), 每页一个 OrderFragment.
 * 从"我的"进入时 extra "page" 给出打开哪一页, 推送进入时没有, 打开全部.
 */
public class MyOrderActivity extends BaseTitleActivity {
    @BindView(R.id.order_tab)
    TabLayout orderTab;
    @BindView(R.id.order_viewPager)
    ViewPager orderViewPager;
    /**
     * Array order fixes tab order; getPageTitle reads it by the same position as fragmentList.
     */
    private String[] orderTitle = {"全部", "待付款", "待发货", "待收货", "待评价", "已完成"};
    List<OrderFragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的订单");
        // 第 i 页的订单状态就是 i
        for (int i = 0; i < orderTitle.length; i++) {
            fragmentList.add(OrderFragment.newInstance(i));
        }
        // A limit equal to the page count keeps every created fragment alive, so switching tabs
        // never rebuilds a list.
        orderViewPager.setOffscreenPageLimit(fragmentList.size());
        orderViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return orderTitle[i];
            }
        });
        // Tab labels come from getPageTitle, so this must follow setAdapter.
        orderTab.setupWithViewPager(orderViewPager);
        int page = getIntent().getIntExtra("page", 0);
        // Page 0 is already current; values outside 1 to 5, e.g. 6 or -1, are ignored and 全部 stays
        // shown.
        if (page > 0 && page < orderTitle.length) {
            orderViewPager.setCurrentItem(page, false);
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
