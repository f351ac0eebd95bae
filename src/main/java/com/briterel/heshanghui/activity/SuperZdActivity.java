/*
 * Runs a network diagnosis page. It reads the default-route gateway, the first non-loopback IPv4
 * address and the DNS servers off the UI thread, shows the stored card number directly, and
 * measures TCP connect success and latency to three fixed hosts plus one user-entered host. Work
 * runs on an executor whose field also acts as a run identity: each result is posted to the main
 * thread and dropped if the page is destroyed, running is false, or the executor has since been
 * replaced. pending counts outstanding tasks on the main thread, and when it reaches zero the stop
 * button flips back to restart.
 */
package com.briterel.heshanghui.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 超级诊断: 显示网关 (网络IP)、本机IP、DNS、卡号 ICCID, 依次测试三个固定地址的连通和延时,
 * 也可测试用户输入的地址; "停止检测"中止正在进行的测试, 再点重新开始.
 * 连通测试是 TCP 连接 (不需要 root), 每个地址 4 次, 每次 2 秒超时.
 */
public class SuperZdActivity extends BaseTitleActivity {
    @BindView(R.id.search_head)
    TextView searchHead;
    @BindView(R.id.titlebar_img_kefu)
    ImageView titlebarImgKefu;
    @BindView(R.id.super_tv_networkip)
    TextView superTvNetworkip;
    @BindView(R.id.super_tv_localip)
    TextView superTvLocalip;
    @BindView(R.id.super_tv_dns)
    TextView superTvDns;
    @BindView(R.id.super_tv_iccid)
    TextView superTvIccid;
    @BindView(R.id.super_tv_pingstatus1)
    TextView superTvPingstatus1;
    @BindView(R.id.super_tv_pinginfo1)
    TextView superTvPinginfo1;
    @BindView(R.id.super_tv_pingstatus2)
    TextView superTvPingstatus2;
    @BindView(R.id.super_tv_pinginfo2)
    TextView superTvPinginfo2;
    @BindView(R.id.super_tv_pingstatus3)
    TextView superTvPingstatus3;
    @BindView(R.id.super_tv_pinginfo3)
    TextView superTvPinginfo3;
    @BindView(R.id.super_tv_pinginfo4)
    TextView superTvPinginfo4;
    @BindView(R.id.super_tv_stop)
    TextView superTvStop;
    @BindView(R.id.super_bar_networkip)
    ProgressBar superBarNetworkip;
    @BindView(R.id.super_bar_localip)
    ProgressBar superBarLocalip;
    @BindView(R.id.super_bar_dns)
    ProgressBar superBarDns;
    @BindView(R.id.super_bar_iccid)
    ProgressBar superBarIccid;
    @BindView(R.id.super_bar_status1)
    ProgressBar superBarStatus1;
    @BindView(R.id.super_bar_status2)
    ProgressBar superBarStatus2;
    @BindView(R.id.super_bar_status3)
    ProgressBar superBarStatus3;
    @BindView(R.id.super_bar_diy)
    ProgressBar superBarDiy;
    @BindView(R.id.super_edt_diy)
    EditText superEdtDiy;
    @BindView(R.id.super_tv_diyping)
    TextView superTvDiyping;
    @BindView(R.id.super_scrollView)
    NestedScrollView superScrollView;

    /**
     * Each host gets four connection attempts of up to 2000 ms each, so one host can take about 8
     * s when every attempt times out.
     */
    private static final int PING_TIMES = 4;
    private static final int PING_TIMEOUT = 2000;

