/*
 * Shows a launch screen with the last cached ad picture and a skip button that counts down, then
 * opens MainActivity. The countdown runs through mHandler: initView posts message 1 after one
 * second, and each tick lowers count and reposts itself until count is zero, when it forwards any
 * "pushModel" extra to MainActivity and finishes. Meanwhile requestImage fetches a fresh ad for
 * the screen size, caches it under "homeAdModel" and enables the image, so a tap can route through
 * advTo to a product, category, web page or coupon screen. The skip button, the ad routes and a
 * failed request each clear pending handler messages before leaving, so the countdown cannot open
 * MainActivity a second time.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melneno.seaage.R;
import com.jaeger.library.StatusBarUtil;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.HomeAdPicList;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.view.WelcomeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏activity
 */
public class SplashActivity extends FragmentActivity {

    /**
     * Disabled in initView, so a tap on the cached picture does not reach onViewClick; it is
     * enabled only after a fresh ad arrives.
     */
    @BindView(R.id.img)
    ImageView img;
    /**
     * Seconds shown on the skip button. Ticks at 1, 2 and 3 seconds show 跳过3, 跳过2 and 跳过1 and
     * bring count to 0; the tick at 4 seconds opens MainActivity.
     */
    private int count = 3;
    @BindView(R.id.splash_go)
    Button splashGo;
    /**
     * Starts as the ad cached under homeAdModel and is replaced by a successful request; advTo
     * reads its _pictype and _toid.
     */
    private HomeAdPicList model;//图片model
    /**
     * Stays null when onCreate returns early for the welcome dialog, because binding is skipped
     * then.
     */
    Unbinder unbinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping message 1 stops a queued tick from opening MainActivity after the splash is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler = null;
        }
    }

    /**
     * Gives each single-intent launch from this activity the right-in, left-out slide; the
     * startActivities calls in advTo do not pass through here.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Each tick with what 1 reposts itself one second later, so the chain ends only when count
     * reaches zero or message 1 is removed.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                if (count > 0) {
                    splashGo.setText("跳过" + count);
                    count--;
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    splashGo.setText("跳过");
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    // Passes on the serializable pushModel extra this splash was started with, if
                    // there is one.
                    if(getIntent().hasExtra("pushModel")){
                        intent.putExtra("pushModel",getIntent().getSerializableExtra("pushModel"));
                    }
                    startActivity(intent);
                    finish();
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 首次启动先征得同意; 同意后 WelcomeDialog 重新打开本页
        if (!LD_PreferencesUtil.getBooleanData("isRead", false)) {
            new WelcomeDialog(this).show();
            // Returning before setContentView leaves every bound field null and skips initView, so
            // no countdown or ad request runs on this pass.
            return;
        }
        setContentView(getLayoutId());
        //沉浸栏
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // Binding has to follow setContentView, because views are looked up in the window's decor
        // view.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        img.setEnabled(false);
        model = LD_PreferencesUtil.getObject("homeAdModel",HomeAdPicList.class);
        // The cached ad is shown at once; requestImage below may replace it.
        if(model!=null){
                GlideImageLoader.getInstance().
                        displayImage(this,model._picpath,img,true,3);
        }
        // The first tick comes after one second, and the ad request runs alongside the countdown.
        mHandler.sendEmptyMessageDelayed(1, 1000);
        requestImage();
    }

    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    private void requestImage() {
        NewNetRequest<HomeAdPicList> request=new NewNetRequest<>();
        Map<String ,Object> params=new HashMap<>();
        params.put("Width", LD_SystemUtils.getScreenWidth(this));
        params.put("Height", LD_SystemUtils.getScreenHeight(this));
        request.queryModel(NEWURLAPI.STARTPAGE, HomeAdPicList.class,
                params, new NewNetRequest.OnQueryModelListener<HomeAdPicList>() {
            @Override
            public void success(HomeAdPicList homeAdPicModel) {
                // A non-null result replaces the model and is cached, so the next launch can show
                // it before its own request returns.
                if (homeAdPicModel != null) {
                    model = homeAdPicModel;
                    LD_PreferencesUtil.setObject("homeAdModel",model);

                    GlideImageLoader.getInstance().
                            displayImage(getApplicationContext(),model._picpath,img,true,3);

                    img.setEnabled(true);
                }
            }

            // A failed ad request leaves the splash immediately without waiting for the countdown,
            // stops the countdown and still forwards the push payload, unless the splash has already
            // left.
            @Override
            public void fail(String errorMsg) {
                if (isFinishing() || isDestroyed()) return;
                mHandler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                if(getIntent().hasExtra("pushModel")){
                    intent.putExtra("pushModel",getIntent().getSerializableExtra("pushModel"));
                }
                startActivity(intent);
                finish();
            }

            // A login response is ignored and the countdown keeps running.
            @Override
            public void login(String errorMsg) {

            }
        });
    }

    /**
     * The skip button leaves at once with pushModel forwarded; an image tap follows the ad only
     * when a model is loaded.
     */
    @OnClick({R.id.img, R.id.splash_go})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.splash_go:
                mHandler.removeMessages(1);
                // Clearing the queue stops the countdown from opening MainActivity a second time.
                mHandler.removeCallbacksAndMessages(null);
                Intent main = new Intent(this, MainActivity.class);
                if (getIntent().hasExtra("pushModel")) {
                    main.putExtra("pushModel", getIntent().getSerializableExtra("pushModel"));
                }
                startActivity(main);
                finish();
                break;
            case R.id.img:
                if (model != null) {
                    advTo(model._pictype, model._toid);
                }
                break;
        }
    }

    /**
     * Types 1, 2 and 5 start MainActivity with the target on top, so Back from the target returns
     * to MainActivity; type 6 opens CouponActivity alone and only for a logged-in user. Any other
     * type, or type 6 without login, does nothing and the countdown goes on. For example, type 2
     * with toId "8" opens GoodsListActivity with typeID "8" above MainActivity.
     */
    private void advTo(int type, String toId) {
        Intent intent = new Intent(this, MainActivity.class);
        switch (type) {
            case 1://到商品详情
                mHandler.removeMessages(1);
                mHandler.removeCallbacksAndMessages(null);
                Intent intent1 = new Intent(this, ProductDetailActivity.class);
                intent1.putExtra("productId", toId);
                this.startActivities(new Intent[]{intent, intent1});
                finish();
                break;
            case 2://到类别
                mHandler.removeMessages(1);
                mHandler.removeCallbacksAndMessages(null);
                Intent intent2 = new Intent(this, GoodsListActivity.class);
                intent2.putExtra("typeID", toId);
                this.startActivities(new Intent[]{intent, intent2});
                finish();
                break;
            case 5://到URL
                mHandler.removeMessages(1);
                mHandler.removeCallbacksAndMessages(null);
                Intent intent5 = new Intent(this, WebActivity.class);
                intent5.putExtra("weburl", toId);
                this.startActivities(new Intent[]{intent, intent5});
                finish();
                break;
            case 6://又拍券界面
                if(BaseApplication.loginModel!=null){
                    mHandler.removeMessages(1);
                    mHandler.removeCallbacksAndMessages(null);
                    startActivity(new Intent(this, CouponActivity.class));
                    finish();
                }
                break;
        }
    }
}
