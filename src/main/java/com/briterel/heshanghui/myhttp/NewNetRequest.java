/*
 * Wire format of NewNetRequest (the stand-in server answers every NEWURLAPI path in this dialect):
 *
 * Request: POST to NEWURLAPI.HOST + path (a path that already starts with http:// or https:// is
 * used as it is). Headers: token (preference "Token"), sign, ts, devicetype: Android, versioncode;
 * sign = MD5 (lower-case hex) of "token=<token>&ts=<LiuliangkaConstant.secret><ts>", as in
 * LiuLiangKaRequest. Body by method:
 *   queryModel/queryModelNo/queryList/queryString/upLoadData with a Map: form body, every value
 *       String.valueOf(value);
 *   queryModel/upLoadData with a String: that JSON as the body, application/json; charset=utf-8;
 *   queryStringLiuliangKa/queryStringLiuliangKa2/upLoadDataLiuliangKa: the JSON string as the body
 *       (application/json; charset=utf-8) and the Map as URL query parameters;
 *   uploadFile/uploadFiles: multipart/form-data, the Map as form parts and each file as a part
 *       under the given part name (an empty form body when there is neither).
 *
 * Answer: HTTP 200 with JSON {"status":1|0|-1,"err":"...","data":...}
 *   status 1  = success; data may be an object, array, string, number, or absent;
 *   status 0  = failure, listener.fail(err);
 *   status -1 = login required (no or unknown token), listener.login(err).
 *   IO failure -> fail("请检查您的网络"); another HTTP code -> fail("服务器错误");
 *   a body that is not this JSON -> fail("数据解析异常").
 * On success: queryModel parses the data object with Gson into the given class (absent data gives
 * success(null)); queryList parses the data array element by element (absent data gives an empty
 * list); queryString passes data as text (a string raw, an object or array as its JSON text, a
 * number as its digits, absent as ""); upLoadData/uploadFile(s) pass err, or the data text when err
 * is empty. Every callback runs on the main thread.
 */
package com.briterel.heshanghui.myhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.LiuliangkaConstant;
import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.util.LD_StringUtil;
import com.briterel.heshanghui.util.LD_SystemUtils;
import com.briterel.heshanghui.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 新接口请求 (格式见文件开头). 类型参数只为调用处的写法, 每个方法自带自己的类型.
 * 一个实例可以同时发多个请求, 每个请求回调自己的监听.
 */
public class NewNetRequest<T> {

    private static final String TAG = "NewNetRequest";
    private static final MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_FILE = MediaType.parse("application/octet-stream");

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    //请求返回对象时使用
    public <M> void queryModel(String url, Class<M> c, Map<String, Object> params, OnQueryModelListener<M> listener) {
        send(url, formBody(params), null, modelListener(c, listener));
    }

    //请求体为 JSON, 返回对象
    public <M> void queryModel(String url, Class<M> c, String json, OnQueryModelListener<M> listener) {
        send(url, RequestBody.create(MEDIA_JSON, json == null ? "" : json), null, modelListener(c, listener));
    }

    //首页用的对象请求, 与 queryModel 相同
    public <M> void queryModelNo(String url, Class<M> c, Map<String, Object> params, OnQueryModelListener<M> listener) {
        send(url, formBody(params), null, modelListener(c, listener));
    }

