/*
 * Shows a store's info page. On start it reads a serialized store model and a store id from the
 * launching intent, then requests the store's details from the server. When they arrive, it fills
 * the name, follower count, follow label, qualification texts, logo, creation date, rating
 * percentage and star view. The follow label gets its click listener only in initData, so
 * following works only after a successful detail response. Each follow click calls the fans
 * endpoint and flips both the label and the local count kept in fans.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.StoreCollectionEvent;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.StoreHomeDetailModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.view.StarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StoreInfoActivity extends BaseTitleActivity {

    @BindView(R.id.search_head)
    TextView searchHead;
    @BindView(R.id.titlebar_img_kefu)
    ImageView titlebarImgKefu;
    @BindView(R.id.product_img_storeIcon)
    CircleImageView productImgStoreIcon;
    @BindView(R.id.product_tv_storename)
    TextView productTvStorename;
    @BindView(R.id.product_tv_storefans)
    TextView productTvStorefans;
    @BindView(R.id.product_tv_collect)
    TextView productTvStoregoin;
    @BindView(R.id.star_view_info)
    StarView starView;
    @BindView(R.id.product_rl_store)
    RelativeLayout productRlStore;
    @BindView(R.id.info_tv_goodevaluate)
    TextView infoTvGoodevaluate;
    @BindView(R.id.info_tv_zizhi)
    TextView infoTvZizhi;
    @BindView(R.id.info_tv_qiyezizhi)
    TextView infoTvQiyezizhi;
    @BindView(R.id.info_tv_creatdate)
    TextView infoTvCreatdate;
    /**
     * Starts as the model passed in the intent under "model" and is replaced by the server
     * response in requestHomeData; doCollection reads the business id from it.
     */
    private StoreHomeDetailModel detailModel;
    /**
     * Follower count shown on screen, moved by one on each successful follow or unfollow so the
     * details need not be fetched again.
     */
    private int fans;
    /**
     * Store id from the intent extra "storeId", 0 when the extra is missing; it is sent as
     * BusinessID.
     */
    private int storeId;

    @Override
    protected int getLayoutId() {
        return com.melneno.seaage.R.layout.activity_store_info;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("店铺信息");
        // getExtras() must be non-null here, so the activity has to be started with extras; a
        // missing "model" only leaves detailModel null until the response arrives.
        detailModel = (StoreHomeDetailModel) getIntent().getExtras().getSerializable("model");
        storeId = getIntent().getIntExtra("storeId", 0);
        requestHomeData();
    }

    private void doCollection() {
        NewNetRequest<String> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("BusinessID", detailModel.Business._businessid);
        // Guests with no login model send CustomerID 0.
        map.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        request.queryString(NEWURLAPI.FANS, map, new NewNetRequest.OnQueryStringListener() {
            @Override
            public void success(String data) {
                displayMessage(data);
                // The message and the event go out even when the activity is already destroyed;
                // only the view updates below are skipped.
                EventBus.getDefault().post(new StoreCollectionEvent());
                if (isDestroy) {
                    return;
                }
                // The label text is the follow state, where "关注" means not following. Example:
                // with fans 5 and label "关注", success sets "已关注" and shows 6; the next success
                // sets "关注" and shows 5 again.
                if (productTvStoregoin.getText().toString().equals("关注")) {
                    productTvStoregoin.setText("已关注");
                    displayMessage("关注成功");
                    productTvStorefans.setText("" + (++fans));
                } else {
                    productTvStoregoin.setText("关注");
                    displayMessage("取关成功");
                    productTvStorefans.setText("" + (--fans));
                }
            }

            @Override
            public void login(String data) {
                displayMessage(data);
                gotoLogin();
            }

            @Override
            public void fail(String data) {
                displayMessage(data);
            }
        });
    }

    private void requestHomeData() {
        NewNetRequest<StoreHomeDetailModel> request = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // Paging values come from the base activity.
        map.put("pagenum", pageNum);
        map.put("pagesize", pageSize);
        map.put("CustomerID", BaseApplication.loginModel == null ? Integer.valueOf(0) : BaseApplication.loginModel.CustomerID);
        map.put("BusinessID", storeId);
        request.queryModel(NEWURLAPI.BUSINESSDETAIL, StoreHomeDetailModel.class, map, new NewNetRequest.OnQueryModelListener<StoreHomeDetailModel>() {
            @Override
            public void success(StoreHomeDetailModel data) {
                if (isDestroy) {
                    return;
                }
                // A response without Business is ignored, so the page stays unfilled and the
                // follow label gets no listener.
                if (data.Business != null) {
                    detailModel = data;
                    // _fans must be a numeric string; otherwise Integer.parseInt throws
                    // NumberFormatException.
                    fans = Integer.parseInt(detailModel.Business._fans);
                    initData();
                }
            }

            @Override
            public void login(String msg) {
                gotoLogin();
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    private void initData() {
        if (detailModel != null) {
            fans = Integer.parseInt(detailModel.Business._fans);
            productTvStorename.setText(detailModel.Business._businessname);
            productTvStorefans.setText(detailModel.Business._fans);
            // IsFans equal to 1 means the current customer already follows the store; any other
            // value shows the follow prompt.
            productTvStoregoin.setText(detailModel.IsFans == 1 ? "已关注" : "关注");
            infoTvZizhi.setText(detailModel.Business._zizhi);
            infoTvQiyezizhi.setText(detailModel.Business._qiyezizhi);
            GlideImageLoader.getInstance().displayImage(this, detailModel.Business._logpic,
                    productImgStoreIcon, true, 3);
            infoTvCreatdate.setText(detailModel.Business._createdatevalue);
            // Multiplies _favorable by 100 and appends "%" with no rounding, so the digits follow
            // Java's string conversion of the product.
            infoTvGoodevaluate.setText((detailModel.Business._favorable * 100) + "%");
            productTvStoregoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doCollection();
                }
            });
            float rateNum;
            // The evaluation score is multiplied by 20 before it goes to StarView, so a score of 4
            // passes 80.
            rateNum = detailModel.Business._evaluate * 20;
            starView.setSelectNum(rateNum);
        }
    }
}