    /**
     * Replaced on every fresh run. Tasks capture the instance they were started on and compare it
     * with this field before writing results.
     */
    private ExecutorService executor;
    /**
     * 正在检测; 停止后各任务不再写界面
     */
    private volatile boolean running = false;
    /**
     * 还没结束的检测任务数 (只在主线程改); 归零时检测结束
     */
    private int pending = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_zd;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("超级诊断");
        searchHead.setVisibility(View.GONE);
        // 标题栏的客服图标 (点击由基类打开客服)
        titlebarImgKefu.setVisibility(View.VISIBLE);
        startCheck();
    }

    /**
     * 三个固定地址: 本应用的服务器和两个常用网站
     */
    private String[] targets() {
        return new String[]{hostOf(NEWURLAPI.HOST), "www.baidu.com", "www.qq.com"};
    }

    private void startCheck() {
        stopCheck();
        // Set before any task starts, because pingHost() ends its attempt loop and post() drops
        // results whenever it is false.
        running = true;
        pending = 0;
        // Two threads serve four tasks (the address lookup and three pings), so two run at once
        // and the rest queue.
        executor = Executors.newFixedThreadPool(2);
        superTvStop.setText("停止检测");

        showLoading(superBarNetworkip, superTvNetworkip);
        showLoading(superBarLocalip, superTvLocalip);
        showLoading(superBarDns, superTvDns);
        showLoading(superBarIccid, superTvIccid);
        // 卡号就在本地
        String iccid = LD_PreferencesUtil.getStringData("phoneNum", "");
        showResult(superBarIccid, superTvIccid, TextUtils.isEmpty(iccid) ? "未绑定流量卡" : iccid);

        // Captured so the posted result can tell whether this run is still current; after a stop
        // or restart the field is null or a new pool, and the result is discarded.
        final ExecutorService started = executor;
        // Counted on the main thread before submission, so a full run starts with pending at 4:
        // this lookup plus three pings.
        pending++;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String gateway = readGateway();
                final String local = readLocalIp();
                final String dns = readDns();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (executor != started) {
                            return;
                        }
                        showResult(superBarNetworkip, superTvNetworkip, gateway);
                        showResult(superBarLocalip, superTvLocalip, local);
                        showResult(superBarDns, superTvDns, dns);
                        finishTask();
                    }
                });
            }
        });

        String[] hosts = targets();
        ping(hosts[0], superBarStatus1, superTvPingstatus1, superTvPinginfo1);
        ping(hosts[1], superBarStatus2, superTvPingstatus2, superTvPinginfo2);
        ping(hosts[2], superBarStatus3, superTvPingstatus3, superTvPinginfo3);
    }

    /**
     * 中止所有检测, 进度条收起
     */
    private void stopCheck() {
        // Clearing running first makes in-flight pingHost() loops stop at their next attempt and
        // makes post() drop any result still queued.
        running = false;
        if (executor != null) {
            // shutdownNow() discards queued tasks and interrupts running ones. pending is not
            // reset here; startCheck() zeroes it.
            executor.shutdownNow();
            executor = null;
        }
        superTvStop.setText("重新检测");
        ProgressBar[] bars = {superBarNetworkip, superBarLocalip, superBarDns, superBarIccid,
                superBarStatus1, superBarStatus2, superBarStatus3, superBarDiy};
        for (ProgressBar bar : bars) {
            bar.setVisibility(View.GONE);
        }
    }

    /**
     * 一个任务结束; 全部结束时按钮变回"重新检测"
     */
    private void finishTask() {
        // Only called from posted results that passed the running and executor checks, so it
        // counts tasks of the current run only. Example: after startCheck() pending is 4, and once
        // all four results land it hits 0 and the button reads "重新检测".
        pending--;
        if (pending <= 0) {
            running = false;
            superTvStop.setText("重新检测");
        }
    }

    private void showLoading(ProgressBar bar, TextView text) {
        bar.setVisibility(View.VISIBLE);
        text.setText("检测中...");
    }

    private void showResult(ProgressBar bar, TextView text, String value) {
        bar.setVisibility(View.GONE);
        text.setText(value);
    }

    /**
     * 回到主线程写界面; 页面关闭或已停止时丢弃
     */
    private void post(final Runnable runnable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // running is volatile because worker threads read it too; here it is checked on
                // the main thread just before the result would be shown.
                if (!isDestroy && running) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * 测一个地址: statusView 写"正常"/"异常", infoView 写延时和丢包
     */
    private void ping(final String host, final ProgressBar bar, final TextView statusView, final TextView infoView) {
        // statusView may be null, because the custom-host row has only an info line.
        bar.setVisibility(View.VISIBLE);
        if (statusView != null) {
            statusView.setText("检测中...");
        }
        infoView.setText(host);
        // The executor is read once and captured, so a restart between submission and result is
        // detected.
        final ExecutorService current = executor;
        if (current == null) {
            return;
        }
        // A ping added while a check is running joins that run's count, so the button flips back
        // only after this ping finishes too.
        pending++;
        current.execute(new Runnable() {
            @Override
            public void run() {
                final String[] result = pingHost(host);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (executor != current) {
                            return;
                        }
                        bar.setVisibility(View.GONE);
                        if (statusView != null) {
                            statusView.setText(result[0]);
                        }
                        infoView.setText(result[1]);
                        finishTask();
                    }
                });
            }
        });
    }

    /**
     * 返回 {状态, 说明}; 域名解析失败也算异常
     */
    private String[] pingHost(String target) {
        // Port 80 is the default. A suffix is parsed only when there is exactly one colon and it
        // is not first: "a.b:8080" connects to a.b on 8080, "a.b:x" to a.b on 80, and "::1" is
        // used whole with port 80.
        String host = target;
        int port = 80;
        int colon = target.lastIndexOf(':');
        if (colon > 0 && target.indexOf(':') == colon) {
            host = target.substring(0, colon);
            try {
                port = Integer.parseInt(target.substring(colon + 1));
            } catch (NumberFormatException e) {
                port = 80;
            }
        }
        InetAddress address;
        try {
            // A name that fails to resolve returns an error row at once, without any connection
            // attempt.
            address = InetAddress.getByName(host);
        } catch (Exception e) {
            return new String[]{"异常", target + " 无法解析"};
        }
        int ok = 0;
        long total = 0;
        for (int i = 0; i < PING_TIMES; i++) {
            // Stopping or shutdownNow() ends the loop early, and the attempts not made count as
            // lost in the tally below.
            if (!running || Thread.currentThread().isInterrupted()) {
                break;
            }
            long start = System.currentTimeMillis();
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(address, port), PING_TIMEOUT);
                total += System.currentTimeMillis() - start;
                ok++;
            } catch (Exception e) {
                // 超时或被拒算一次丢包
            } finally {
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Only successful connects add to total. Example: three of four connects succeed in 30, 40
        // and 50 ms, giving loss 1/4 and an average of 120 / 3 = 40 ms; integer division drops any
        // fraction.
        String info = target + " (" + address.getHostAddress() + ")  丢包" + (PING_TIMES - ok) + "/" + PING_TIMES;
        if (ok == 0) {
            return new String[]{"异常", info};
        }
        return new String[]{"正常", info + "  平均" + (total / ok) + "ms"};
    }

    /**
     * 从地址里取主机名 (和端口): "http://a.b:8080/x" 得到 "a.b:8080"
     */
    private static String hostOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String value = url.trim();
        if (!value.contains("://")) {
            value = "http://" + value;
        }
        try {
            URI uri = URI.create(value);
            // When no host can be parsed, or the URI syntax is rejected, the trimmed input is
            // returned as typed and left to pingHost().
            if (uri.getHost() == null) {
                return url.trim();
            }
            return uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost();
        } catch (IllegalArgumentException e) {
            return url.trim();
        }
    }

    private LinkProperties linkProperties() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        // Null when there is no active network; the readers below then return their not-found
        // text.
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getLinkProperties(network);
    }

    /**
     * 网络IP: 当前网络默认路由的网关
     */
    private String readGateway() {
        LinkProperties lp = linkProperties();
        if (lp != null) {
            for (RouteInfo route : lp.getRoutes()) {
                // Takes the first default route that names a gateway, in the order LinkProperties
                // lists the routes.
                if (route.isDefaultRoute() && route.getGateway() != null) {
                    return route.getGateway().getHostAddress();
                }
            }
        }
        return "未获取到";
    }

    /**
     * 本机IP: 第一个非回环的 IPv4 地址
     */
    private String readLocalIp() {
        try {
            // Interfaces and their addresses are visited in system order, so with several
            // interfaces up the address shown is whichever IPv4 comes first, not necessarily the
            // active network's.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "未获取到";
    }

    private String readDns() {
        LinkProperties lp = linkProperties();
        if (lp != null && !lp.getDnsServers().isEmpty()) {
            List<String> list = new ArrayList<>();
            for (InetAddress address : lp.getDnsServers()) {
                list.add(address.getHostAddress());
            }
            return TextUtils.join("\n", list);
        }
        return "未获取到";
    }

    @OnClick({R.id.super_tv_stop, R.id.super_tv_diyping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.super_tv_stop:
                if (running) {
                    stopCheck();
                } else {
                    startCheck();
                }
                break;
            case R.id.super_tv_diyping:
                // Input is normalised by hostOf(), so a pasted URL is reduced to its host and port
                // before testing.
                String host = hostOf(superEdtDiy.getText().toString());
                if (TextUtils.isEmpty(host)) {
                    displayMessage("请输入要检测的地址");
                    return;
                }
                // When a check is already running, the custom host is submitted to the current
                // executor and counted with that run.
                if (!running) {
                    // 没有检测在进行时只测这一个地址
                    if (executor != null) {
                        executor.shutdownNow();
                    }
                    running = true;
                    pending = 0;
                    // A single-thread pool for just this ping. pending restarts at 0 and becomes 1
                    // once ping() counts the task.
                    executor = Executors.newFixedThreadPool(1);
                    superTvStop.setText("停止检测");
                }
                ping(host, superBarDiy, null, superTvPinginfo4);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // running is cleared before the base class unbinds the views, so results posted later are
        // dropped by post().
        running = false;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }
}
