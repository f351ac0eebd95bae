/*
 * Shows a daily sign-in screen: a month calendar of sign-in days, a sign button, ad and point
 * info, and a list of products that can be exchanged for points. initView sets up both adapters
 * and derives today's yyyyMMdd key. It then has initTime compute a Sunday-to-Saturday query range
 * around the current month and fetch the sign log, and separately requests the product list. Each
 * sign-log response rebuilds dataList as seven weekday header cells followed by the server's day
 * entries, and refreshes every label. A successful sign() or a SignInInfoEvent fetches the log
 * again for the same stored range.
 */
package com.briterel.heshanghui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.briterel.heshanghui.adapter.CommonAdapter;
import com.briterel.heshanghui.adapter.ViewHolder;
import com.briterel.heshanghui.base.BaseEvent;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.event.MyInfoRefreshEvent;
import com.briterel.heshanghui.event.SignInInfoEvent;
import com.briterel.heshanghui.model.ScoreProductModel;
import com.briterel.heshanghui.model.SignLogListModel;
import com.briterel.heshanghui.model.SignLogModel;
import com.briterel.heshanghui.myhttp.NewNetRequest;
import com.briterel.heshanghui.util.LogUtil;
import com.briterel.heshanghui.util.SomeUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignInActivity extends BaseTitleActivity {


    private static final String TAG = "SignInActivity";
    /**
     * index is static, so its value survives across instances of this screen within the process;
     * requestSignLog assigns it only while it is still zero.
     */
    private static int index;
    @BindView(R.id.timeRecycler)
    RecyclerView timeRecycler;
    @BindView(R.id.exchangeRecycler)
    RecyclerView exchangeRecycler;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    /**
     * Holds the last sign-log response and stays null until the first successful request, which is
     * why the sign click and the exchange click check it.
     */
    SignLogModel model;


    CommonAdapter<SignLogListModel> adapter;

    CommonAdapter<ScoreProductModel> rewardAdapter;

    private Date curDate;    //当前日期
    private Date ShowDate;  //显示的日期
    private String startTime;   //查询开始时间
    private String endTime; //查询结束时间
    /**
     * Copied from AdScoreCount on every sign-log response.
     */
    private int nowCount;


    @BindView(R.id.tv_backMonth)
    TextView tvBackMonth;
    @BindView(R.id.tv_nextMonth)
    TextView tvNextMonth;
    @BindView(R.id.tv_sign_days)
    TextView tvSignDays;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_all_score)
    TextView tvAllScore;
    @BindView(R.id.sign_tv_flowscore)
    TextView signTvFlowscore;
    @BindView(R.id.sign_tv_look_adv)
    TextView lookAdv;
    @BindView(R.id.sign_tv_sign_jd)
    TextView advJdCount;
    @BindView(R.id.ad_ll_parent)
    LinearLayout adParent;

    /**
     * Calendar cells: the first seven entries are weekday headers and the server's day entries
     * follow; the list is rebuilt from scratch on each response.
     */
    private List<SignLogListModel> dataList = new ArrayList<>();
    private List<ScoreProductModel> rewardList = new ArrayList<>();

    /**
     * Today as an eight-digit string, compared numerically with cell dates so that past unsigned
     * days can be greyed out.
     */
    private String today;

    private boolean isFirstIn = true;

    @Override
    protected void initView() {
        mTvTitle.setText("每日签到");
        curDate = new Date();
        ShowDate = curDate;//ShowDate是日历当前显示的date对象，可以拿很多东西
        // The next-month control is hidden, and initTime is only called with curDate, so the
        // calendar shows the month containing today.
        tvNextMonth.setVisibility(View.GONE);

        // The adapters must exist before initTime runs, because the sign-log success callback
        // calls adapter.notifyDataSetChanged.
        initAdapter();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        // Builds year, zero-padded month and zero-padded day, each followed by a dash; stripping
        // the dashes leaves an eight-digit key whose numeric order equals date order. It must be
        // set before any cell is bound, since convert passes it to Long.parseLong.
        today = calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)) + "-";
        today = today.replaceAll("-", "");
        LogUtil.d(TAG, "initView: today = " + today);


        //加载完成后请求签到信息
        initTime(curDate);
        requestProduct();

        // Each toggle sends the new preference to the server through setMessage: 1 when on, 0 when
        // off.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setMessage(1);
                } else {
                    setMessage(0);
                }
            }
        });

    }

    /**
     * Creates the calendar grid adapter and the product list adapter over dataList and rewardList,
     * so other methods change those lists and then notify the adapter.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<SignLogListModel>(this, R.layout.recycler_time, dataList) {
            @Override
            protected void convert(final ViewHolder holder, SignLogListModel model, int position) {
                //签到日期

                TextView tv_time = holder.getView(R.id.tv_time);
                // The view's default text colors are stored in a tag the first time it is bound,
                // so that a recycled view previously turned white, gray or black can get them back
                // in the unsigned branch.
                if (tv_time.getTag(R.id.tv_time) == null) {
                    tv_time.setTag(R.id.tv_time, tv_time.getTextColors());
                }
                ImageView img = holder.getView(R.id.img);

                // A signed day gets the selected background state, white text and a visible check
                // image.
                if (model.IsSign == 1) {
                    //签过到
                    tv_time.setSelected(true);
                    tv_time.setTextColor(getResources().getColor(R.color.white));
                    img.setVisibility(View.VISIBLE);
                } else {
                    tv_time.setSelected(false);
                    tv_time.setTextColor((ColorStateList) tv_time.getTag(R.id.tv_time));
                    //没签到

                    if (!model.isTitle) {
                        // Dashes are removed so the date can be compared with today as a number; a
                        // day before today has a smaller eight-digit value, because year digits
                        // outrank month digits and month digits outrank day digits. Today and
                        // later days keep the default color.
                        String data = model.Date.replaceAll("-", "");
                        if (SomeUtil.isInteger(data) && !data.equals("")) {
                            //该字符串能转换为long避免出现空白时导致崩溃）
                            if (Long.parseLong(data) < Long.parseLong(today)) {
                                //小于今天，灰色
                                tv_time.setTextColor(getResources().getColor(R.color.gray_normal));
                            }
                        }

                    }

                    img.setVisibility(View.INVISIBLE);


                }

                // Headers are styled last with black text, overriding the color chosen above;
                // addData gives them IsSign 0, so they pass through the unsigned branch but skip
                // the gray test.
                if (model.isTitle) {
                    //标题
                    LogUtil.d(TAG, "convert: 设置了" + model.Date);
                    tv_time.setText(model.Date);
                    //设置标题的颜色为黑色
                    tv_time.setTextColor(getResources().getColor(R.color.black_normal));
                } else {
                    try {
                        // A day cell shows only its day of the month, parsed from yyyy-MM-dd; if
                        // parsing fails, the raw string is shown instead.
                        tv_time.setText(SomeUtil.dateToStampToDate(model.Date, "yyyy-MM-dd", "dd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        tv_time.setText(model.Date);
                    }
                }


            }
        };
        // Seven columns match the seven header cells, so each day lands under its weekday when the
        // returned days start on a Sunday and run one per day, which is the range initTime builds.
        timeRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        timeRecycler.setAdapter(adapter);
        timeRecycler.setNestedScrollingEnabled(false);

        rewardAdapter = new CommonAdapter<ScoreProductModel>(this, R.layout.recycler_exchange, rewardList) {
            @Override
            protected void convert(final ViewHolder holder, final ScoreProductModel scoreProductModel, int position) {

                holder.setText(R.id.tv_jd, scoreProductModel._productname); //商品名称
                holder.setText(R.id.tv_info, scoreProductModel._content);//商品详情

                // 兑换商品

                holder.getView(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a logged-in user can open the exchange screen; the point balance
                        // FlowScore is passed along, or an empty string if the sign log has not
                        // loaded yet.
                        if (checkLogin()) {

                            startActivity(new Intent(SignInActivity.this, PointExchangeActivity.class)
                                    .putExtra("model", scoreProductModel)
                                    .putExtra("allScore", model == null ? "" : model.FlowScore)
                            );
                        }
                    }
                });

            }
        };
        exchangeRecycler.setLayoutManager(new LinearLayoutManager(this));
        exchangeRecycler.setAdapter(rewardAdapter);
        exchangeRecycler.setNestedScrollingEnabled(false);
    }


    /**
     * Sends IsMessage to the customer-edit endpoint; all three callbacks are empty, so the switch
     * keeps its new state whatever the outcome.
     */
    private void setMessage(int i) {
        NewNetRequest<Object> req = new NewNetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("IsMessage", i);

        req.upLoadData(NEWURLAPI.EDITCUSTOMER, map, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String s) {

            }

            @Override
            public void login(String s) {

            }

            @Override
            public void fail(String s) {

            }
        });
    }


    /**
     * Fetches sign records from startTime to endTime, which initTime must set first; both keys go
     * into the inherited params map and are overwritten on each call.
     */
    private void requestSignLog() {
        dialogShow();
        NewNetRequest<SignLogModel> request = new NewNetRequest<>();
        params.put("StartDate", startTime);
        params.put("EndDate", endTime);
        request.queryModel(NEWURLAPI.SIGNLOG, SignLogModel.class, params, new NewNetRequest.OnQueryModelListener<SignLogModel>() {
            @Override
            public void success(SignLogModel signLogModel) {
                // The response can arrive after the activity is destroyed; returning early keeps
                // it from touching released views.
                if (isDestroy) return;

                model = signLogModel;
                nowCount = model.AdScoreCount;
                // Clearing first is required, otherwise each reload would append a second set of
                // headers and days.
                dataList.clear();
                addData();
                adapter.notifyDataSetChanged();

                // IsSign 0 shows the sign prompt and IsSign 1 shows the streak from Days; any
                // other value leaves the text as it was.
                if (model.IsSign == 0) {
                    tvSign.setText("点我签到");
                } else if (model.IsSign == 1) {
                    tvSign.setText("您已连续签到" + model.Days + "天！");
                }

                // The ad panel is only ever made visible here and is never hidden again.
                if (model.AdEnable == 1) {
                    adParent.setVisibility(View.VISIBLE);
                }

                // Example: if the first response has AdScoreCount 1, index becomes 3 - 1 = 2, and
                // later responses leave it at 2 because it is no longer zero.
                if (index == 0) {
                    index = 3 - model.AdScoreCount;
                }

                lookAdv.setText("可获得" + model.AdScoreCount + "次");
                tvScore.setText("今天签到 +" + model.Score + "金豆");
                advJdCount.setText("+" + model.AdScore + "金豆");
                tvSignDays.setText("" + model.Info);
                signTvFlowscore.setText(model.FlowScore + "金豆");


                // Any nonzero IsMessage turns the switch on.
                if (model.IsMessage == 0) {
                    switchButton.setChecked(false);
                } else {
                    switchButton.setChecked(true);
                }

                dialogDismiss();
            }

            // A login response opens the login screen and closes this one.
            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
                finish();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }

    /**
     * Appends to dataList, which the caller must clear first. It adds seven header cells from
     * Sunday (日) to Saturday (六), matching DAY_OF_WEEK minus one where Sunday is 0, and then every
     * entry in the List of the latest response.
     */
    private void addData() {
        //添加标题
        for (int i = 0; i < 7; i++) {
            // This local model shadows the field only inside the loop; after the loop, model.List
            // refers again to the latest sign-log response.
            SignLogListModel model = new SignLogListModel();
            model.IsSign = 0;
            model.isTitle = true;
            //标题
            switch (i) {
                case 0:
                    model.Date = "日";
                    break;
                case 1:
                    model.Date = "一";
                    break;
                case 2:
                    model.Date = "二";
                    break;
                case 3:
                    model.Date = "三";
                    break;
                case 4:
                    model.Date = "四";
                    break;
                case 5:
                    model.Date = "五";
                    break;
                case 6:
                    model.Date = "六";
                    break;
            }
            dataList.add(model);
        }
        //添加内容
        dataList.addAll(model.List);

        // Logs every cell.
        for (SignLogListModel signLogListModel : dataList) {
            LogUtil.d(TAG, "Date: " + signLogListModel.Date + "\tSign：" + signLogListModel.IsSign + "\tTitle：" + signLogListModel.isTitle + "\n");
        }

    }

    /**
     * 日历控制的核心代码
     *
     * @param date
     */
    private void initTime(Date date) {
        //设置年月
        tvDate.setText(SomeUtil.stampToDate(date, "yyyy年MM月"));

        Calendar calendar = Calendar.getInstance();//创建经过初始化的Calendar对象
        calendar.setTime(date);//设置Calendar日期

        // now keeps the original date, so the end of the range can still be computed after
        // calendar has been moved.
        Date now = calendar.getTime();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));//Calendar.DAY_OF_MONTH表示该月份的天，这里就是获得本月的最后一天
        // Subtracting one numbers the weekdays from 0 for Sunday up to 6 for Saturday.
        int end = calendar.get(Calendar.DAY_OF_WEEK) - 1;//判断这个月的最后一天是周几，这里就是获得这个月的最后一天是周几，然后-1
        calendar.set(Calendar.DAY_OF_MONTH, 1);


        // A month that starts on a Sunday starts the range on its 1st; otherwise the range starts
        // begin days earlier. Example: the 1st is a Wednesday, so begin is 3; if the previous
        // month has 30 days, day = 30 - (3 - 1) = 28, and the 28th, 29th and 30th fill Sunday to
        // Tuesday.
        int begin = calendar.get(Calendar.DAY_OF_WEEK) - 1; //判断这个月的第一天是周几
        if (begin == 0) {

            startTime = SomeUtil.stampToDate(calendar.getTime(), "yyyy-MM-dd");
        } else {
            //查询开始时间：上个月最后几天
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);  //上个月
            // Calendar is lenient by default, so subtracting one from January gives December of
            // the previous year.
            int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - (begin - 1); //上个月的天数-要查的时间
            calendar.set(Calendar.DAY_OF_MONTH, day);
            startTime = SomeUtil.stampToDate(calendar.getTime(), "yyyy-MM-dd");
        }

        //查询结束时间
        calendar.setTime(now);

        // A month that ends on a Saturday ends the range on its last day; otherwise the range runs
        // into the next month. Example: the last day is a Thursday, so end is 4 and end1 = 6 - 4 =
        // 2, and the 1st and 2nd of the next month fill Friday and Saturday.
        if (end == 6) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            endTime = SomeUtil.stampToDate(calendar.getTime(), "yyyy-MM-dd");
        } else {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);  //下个月
            int end1 = 6 - end;
            // Adding one to December rolls over to January of the next year; because the day is
            // set before the calendar recomputes, the day of now never carries into the next
            // month.
            calendar.set(Calendar.DAY_OF_MONTH, end1);
            endTime = SomeUtil.stampToDate(calendar.getTime(), "yyyy-MM-dd");
        }

        // The sign log is requested only after both ends of the range are set.
        requestSignLog();  //请求网络
    }


    /**
     * Loads the exchangeable products with an empty parameter map; the local params hides the
     * inherited one used by requestSignLog.
     */
    private void requestProduct() {
        NewNetRequest<ScoreProductModel> request = new NewNetRequest<>();

        HashMap<String, Object> params = new HashMap<>();
        request.queryList(NEWURLAPI.SCOREPRODUCT, ScoreProductModel.class, params, new NewNetRequest.OnQueryListListener<ScoreProductModel>() {

            @Override
            public void success(List<ScoreProductModel> dataList) {
                rewardList.clear();
                rewardList.addAll(dataList);
                rewardAdapter.notifyDataSetChanged();
            }

            // A login response is ignored here, unlike in requestSignLog.
            @Override
            public void login(String msg) {
            }

            @Override
            public void fail(String msg) {
                displayMessage(msg);
            }
        });

    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }


    @OnClick({R.id.tv_backMonth, R.id.tv_nextMonth, R.id.tv_sign, R.id.sign_tv_look_adv})
    public void onViewClicked(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        switch (view.getId()) {
            case R.id.tv_sign:
                //签到
                if (model != null) {
                    // Signing is only tried once the log has loaded with IsSign 0; the reload
                    // after a successful sign sets IsSign, so further taps do nothing.
                    if (model.IsSign == 0) {
                        //没有签到
                        //点击签到后刷新
                        sign();
                        //请求网络成功后刷新当前月数据，


                    }
                }
                break;

            // Only reports the ad click to the server; nothing else happens on this screen.
            case R.id.sign_tv_look_adv:
                //看广告
                upLoadAddClick();  //统计点击数

                break;
        }
    }

    /**
     * Posts an empty parameter map to customer/adclick and ignores every outcome.
     */
    private void upLoadAddClick() {

        NewNetRequest<Object> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<>();

        request.upLoadData("customer/adclick", params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String s) {


            }

            @Override
            public void login(String msg) {

            }

            @Override
            public void fail(String msg) {

            }
        });
    }


    /**
     * On success, sign() reloads the log for the same stored range and posts MyInfoRefreshEvent so
     * subscribers elsewhere can update. On a login response it opens the login screen but, unlike
     * requestSignLog, keeps this screen open.
     */
    private void sign() {

        dialogShow();
        NewNetRequest<Object> request = new NewNetRequest<>();
        Map<String, Object> params = new HashMap<String, Object>();
        request.upLoadData(NEWURLAPI.SCORESIGN, params, new NewNetRequest.OnUploadListener() {

            @Override
            public void success(String msg) {
                dialogDismiss();
                displayMessage("签到成功");
                requestSignLog();
                EventBus.getDefault().post(new MyInfoRefreshEvent());
            }

            @Override
            public void login(String msg) {
                dialogDismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                dialogDismiss();
                displayMessage(msg);
            }
        });
    }


    /**
     * Only SignInInfoEvent is handled: it reloads the sign log. Other events are ignored.
     */
    @Override
    public void event(BaseEvent event) {
        if (event instanceof SignInInfoEvent) {
            requestSignLog();
        }
    }

}
