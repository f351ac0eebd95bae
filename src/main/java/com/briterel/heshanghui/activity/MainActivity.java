/*
 * Hosts the app's four main tabs and switches their fragments inside one container, hiding a
 * fragment rather than replacing it. onCreate builds the fragments and the tab bar, then may open
 * another screen chosen by a push-message extra. The activity stores itself in BaseApplication and
 * registers on the default EventBus. A MainCartNumEvent makes it fetch the cart count over the
 * network and show it as a badge on the third tab. Back must be pressed twice within two seconds
 * to exit.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.melneno.seaage.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MainCartNumEvent;
import com.briterel.heshanghui.fragment.CategoryFragment;
import com.briterel.heshanghui.fragment.MineFragment;
import com.briterel.heshanghui.fragment.NewHomeFragment;
import com.briterel.heshanghui.fragment.ShopCartFragment;
import com.briterel.heshanghui.model.PushMessageModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.DialogUtil;
import com.briterel.heshanghui.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity {

    private CommonTabLayout commonTablayout;
    private RelativeLayout fragmentView;

    /**
     * The list index is the tab position (home, category, cart, mine); changeFragment relies on
     * this order matching titles and both icon arrays.
     */
    private List<Fragment> fragments = new ArrayList<>();

    NewHomeFragment newHomeFragment;
    MineFragment mineFragment;
    CategoryFragment categoryFragment;

    ShopCartFragment cartFragment;
    /**
     * Starts at -1 so the first changeFragment call, for index 0, never matches and always commits
     * a transaction.
     */
    private int currentIndex = -1;

    /**
     * Parallel to unSelectedIcons and titles; initTab reads all three with one index, so they must
     * keep the same length.
     */
    private int[] selectedIcons = {R.mipmap.foot_home_highlight_icon, R.mipmap.foot_classification_highlight_icon, R.mipmap.foot_gouwuche_highlight_icon,
            R.mipmap.foot_personal_highlight_icon};
    private int[] unSelectedIcons = {R.mipmap.foot_home_default_icon, R.mipmap.foot_classification_default_icon, R.mipmap.foot_gouwuche_default_icon,
            R.mipmap.foot_personal_default_icon};

    private String[] titles = {"首页", "分类", "购物车", "我的"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A static reference lets other code reach this activity, for example to switch tabs or
        // update the badge.
        BaseApplication.mainActivity = this;

        initView();

        // Registered after initView, so event handlers never run before the tab layout exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Only asks the tab layout to select the tab; fragments are switched by changeFragment, either
     * directly or through the tab listener.
     */
    public void setCurrentIndex(int index) {
        commonTablayout.setCurrentTab(index);
    }

    private void initView() {

        fragmentView = findViewById(R.id.fragmentView);

        commonTablayout = findViewById(R.id.commonTablayout);

        newHomeFragment = new NewHomeFragment();
        mineFragment = new MineFragment();
        categoryFragment = new CategoryFragment();

        cartFragment = new ShopCartFragment();

        fragments.add(newHomeFragment);
        fragments.add(categoryFragment);
        fragments.add(cartFragment);
        fragments.add(mineFragment);

        initTab();

        // A launch from a push carries a serialized PushMessageModel. Its type code picks the
        // screen to open, and value is passed as that screen's extra; for example, type "02" opens
        // GoodsListActivity with value as typeID. Codes not listed open nothing and leave the home
        // tab showing.
        if (getIntent().hasExtra("pushModel")) {
            PushMessageModel model = (PushMessageModel) getIntent().getSerializableExtra("pushModel");

            if (model.type.equals("01")) {
                Intent intent = new Intent(MainActivity.this, ProductDetailActivity.class);
                intent.putExtra("productId", model.value);
                startActivity(intent);
            } else if (model.type.equals("02")) {
                Intent intent = new Intent(MainActivity.this, GoodsListActivity.class);
                intent.putExtra("typeID", model.value);
                startActivity(intent);
            } else if (model.type.equals("03")) {

            } else if (model.type.equals("04")) {

            } else if (model.type.equals("05")) {
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("weburl", model.value);
                startActivity(intent);
            } else if (model.type.equals("06")) {
                Intent intent = new Intent(MainActivity.this, CouponActivity.class);
                intent.putExtra("productId", model.value);
                startActivity(intent);
            } else if (model.type.equals("07")) {
                Intent intent = new Intent(MainActivity.this, MyOrderActivity.class);
                startActivity(intent);
            } else if (model.type.equals("08")) {
                Intent intent = new Intent(MainActivity.this, MessageActivity.class);
                startActivity(intent);
            } else if (model.type.equals("10")) {
                Intent intent = new Intent(MainActivity.this, SignInActivity.class);
                startActivity(intent);
            } else if (model.type.equals("13")) {
                Intent intent = new Intent(MainActivity.this, MessageActivity.class);
                startActivity(intent);
            }
        }
    }

    private void initTab() {
        // Shows the home fragment before the tab data is set, so the container is filled even if
        // the tab layout does not report the first selection.
        changeFragment(0);

        // Builds one tab per title; for example, index 2 pairs the cart title with the gouwuche
        // icon pair.
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], selectedIcons[i], unSelectedIcons[i]));
        }

        commonTablayout.setTabData(mTabEntities);
        // Only onTabSelect switches fragments; reselecting the current tab does nothing.
        commonTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                changeFragment(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        setCurrentIndex(0);
    }

    /**
     * Badge index 2 is the cart tab; a count of zero hides the badge instead of showing 0.
     */
    public void initQBadge(int num) {
        if (num == 0) {
            commonTablayout.hideMsg(2);
        } else {
            commonTablayout.showMsg(2, num);
        }
    }

    public void setHome() {
        commonTablayout.setCurrentTab(0);
    }

    /**
     * Adds the chosen fragment the first time and only toggles visibility after that, so each
     * fragment keeps its state across switches. Example: going from 0 to 2 with only home added
     * hides home and adds cart; category and mine, not yet added, are left alone; currentIndex
     * becomes 2. An index outside 0 to 3 hides every added fragment and leaves currentIndex
     * unchanged.
     */
    public void changeFragment(int position) {
        if (position != currentIndex) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i == position) {
                    if (fragment.isAdded()) {
                        fragmentTransaction.show(fragment);
                    } else {
                        fragmentTransaction.add(R.id.fragmentView, fragment);
                    }
                    currentIndex = i;
                } else {
                    if (fragment.isAdded()) {
                        fragmentTransaction.hide(fragment);
                    }
                }
            }
            // commitAllowingStateLoss lets a switch go ahead after state has been saved, but the
            // change can be lost if the activity is recreated.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Adapts one title and its two icon resource IDs to the tab library's entity interface.
     */
    private class TabEntity implements CustomTabEntity {
        private int selectedIcon;
        private int unSelectedIcom;
        private String title;

        public TabEntity(String title, int selectedIcon, int unSelectedIcom) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcom = unSelectedIcom;
        }

        @Override
        public String getTabTitle() {
            return this.title;
        }

        @Override
        public int getTabSelectedIcon() {
            return this.selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return this.unSelectedIcom;
        }
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows it.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10000 ms after one at 9000 ms is 1000 ms apart, so the app
            // exits; a press more than 2000 ms later shows the hint again and restarts the window.
            if (secondTime - firstTime > 2000) {
                ToastUtil.showShortToast(MainActivity.this, "再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                BaseApplication.getInstance().AppExit();
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        DialogUtil.getInstance().dismissDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so flows it started from this activity receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initCartNum() {
        NewNetRequest<Object> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // Sends 0 as CustomerID when nobody is logged in.
        map.put("CustomerID", BaseApplication.loginModel == null ? 0 : BaseApplication.loginModel.CustomerID);
        request.queryString(NEWURLAPI.CARTCOUNT, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String data) {
                // The success body is read as the count in decimal; for example, "3" shows a badge
                // of 3.
                initQBadge(Integer.parseInt(data));
            }

            @Override
            public void login(String error) {
                // A login-required or failed response clears the badge rather than leaving a stale
                // count.
                initQBadge(0);
            }

            @Override
            public void fail(String error) {
                initQBadge(0);
            }
        });
    }

    /**
     * Runs on the main thread, so the request and badge update start from the UI thread; other
     * BaseEvent subclasses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent event) {
        if (event instanceof MainCartNumEvent) {
            initCartNum();
        }
    }
}
