/*
 * Wire format of NetRequest (older request class; same envelope as NewNetRequest):
 *
 * Request: NEWURLAPI.HOST + path, headers token (preference "Token"), devicetype: Android,
 * versioncode. queryModel's type 1 sends the map as a form POST, any other type as GET query
 * parameters; upLoadData is always a form POST. Every value String.valueOf(value).
 *
 * Answer: HTTP 200 with JSON {"status":1|0|-1,"err":"...","data":...}; status 1 is success, any
 * other status is fail(err) (this class has no login callback). IO failure -> fail("请检查您的网络"),
 * another HTTP code -> fail("服务器错误"), a body that is not this JSON -> fail("数据解析异常").
 * queryModel parses the data object with Gson (absent data gives success(null)). Callbacks run on
 * the main thread.
 */
package com.briterel.heshanghui.myhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 旧接口请求 (格式见文件开头)
 */
public class NetRequest<T> {

    private static final String TAG = "NetRequest";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 请求返回对象; type 1 为表单 POST, 其余为 GET
     */
    public void queryModel(String path, final Class<T> c, Map<String, Object> params, int type, final OnQueryModelListener<T> listener) {
        send(path, params, type == 1, new OnResultListener() {
            @Override
            public void success(String data) {
                T model;
                try {
                    model = data.isEmpty() ? null : new Gson().fromJson(data, c);
                } catch (JsonParseException e) {
                    listener.fail("数据解析异常");
                    return;
                }
                listener.success(model);
            }

            @Override
            public void fail(String err) {
                listener.fail(err);
            }
        });
    }

    /**
     * 提交数据 (表单 POST)
     */
    public void upLoadData(String path, Map<String, Object> params, final OnUploadListener listener) {
        send(path, params, true, new OnResultListener() {
            @Override
            public void success(String data) {
                listener.success();
            }

            @Override
            public void fail(String err) {
                listener.fail(err);
            }
        });
    }

    public interface OnQueryModelListener<T> {
        void success(T data);

        void fail(String msg);
    }

    public interface OnUploadListener {
        void success();

        void fail(String msg);
    }

    private interface OnResultListener {
        void success(String data);

        void fail(String err);
    }

    private void send(String path, Map<String, Object> params, boolean post, final OnResultListener listener) {
        HttpUrl httpUrl = HttpUrl.parse(NEWURLAPI.HOST + path);
        if (httpUrl == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.fail("请检查您的网络");
                }
            });
            return;
        }
        Request.Builder builder = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            builder.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            builder.url(urlBuilder.build()).get();
        }
        Request request = builder
                .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                .addHeader("devicetype", "Android")
                .addHeader("versioncode", BaseApplication.getInstance() != null
                        ? LD_SystemUtils.getVersionCode(BaseApplication.getInstance()) + "" : "")
                .build();
        LogUtil.d(TAG, "url:" + request.url());
        OkHttpManager.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.fail("请检查您的网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(code, text, listener);
                    }
                });
            }
        });
    }

    private static void deliver(int code, String text, OnResultListener listener) {
        if (code < 200 || code > 299) {
            listener.fail("服务器错误");
            return;
        }
        int status;
        String err;
        String data;
        try {
            JSONObject json = new JSONObject(text);
            status = json.getInt("status");
            err = json.isNull("err") ? "" : json.getString("err");
            data = json.isNull("data") ? "" : json.get("data").toString();
        } catch (JSONException e) {
            listener.fail("数据解析异常");
            return;
        }
        if (status == 1) {
            listener.success(data);
        } else {
            listener.fail(err);
        }
    }
}
