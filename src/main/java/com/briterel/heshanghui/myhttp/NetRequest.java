/*
 * Wire format of NetRequest (older request class): the same requests and envelope as NewNetRequest,
 * which carries them (form POST to NEWURLAPI.HOST + path; {"status":1|0|-1,"err":"...","data":...}).
 * This class has no login callback: a login-required answer goes to fail(err) like any failure.
 * queryModel parses the data object with Gson (absent data gives success(null)). Callbacks run on
 * the main thread.
 */
package com.briterel.heshanghui.myhttp;

import java.util.Map;

/**
 * 旧接口请求 (格式见文件开头)
 */
public class NetRequest<T> {

    /**
     * 请求返回对象 (表单 POST; 唯一的调用方传 type 1)
     */
    public void queryModel(String path, final Class<T> c, Map<String, Object> params, int type, final OnQueryModelListener<T> listener) {
        // Delegates to NewNetRequest. type is not used; the body is always a form.
        new NewNetRequest<T>().queryModel(path, c, params, new NewNetRequest.OnQueryModelListener<T>() {
            @Override
            public void success(T data) {
                listener.success(data);
            }

            @Override
            public void login(String msg) {
                // This listener has no login callback, so a login-required answer becomes an
                // ordinary failure.
                listener.fail(msg);
            }

            @Override
            public void fail(String msg) {
                listener.fail(msg);
            }
        });
    }

    /**
     * 提交数据 (表单 POST)
     */
    public void upLoadData(String path, Map<String, Object> params, final OnUploadListener listener) {
        new NewNetRequest<T>().upLoadData(path, params, new NewNetRequest.OnUploadListener() {
            @Override
            public void success(String msg) {
                // The server's success message is dropped; callers only learn that the call
                // succeeded.
                listener.success();
            }

            @Override
            public void login(String msg) {
                listener.fail(msg);
            }

            @Override
            public void fail(String msg) {
                listener.fail(msg);
            }
        });
    }

    /**
     * Callbacks arrive on the main thread, because NewNetRequest posts them there.
     */
    public interface OnQueryModelListener<T> {
        void success(T data);

        void fail(String msg);
    }

    public interface OnUploadListener {
        void success();

        void fail(String msg);
    }
}