    //请求返回List时使用
    public <M> void queryList(String url, final Class<M> c, Map<String, Object> params, final OnQueryListListener<M> listener) {
        send(url, formBody(params), null, new OnResultListener() {
            @Override
            public void success(String data, String err) {
                List<M> list = new ArrayList<>();
                try {
                    if (!data.isEmpty()) {
                        JSONArray array = new JSONArray(data);
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            list.add(gson.fromJson(array.get(i).toString(), c));
                        }
                    }
                } catch (JSONException | JsonParseException e) {
                    listener.fail("数据解析异常");
                    return;
                }
                listener.success(list);
            }

            @Override
            public void login(String err) {
                listener.login(err);
            }

            @Override
            public void fail(String err) {
                listener.fail(err);
            }
        });
    }

    //请求返回字符串时使用
    public void queryString(String url, Map<String, Object> params, OnQueryStringListener listener) {
        send(url, formBody(params), null, stringListener(listener));
    }

    //流量卡接口: JSON 请求体, params 放在地址上
    public void queryStringLiuliangKa(String url, Map<String, Object> params, String json, OnQueryStringListener listener) {
        send(url, RequestBody.create(MEDIA_JSON, json == null ? "" : json), params, stringListener(listener));
    }

    //流量卡接口: JSON 请求体, params 放在地址上
    public void queryStringLiuliangKa2(String url, Map<String, Object> params, String json, OnQueryStringListener listener) {
        send(url, RequestBody.create(MEDIA_JSON, json == null ? "" : json), params, stringListener(listener));
    }

    //提交数据
    public void upLoadData(String url, Map<String, Object> params, OnUploadListener listener) {
        send(url, formBody(params), null, uploadListener(listener));
    }

    //提交 JSON 数据
    public void upLoadData(String url, String json, OnUploadListener listener) {
        send(url, RequestBody.create(MEDIA_JSON, json == null ? "" : json), null, uploadListener(listener));
    }

    //流量卡接口提交: JSON 请求体, params 放在地址上
    public void upLoadDataLiuliangKa(String url, Map<String, Object> params, String json, OnUploadListener listener) {
        send(url, RequestBody.create(MEDIA_JSON, json == null ? "" : json), params, uploadListener(listener));
    }

    //上传一个文件
    public void uploadFile(String url, File file, Map<String, Object> params, String partName, OnUploadListener listener) {
        List<File> files = new ArrayList<>();
        if (file != null) files.add(file);
        send(url, multipartBody(files, params, partName), null, uploadListener(listener));
    }

    //上传多个文件
    public void uploadFiles(String url, List<String> paths, Map<String, Object> params, String partName, OnUploadListener listener) {
        List<File> files = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                files.add(new File(path));
            }
        }
        send(url, multipartBody(files, params, partName), null, uploadListener(listener));
    }

    public interface OnQueryModelListener<T> {
        void success(T data);

        void login(String msg);

        void fail(String msg);
    }

    public interface OnQueryListListener<T> {
        void success(List<T> list);

        void login(String msg);

        void fail(String msg);
    }

    public interface OnQueryStringListener {
        void success(String data);

        void login(String msg);

        void fail(String msg);
    }

    public interface OnUploadListener {
        void success(String msg);

        void login(String msg);

        void fail(String msg);
    }

    /**
     * 解开外层 JSON 之后的结果: data 为 data 字段的文本
     */
    private interface OnResultListener {
        void success(String data, String err);

        void login(String err);

        void fail(String err);
    }

    private <M> OnResultListener modelListener(final Class<M> c, final OnQueryModelListener<M> listener) {
        return new OnResultListener() {
            @Override
            public void success(String data, String err) {
                M model;
                try {
                    model = data.isEmpty() ? null : new Gson().fromJson(data, c);
                } catch (JsonParseException e) {
                    listener.fail("数据解析异常");
                    return;
                }
                listener.success(model);
            }

            @Override
            public void login(String err) {
                listener.login(err);
            }

            @Override
            public void fail(String err) {
                listener.fail(err);
            }
        };
    }

    private OnResultListener stringListener(final OnQueryStringListener listener) {
        return new OnResultListener() {
            @Override
            public void success(String data, String err) {
                listener.success(data);
            }

            @Override
            public void login(String err) {
                listener.login(err);
            }

            @Override
            public void fail(String err) {
                listener.fail(err);
            }
        };
    }

    private OnResultListener uploadListener(final OnUploadListener listener) {
        return new OnResultListener() {
            @Override
            public void success(String data, String err) {
                listener.success(err.isEmpty() ? data : err);
            }

            @Override
            public void login(String err) {
                listener.login(err);
            }

            @Override
            public void fail(String err) {
                listener.fail(err);
            }
        };
    }

    private static RequestBody formBody(Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    private static RequestBody multipartBody(List<File> files, Map<String, Object> params, String partName) {
        // A multipart body needs a part: with neither files nor params an empty form is sent.
        if (files.isEmpty() && (params == null || params.isEmpty())) return formBody(params);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        for (File file : files) {
            builder.addFormDataPart(partName, file.getName(), RequestBody.create(MEDIA_FILE, file));
        }
        return builder.build();
    }

    /**
     * 发出请求; query 不为 null 时作为地址参数
     */
    private void send(String path, RequestBody body, Map<String, Object> query, final OnResultListener listener) {
        String url = path.startsWith("http://") || path.startsWith("https://") ? path : NEWURLAPI.HOST + path;
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.fail("请检查您的网络");
                }
            });
            return;
        }
        if (query != null && !query.isEmpty()) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> entry : query.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            httpUrl = urlBuilder.build();
        }
        LogUtil.d(TAG, "url:" + httpUrl);
        String token = LD_PreferencesUtil.getStringData("Token", "");
        long ts = System.currentTimeMillis();
        Request request = new Request.Builder().url(httpUrl).post(body)
                .addHeader("token", token)
                .addHeader("sign", sign(token, ts))
                .addHeader("ts", ts + "")
                .addHeader("devicetype", "Android")
                .addHeader("versioncode", BaseApplication.getInstance() != null
                        ? LD_SystemUtils.getVersionCode(BaseApplication.getInstance()) + "" : "")
                .build();
        OkHttpManager.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d(TAG, "onFailure:" + e);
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
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                LogUtil.d(TAG, "response:" + text);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(code, text, listener);
                    }
                });
            }
        });
    }

    /**
     * 解开外层 {"status","err","data"} 并分发 (主线程)
     */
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
            listener.success(data, err);
        } else if (status == -1) {
            listener.login(err);
        } else {
            listener.fail(err);
        }
    }

    /**
     * token 与 secret+时间戳 按键名排序拼接后取 MD5 (与 LiuLiangKaRequest 相同)
     */
    private static String sign(String token, long ts) {
        return LD_StringUtil.getMD5(("token=" + token + "&ts=" + LiuliangkaConstant.secret + ts).getBytes());
    }
}
