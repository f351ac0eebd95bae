/*
 * Shows a merchant's page: a header with name, fan count, star rating and a follow toggle, above
 * three tabs (home, all goods, categories) that are fragments built for the store id. The Intent
 * supplies StoreID, an optional BusinessModel that fills the header at once, a starting tab index
 * "type" and a businessName. requestHomeData loads the store details and follow state, and
 * doCollection flips the follow label and adjusts fans locally on success. Tabs switch by hiding
 * and showing fragments in fragmentView, tracked by currentIndex, and a StoreCollectionEvent
 * reloads the details.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.StoreCollectionEvent;
import com.briterel.heshanghui.fragment.StoreAllFragment;
import com.briterel.heshanghui.fragment.StoreCategoryFragment;
import com.briterel.heshanghui.fragment.StoreHomeFragment;
import com.briterel.heshanghui.model.BusinessModel;
import com.briterel.heshanghui.model.StoreHomeDetailModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.KeFuUtil;
import com.briterel.heshanghui.view.StarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商户首页activity
 */

public class StoreActivity extends BaseActivity {
    /**
     * Starts at -1, so the first changeFragment call always runs its transaction.
     */
    int currentIndex = -1;
    /**
     * List order matches tab index: 0 home, 1 all goods, 2 categories.
     */
    List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.rbtn_store_home)
    RadioButton rbtnStoreHome;
    @BindView(R.id.rbtn_store_all)
    RadioButton rbtnStoreAll;
    @BindView(R.id.rbtn_store_category)
    RadioButton rbtnStoreCategory;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.store_ll_info)
    LinearLayout storeLlInfo;
    @BindView(R.id.star_view_store)
    StarView starView;
    @BindView(R.id.rbtn_store_call)
    Button rbtnStoreCall;
    @BindView(R.id.head)
    LinearLayout head;
    @BindView(R.id.fragmentView)
    RelativeLayout fragmentView;
    @BindView(R.id.store_focus)
    TextView storeFocus;
    @BindView(R.id.store_tohome)
    TextView storeTohome;
    @BindView(R.id.store_fans)
    TextView storeFans;
    @BindView(R.id.store_img_close)
    ImageView storeImgClose;

    /**
     * Fan count set from the server response, then raised or lowered by one on each successful
     * follow toggle.
     */
    int fans;
    private int storeId;
    private StoreHomeDetailModel model;//商家详情model
    /**
     * When present, it fills the header before any request, and requestHomeData then updates only
     * the fan count and follow label.
     */
    private BusinessModel businessModel;//传来的商家model

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.colorYellow_pay));
        // A missing StoreID gives 0, which is then sent as BusinessID and passed to every
        // fragment.
        storeId = getIntent().getIntExtra("StoreID", 0);
        businessModel = (BusinessModel) getIntent().getSerializableExtra("businessModel");
        int index = getIntent().getIntExtra("type", 0);
        String businessName = this.getIntent().getStringExtra("businessName");
        storeName.setText(businessName);
        initFragment();
        // The fragment is switched before the radio is checked. Checking the radio calls
        // changeFragment again, which returns early because the index is unchanged, so the radio
        // checked must be the one of that index.
        changeFragment(index);
        // Index 0 checks no radio here. An index outside 0 to 2 shows no fragment at all, because
        // changeFragment finds no match and currentIndex stays -1.
        if (index == 1)
            rbtnStoreAll.setChecked(true);
        else if (index == 2)
            rbtnStoreCategory.setChecked(true);
        requestHomeData();
        if (businessModel != null) {
            initData(businessModel);
        }
    }

    @OnClick({R.id.store_name, R.id.store_focus, R.id.store_tohome, R.id.store_ll_info, R.id.store_img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_name:
                startActivity(new Intent(this, StoreInfoActivity.class).putExtra("storeId", storeId));
                break;
            case R.id.store_focus:
                doCollection();
                break;
            case R.id.store_tohome:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.store_img_close:
                finish();
                break;
        }
    }

    /**
     * On success it shows the server message and flips the label from its current text, so 10 fans
     * with 关注 becomes 11 with 已关注, and a second tap returns to 10 with 关注.
     */
    private void doCollection() {
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();

        params.put("BusinessID", storeId);
        // A logged-out user is sent as CustomerID 0.
        params.put("CustomerID", BaseApplication.loginModel == null ? 0
                : BaseApplication.loginModel.CustomerID);
        request.queryString(NEWURLAPI.FANS, params, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String result) {
                displayMessage(result);
                // The choice follows the label text, not model.IsFans, so label and count move
                // together with each tap.
                if (storeFocus.getText().toString().equals("关注")) {
                    storeFocus.setText("已关注");
                    storeFans.setText("" + (++fans));
                } else {
                    storeFocus.setText("关注");
                    storeFans.setText("" + (--fans));
                }
            }

            @Override
            public void login(String errorMsg) {
                displayMessage(errorMsg);
                gotoLogin();
            }

            @Override
            public void fail(String errorMsg) {
                displayMessage(errorMsg);
            }
        });
    }

    /**
     * 请求商家首页数据
     */
    private void requestHomeData() {
        NewNetRequest<StoreHomeDetailModel> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("pagenum", pageNum);
        params.put("pagesize", pageSize);
        params.put("CustomerID", BaseApplication.loginModel == null ? 0
                : BaseApplication.loginModel.CustomerID);
        params.put("BusinessID", storeId);
        request.queryModel(NEWURLAPI.BUSINESSDETAIL, StoreHomeDetailModel.class, params, new NewNetRequest.OnQueryModelListener<StoreHomeDetailModel>() {
            @Override
            public void success(StoreHomeDetailModel storeModel) {
                // isDestroy stops the response from touching views after the activity is gone.
                if (isDestroy) return;
                // A response without Business changes nothing on screen.
                if (storeModel.Business != null) {
                    model = storeModel;
                    // _fans arrives as a string and is parsed into the counter that doCollection
                    // later adjusts.
                    fans = Integer.parseInt(model.Business._fans);
                    // IsFans 0 means not following; any other value shows 已关注.
                    if (model.IsFans == 0) {
                        storeFocus.setText("关注");
                    } else {
                        storeFocus.setText("已关注");
                    }
                    if (businessModel == null) {
                        initData(model.Business);
                    }
                    // Set after initData, so the parsed count replaces the raw _fans text shown
                    // there.
                    storeFans.setText("" + fans);
                }
            }

            @Override
            public void login(String errorMsg) {
                // A login response opens the login screen, while a failure leaves the header as it
                // is.
                gotoLogin();
            }

            @Override
            public void fail(String errorMsg) {

            }
        });
    }

    /**
     * 更新页面数据
     */
    private void initData(BusinessModel model) {
        storeName.setText(model._businessname);
        // Shows _fans as the raw string, before requestHomeData parses it into fans.
        storeFans.setText(model._fans);
        float evaluate = model._evaluate;
        starView.setSelectNum(model._evaluate);
    }

    //初始化fragment
    private void initFragment() {
        // All three fragments are built up front with the same storeId, but each is added to the
        // layout only when first shown.
        StoreHomeFragment homeFragment = StoreHomeFragment.newInstance(storeId);
        StoreAllFragment allFragment = StoreAllFragment.newInstance(storeId);
        StoreCategoryFragment categoryFragment = StoreCategoryFragment.newInstance(storeId);
        fragments.add(homeFragment);
        fragments.add(allFragment);
        fragments.add(categoryFragment);

        findViewById(R.id.rbtn_store_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call button opens customer service with a null second argument.
                KeFuUtil.openKeFu(StoreActivity.this, null);
            }
        });
        // Maps each radio id to its tab index; changeFragment ignores a repeat of the current
        // index.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.rbtn_store_all:
                        StoreActivity.this.changeFragment(1);
                        break;
                    case R.id.rbtn_store_category:
                        StoreActivity.this.changeFragment(2);
                        break;
                    case R.id.rbtn_store_home:
                        StoreActivity.this.changeFragment(0);
                        break;
                }
            }
        });
    }

    /**
     * 显示关闭切换fragment
     *
     * @param i 要显示的page下标
     */
    public void changeFragment(int i) {
        // Reselecting the current tab does nothing, which also stops the radio check in initView
        // from running a second transaction.
        if (i == currentIndex) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int j = 0; j < fragments.size(); j++) {
            Fragment fragment = fragments.get(j);
            if (j == i) {
                // The first show adds the fragment into fragmentView; later shows reuse the same
                // instance, so it keeps its state and loaded data.
                if (fragment.isAdded())
                    transaction.show(fragment);
                else
                    transaction.add(R.id.fragmentView, fragment);
                currentIndex = j;
            } else {//隐藏
                // Fragments never shown stay unadded and need no hide.
                if (fragment.isAdded())
                    transaction.hide(fragment);
            }
        }
        // Does not throw if the activity's state has already been saved, though the switch may
        // then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Puts the drawable on the left of the text with its own bounds and sets the text color from a
     * color resource.
     */
    private void changeDarwable(int id, TextView txt, int colorId) {
        txt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(id), null, null, null);
        txt.setTextColor(getResources().getColor(colorId));
    }

    @Override
    public void event(BaseEvent baseEvent) {
        super.event(baseEvent);
        if (baseEvent instanceof StoreCollectionEvent) {
            // Reloads the details so the follow label and fan count match the server.
            requestHomeData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }
}
