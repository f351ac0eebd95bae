/*
 * Plays a video whose path arrives in the launching intent, in fullscreen, and falls back to a
 * WebView when the player reports an error. initView reads the extras, gives the path to the
 * VideoView with a MediaController and starts playback. The error listener hides the player, shows
 * the WebView and calls initWeb. initWeb loads the same URL only when its scheme is http or https,
 * and links clicked inside that page pass the same scheme check. onDestroy stops any playback that
 * is still running.
 */
package com.briterel.heshanghui.activity;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseActivity;
import com.briterel.heshanghui.util.LogUtil;

/**
 *【视频播放】
 */


public class VideoActivity extends BaseActivity {

    public VideoActivity videoActivity;

    @BindView(R.id.videoPlayer)
    VideoView videoView;
    @BindView(R.id.backIb)
    ImageButton backIb;
    @BindView(R.id.video_backLl)
    LinearLayout videoBackLl;
    @BindView(R.id.videoweb)
    WebView videoweb;
    private String videoUrl;
    private int type;//-1 时播放出错会提示

    @Override
    public void setWindowFeature() {
        super.setWindowFeature();
        // requestWindowFeature must come before setContentView, so this hook must run before the
        // layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        videoActivity = this;
        videoUrl = getIntent().getStringExtra("videoUrl");
        // A missing extra defaults to -1, which is the value that makes the error listener show a
        // message.
        type = getIntent().getIntExtra("type", -1);
        LogUtil.d("VideoView", "videoUrl--->" + videoUrl);
        videoView.setVideoPath(videoUrl);
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        // VideoView.start before preparation only records that playback is wanted, and this
        // listener starts the player explicitly once it is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                LogUtil.d("VideoView", "onPrepared: ");
                //开始播放视频
                mediaPlayer.start();
            }
        });
        videoView.requestFocus();
        videoView.start();

        backIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // i is the MediaPlayer "what" code and i1 is the "extra" code.
                LogUtil.d("VideoView", "onError: what--->" + i + "   extra--->" + i1);
                //发生错误，改用网页加载
                videoView.stopPlayback();
                // Callers that pass any type other than -1 get a silent switch to the WebView.
                if (type == -1) {
                    displayMessage("\u89c6\u9891\u9519\u8bef");
                }
                videoView.setVisibility(View.GONE);
                videoweb.setVisibility(View.VISIBLE);
                initWeb();

                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and no completion callback follows.
                return true;
            }
        });
    }

    private void initWeb() {
        videoweb.getSettings().setAllowFileAccess(false);
        // Non-web schemes such as file or rtsp, and a null URL, leave the WebView empty.
        if (isWebUrl(videoUrl)) {
            videoweb.loadUrl(videoUrl);
        }
        Log.d("loadUrl", "initWeb: " + videoweb);
        videoweb.getSettings().setJavaScriptEnabled(true);
        videoweb.getSettings().setUseWideViewPort(true);

        videoweb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations apply the same centred match-parent params and fullscreen flags, so
        // the video fills the screen after any rotation.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(videoViewLayoutParams);

            // 通过得到Window来进行设置
            Window mWindow = getWindow();
            // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it is cleared before
            // fullscreen is added.
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(videoViewLayoutParams);

            Window mWindow = getWindow();
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player only while it is playing, then drops the reference to the view.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            videoView = null;
        }
    }
}
