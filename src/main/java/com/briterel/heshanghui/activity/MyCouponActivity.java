/*
 * Hosts the coupon screen: three tabs inside a ViewPager, each backed by a MyCouponFragment built
 * with its tab index from 0 to 2. The pager adapter serves fragments and titles by the same index,
 * and the tab bar is then linked to the pager.
 */
package com.briterel.heshanghui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.google.android.material.tabs.TabLayout;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.fragment.MyCouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券界面
 */

public class MyCouponActivity extends BaseTitleActivity {
    @BindView(R.id.coupon_tab)
    TabLayout couponTab;
    @BindView(R.id.coupon_viewPager)
    ViewPager couponViewPager;
    private String[] couponTitle = {"未使用", "使用记录", "已过期"};
    List<MyCouponFragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的优惠券");
        for (int i = 0; i < couponTitle.length; i++) {
            couponTab.addTab(couponTab.newTab().setText(couponTitle[i]));
            // Fragment i is created with the same index as tab i and its title couponTitle[i].
            fragmentList.add(MyCouponFragment.newInstance(i));
        }
        // With an offscreen limit equal to the fragment count, all three pages stay created while
        // the user swipes.
        couponViewPager.setOffscreenPageLimit(fragmentList.size());
        couponViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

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
                return couponTitle[i];
            }
        });
        // Linking rebuilds the tabs from the adapter's page titles, which come from couponTitle,
        // so the tabs added in the loop are replaced by tabs with the same text.
        couponTab.setupWithViewPager(couponViewPager);
    }


    @Override
    protected void onBackClick() {
        super.onBackClick();
        // Back closes the screen after the base class's handling.
        finish();
    }
}
