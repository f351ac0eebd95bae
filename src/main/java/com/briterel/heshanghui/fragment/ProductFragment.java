/*
 * Product detail page that renders a ProductDetailModel passed in through its arguments: an image
 * slider, title, price, sales count, share commission, the first customer review, and a flash-sale
 * countdown. onCreateView reads the model, id and host activity. The initView override then fills
 * the bound views from the model. countDownTimer is shared between initMiaosha, which starts it,
 * and the two destroy callbacks, which cancel it. Taps on the spec row go to the host activity's
 * SKU popup, and the host can push the chosen spec text back through setContent.
 */
package com.briterel.heshanghui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.base.BaseFragmentNoTitle;
import com.briterel.heshanghui.imageloader.GlideImageLoader;
import com.briterel.heshanghui.model.ProductDetailModel;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.view.McoyScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 商品页
 */

public class ProductFragment extends BaseFragmentNoTitle {


    @BindView(R.id.product_slider)
    SliderLayout productSlider;
    @BindView(R.id.product_title)
    TextView productTitle;
    @BindView(R.id.product_price)
    TextView productPrice;
    @BindView(R.id.product_ll_norms)
    LinearLayout productLlNorms;
    @BindView(R.id.product_num)
    TextView productNum;
    @BindView(R.id.product_goAll)
    TextView productGoAll;
    @BindView(R.id.product_head)
    CircleImageView productHead;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_context)
    TextView productContext;
    @BindView(R.id.product_tv_norms)
    TextView productTvNorms;
    @BindView(R.id.product_ll_evaluate)
    LinearLayout productLlEvaluate;
    @BindView(R.id.product_ll_Noevaluate)
    LinearLayout productLlNoEvaluate;
    @BindView(com.gxz.R.id.scrollView)
    McoyScrollView scrollView;
    @BindView(R.id.home_miaoshaHour)
    TextView homeMiaoshaHour;
    @BindView(R.id.home_miaoshaMinite)
    TextView homeMiaoshaMinite;
    @BindView(R.id.home_miaoshaSecond)
    TextView homeMiaoshaSecond;
    @BindView(R.id.seckilltimeNotice)
    TextView seckillTimeNotice;
    @BindView(R.id.productdetail_seckillview)
    LinearLayout seckillView;
    @BindView(R.id.product_sale)
    TextView productSale;
    @BindView(R.id.product_commission)
    TextView productCommission;

    /**
     * Deserialized from the "model" argument in onCreateView; null only if the arguments carry no
     * model.
     */
    private ProductDetailModel model;
    /**
     * Set only when the host is a ProductDetailActivity, otherwise null; the countdown tick checks
     * it before touching views.
     */
    private ProductDetailActivity activity;
    /**
     * Created by initMiaosha; both destroy callbacks cancel it and reset it to null, so whichever
     * runs second skips the cancel.
     */
    private CountDownTimer countDownTimer;
    private String productId="";

    /**
     * Stores the model and id under the keys "model" and "productId", which onCreateView reads
     * back.
     */
    public static ProductFragment newInstance(ProductDetailModel object, String productId) {
        ProductFragment fragment = new ProductFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", object);
        bundle.putString("productId", productId);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected void initView() {
        // Every scroll callback calls fullScroll(FOCUS_UP), moving the scroll view back to its
        // top.
        scrollView.setOnJDScrollListener(new McoyScrollView.OnJDScrollListener() {
            @Override
            public void onScroll(int i, int i1, int i2, int i3) {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
        // Sets the slider height to the screen width in pixels, e.g. 1080 px on a 1080-pixel-wide
        // screen.
        productSlider.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity());
        initHomeSlider();
        if (model != null) {
            productTitle.setText(model._productname);
            // Two decimals are always shown, e.g. a price of 12.5 becomes "￥12.50".
            productPrice.setText(String.format("￥%.2f", model._price));
            productSale.setText("销量:" + model._showcount);
            // A share value of 0 hides the commission line; 5 shows "分享得佣金5元".
            if (model._share == 0) {
                productCommission.setVisibility(View.GONE);
            } else {
                productCommission.setVisibility(View.VISIBLE);
                productCommission.setText("分享得佣金" + model._share+"元");
            }

        }
        initEvaluate();
        miaoSha();

    }

    /**
     * Chooses the countdown target from _issec: 1 counts down to _enddate, 2 counts down to
     * _startdate. Any value other than 0, 1 or 2 leaves the seckill view as the layout set it.
     */
    private void miaoSha() {
    //0代表非秒杀，1代表正在秒杀，2代表未开始秒杀
        //  _enddate 结束时间（秒杀使用）
        //   _startdate   开始时间（秒杀使用）
        if (model._issec == 0) {
            seckillView.setVisibility(View.GONE);
        } else if (model._issec == 1) {
            seckillView.setVisibility(View.VISIBLE);
            seckillTimeNotice.setText("距抢购结束");
            initMiaosha(model._enddate);
        } else if (model._issec == 2) {
            seckillView.setVisibility(View.VISIBLE);
            seckillTimeNotice.setText("距抢购开始");
            if (model._startdate == null) {
                seckillTimeNotice.setText("抢购结束");
            } else {
                initMiaosha(model._startdate);
            }
        }

    }

    /**
     * Parses the target with minute precision in the device's default time zone and counts down
     * the gap from now. A target two hours ahead gives stt = 7,200,000 ms. If parsing fails, stt
     * stays 0; a target already past gives a negative value.
     */
    private void initMiaosha(String time) {
        Date startDate = new Date();
        long stt=0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date endDate = null;

        try {
            endDate = sdf.parse(time);
            stt = endDate.getTime() - startDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Ticks once per second; onFinish is empty, so the labels keep the last value shown.
        countDownTimer = new CountDownTimer(stt, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.i("time", "time");
                if (activity != null) {
                    initTimeData(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here and in onDestroyView stops ticks from reaching views that are being torn
        // down.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Splits the remaining milliseconds into hours, minutes and seconds. For example, 3,723,000 ms
     * gives hour 1, minute 123,000 / 60,000 = 2 and second 3,000 / 1,000 = 3, shown as "01", "02",
     * "03". Hours are not wrapped at 24, so 50 hours shows "50".
     */
    private void initTimeData(long millisUntilFinished) {
        int hour = (int) (millisUntilFinished / (3600 * 1000));
        homeMiaoshaHour.setText(getTimeString(hour));
        int minite = (int) ((millisUntilFinished % (3600 * 1000)) / (60 * 1000));
        homeMiaoshaMinite.setText(getTimeString(minite));
        int second = (int) ((millisUntilFinished % (60 * 1000)) / 1000);
        homeMiaoshaSecond.setText(getTimeString(second));
    }

    private String getTimeString(int time) {
        // Pads to at least two digits; values of 100 or more keep all their digits.
        return String.format("%02d", time);
    }

    /**
     * An empty review list hides the review block and shows the empty block. Otherwise only the
     * first review is shown, and the heading uses _evaluatecount rather than the list size.
     */
    private void initEvaluate() {
        if (model._evaluate.size()==0){
            productLlEvaluate.setVisibility(View.GONE);
            productLlNoEvaluate.setVisibility(View.VISIBLE);
        }else {
            GlideImageLoader.getInstance().displayImage(getContext(), model._evaluate.get(0)._customerpic, productHead, false, 3);
            productName.setText(model._evaluate.get(0)._customername);
            productContext.setText(model._evaluate.get(0)._content);
            productNum.setText("产品评价("+model._evaluatecount+")");
        }
    }

    /**
     * Reads the arguments before the base class builds the view. The fragment must therefore be
     * created through newInstance, since getArguments() is read without a check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        productId = getArguments().getString("productId");
        model = (ProductDetailModel) getArguments().getSerializable("model");
        if (getActivity() instanceof ProductDetailActivity) {
            activity = (ProductDetailActivity) getActivity();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initHomeSlider() {
        // Removes any previous slides so a repeated call does not duplicate images; one slide is
        // then added per picture, in list order.
        productSlider.removeAllSliders();

        // 远程获取图片资源
        for (int i = 0; i < model._productpic.size(); i++) {
            TextSliderView sliderView = new TextSliderView(getActivity());
            sliderView
                    .image(model._productpic.get(i)._picpath);
            sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {

                }
            });
            productSlider.addSlider(sliderView);
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_product;
    }


    /**
     * The spec row opens the host's SKU popup with argument 1, and is ignored while no model is
     * loaded. The "go all" view currently does nothing.
     */
    @OnClick({R.id.product_ll_norms, R.id.product_goAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product_ll_norms:
                if (model==null){
                    return;
                }
                activity.showSkuPopup(1);
                break;
            case R.id.product_goAll:
                break;
        }
    }

    /**
     * Null or empty text leaves the previously shown spec unchanged.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)){
            productTvNorms.setText(content);
        }

    }
}
