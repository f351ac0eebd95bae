/*
 * Sends form-encoded POST requests to the configured host and delivers the results on the main
 * thread. A query method first stores an adapter in mRequestListener, then realRequest posts the
 * form with token, sign, ts, device type and version headers. The OkHttp callback forwards the
 * body text, or an empty string on a network failure, through mHandler. The handler reads the JSON
 * status, err and data fields and calls the adapter, which turns data into a list, a model or
 * plain text for the caller's listener.
 */
package com.briterel.heshanghui.myhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_StringUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiuLiangKaRequest<T> {

    private static final String TAG = "LiuLiangKaRequest";
    /**
     * Each query method replaces this before sending, so a response handled after a later query on
     * the same instance goes to the later listener.
     */
    private OnRequestListener mRequestListener;
    /**
     * The request path is appended directly to this value, so the host keeps its trailing slash
     * and paths start without one.
     */
    private String HOST = System.getProperty("heshanghui.host", "https://api.example/"); //线上环境地址

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread even though
     * OkHttp delivers on a background thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String responseStr = msg.obj.toString();
            LogUtil.d(TAG, "流量卡responseStr:" + responseStr);
            // An empty string is the marker onFailure sends for a network error.
            if (responseStr.equals("")) {
                if (mRequestListener != null) {
                    mRequestListener.onFail("请检查您的网络");
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    if (jsonObject.getBoolean("status")) {//操作成功
                        // "err" is read even on success; if it is missing, getString throws and
                        // the catch reports a parse error.
                        String msg1 = jsonObject.getString("err");
                        if (jsonObject.has("data")) {
                            mRequestListener.onSuccess(jsonObject.getString("data"), msg1);
                        } else {
                            // Without a "data" key the err text is passed as both the data and the
                            // message.
                            mRequestListener.onSuccess(msg1, msg1);
                        }
                    } else {
                        // When status is false and there is no "err" key, no listener is called at
                        // all.
                        if (jsonObject.has("err")) {
                            mRequestListener.onFail(jsonObject.getString("err"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRequestListener.onFail("数据解析异常");
                }
            }
            return false;
        }
    });

    private void realRequest(String path, Map<String, Object> params) {
        String url = HOST + path;
        LogUtil.d(TAG, "url:" + url);
        LogUtil.d(TAG, "params:" + params.toString());
        OkHttpClient client = OkHttpManager.getInstance();
        FormBody.Builder formBody = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            formBody.add(entry.getKey(), entry.getValue() + "");
        }

        FormBody body = formBody.build();
        // The same ts goes into the sign and the ts header, which lets the receiver recompute the
        // signature.
        long ts = System.currentTimeMillis();
        String sign = sign(ts);
        client.newCall(new Request.Builder().url(url).post(body)
                .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                .addHeader("sign", sign).addHeader("ts", ts + "")
                .addHeader("devicetype", "Android")
                .addHeader("versioncode", BaseApplication.getInstance() != null ? LD_SystemUtils.getVersionCode(BaseApplication.getInstance()) + "" : "")
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("FAIL", "FAIL");
                Message message = new Message();
                message.obj = "";
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as text whatever the HTTP status code, so a non-JSON error page
                // ends in the handler's parse-error branch.
                String actual = response.body().string();
                Message msg = new Message();
                msg.obj = actual;
                mHandler.sendMessage(msg);
            }
        });
    }

    //请求返回List<T>时使用
    public void queryList(String path, final Class<T> c, HashMap<String, Object> params, final OnQueryListListener2<T> queryListListener) {
        // The data string is parsed as a JSON array and each element is converted with Gson into
        // c, so "[{..},{..}]" yields a list of two and "[]" an empty list; non-array data gives
        // fail("解析失败").
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                try {
                    Log.d(TAG, "onSuccess: ");
                    List<T> list = new ArrayList<T>();
                    JSONArray array = new JSONArray(data.toString());
                    for (int i = 0; i < array.length(); i++) {
                        list.add(new Gson().fromJson(array.getString(i), c));
                    }
                    queryListListener.success(list, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    queryListListener.fail("解析失败");
                }
            }

            @Override
            public void onLogin(String msg) {
                queryListListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                queryListListener.fail(msg);
            }
        };
        realRequest(path, params);
    }

    //请求返回Class<T>时使用
    public void queryModel(String path, final Class<T> c, HashMap<String, Object> params, final OnQueryModelListener<T> queryModelListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                // A Gson parse error here is reported to the caller as a parse failure.
                T model;
                try {
                    // When the envelope had no "data", this parses the err text, which usually
                    // fails and goes to the catch below.
                    model = new Gson().fromJson(data.toString(), c);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    queryModelListener.fail("解析失败");
                    return;
                }
                queryModelListener.success(model);
            }

            @Override
            public void onLogin(String msg) {
                queryModelListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                queryModelListener.fail(msg);
            }
        };
        realRequest(path, params);
    }


    /**
     * Passes the data text and message through unchanged, with no parsing, so success is never
     * turned into a failure here.
     */
    public void queryString(String path, Map<String, Object> params, final OnQueryStringListener queryStringListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                queryStringListener.success(data.toString(), msg);
            }

            @Override
            public void onLogin(String msg) {
                queryStringListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                queryStringListener.fail(msg);
            }
        };
        realRequest(path, params);
    }

    /**
     * Internal bridge between the handler and the typed listeners that the query methods wrap.
     */
    public interface OnRequestListener {
        void onSuccess(Object data, String msg);

        void onLogin(String msg);

        void onFail(String msg);
    }

    public interface OnQueryListListener2<T> {
        void success(List<T> data, String msg);

        void login(String msg);

        void fail(String msg);
    }

    public interface OnQueryModelListener<T> {
        void success(T data);

        void login(String msg);

        void fail(String msg);
    }

    public interface OnQueryStringListener {
        void fail(String msg);

        void login(String msg);

        void success(String key, String msg);
    }

    /**
     * token 与 secret+时间戳 按键名排序拼接后取 MD5
     */
    private String sign(long ts) {
        // The map always holds exactly two entries, so after sorting the order is always token
        // then ts, because "token" sorts before "ts".
        Map<String, String> maps = new HashMap<>();
        maps.put("token", LD_PreferencesUtil.getStringData("Token", ""));
        maps.put("ts", LiuliangkaConstant.secret + ts);
        Object[] key = maps.keySet().toArray();
        Arrays.sort(key);
        StringBuffer temp = new StringBuffer();
        int i = 0;
        // All keys but the last get a trailing "&", and i stays declared outside the loop so the
        // last key can be appended after it; with token "abc", secret S and ts 1700 the string is
        // "token=abc&ts=S1700", which is then MD5-hashed.
        for (i = 0; i < key.length - 1; i++) {
            temp.append(key[i].toString() + "=" + maps.get(key[i]) + "&");
        }
        temp.append(key[i].toString() + "=" + maps.get(key[i]));
        return LD_StringUtil.getMD5(temp.toString().getBytes());
    }
}
