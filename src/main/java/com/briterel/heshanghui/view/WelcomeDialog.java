/*
 * Shows a modal consent dialog over the host Activity, with two clickable agreement links inside
 * its text. Quit closes the dialog and finishes the Activity. Agree closes the dialog, posts a
 * delayed switch to SplashActivity, stores the "isRead" flag and starts InitService. The
 * constructor casts its Context to Activity, so any other Context throws ClassCastException.
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melneno.seaage.R;
import com.briterel.heshanghui.activity.SplashActivity;
import com.briterel.heshanghui.activity.WebActivity;
import com.briterel.heshanghui.constant.URLAPI;
import com.briterel.heshanghui.service.InitService;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

/**
 * 欢迎弹框
 */
public class WelcomeDialog extends androidx.appcompat.app.AlertDialog {
    Activity context;
    /**
     * Set to true only by the agree button. getAgree exposes it.
     */
    boolean isAgree = false;

    public WelcomeDialog(Context context) {
        super(context);
        this.context = (Activity) context;
        setView(this.context.getLayoutInflater().inflate(R.layout.dialog_welcome, null, false));

    }

    @Override
    public void show() {
        // The window and the inflated views are only available after super.show(), so all styling
        // and view lookups come after it. setCancelable(false) means Back cannot close the dialog.
        super.show();
        setCancelable(false);
        getWindow().setWindowAnimations(R.style.welcome_dialog);
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_welcome_bg);
        Display d = context.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // Width is four fifths of the screen width, so a 1080 px display gives an 864 px dialog.
        p.width = (int) (d.getWidth() * 4 / 5.0f);
        getWindow().setAttributes(p);
        TextView textview = getWindow().getDecorView().findViewById(R.id.content);
        TextView quitTv = getWindow().getDecorView().findViewById(R.id.quitTv);
        TextView agreeTv = getWindow().getDecorView().findViewById(R.id.agreeTv);
        quitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.finish();
            }
        });
        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // toMain only posts a delayed task, so isAgree and the preference are set before
                // SplashActivity starts about one second later.
                toMain(SplashActivity.class);
                isAgree = true;
                LD_PreferencesUtil.saveBooleanData("isRead", true);
                initSdk();
            }
        });
        SpannableString spannableString = new SpannableString("欢迎使用沧海时代APP，在您使用前请仔细阅读《沧海时代用户协议》和《隐私协议》,沧海时代将严格遵守您同意的各项条款使用您的信息,以便为您提供更好的服务。点击“同意”意味着您自愿遵守《沧海时代用户协议》和《隐私协议》");
        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("title", "注册协议").putExtra("weburl", URLAPI.ZHUCE));
            }
        };
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("title", "注册协议").putExtra("weburl", URLAPI.YINSI));
            }
        };
        // Offsets are char indices and the end is exclusive. Only the first mention of each
        // agreement title is linked, and the repeated titles at the end stay plain text.
        spannableString.setSpan(agreement, 22, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacy, 34, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        textview.setText(spannableString);
    }
    private void initSdk() {
        InitService.start(context);
        initGeTui();
    }

    public boolean getAgree() {
        return isAgree;
    }

    private void initGeTui() {
    }

    private void toMain(final Class<?> clas) {
        // new Handler() uses the looper of the calling thread, here the UI thread from the click,
        // so the Activity is started and finished on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context,clas);
                // Passes on any "pushModel" extra the host Activity was opened with, so a push
                // payload still reaches the next screen.
                if(context.getIntent().hasExtra("pushModel")) {
                    intent.putExtra("pushModel", context.getIntent().getSerializableExtra("pushModel"));
                }
                context.startActivity(intent);
                context.finish();
            }
        }, 1000);
    }
}
