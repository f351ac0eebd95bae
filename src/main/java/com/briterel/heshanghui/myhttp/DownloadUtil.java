/*
 * Downloads one file from a URL into a given folder with the shared OkHttp client, and reports
 * percent progress, the saved File or an exception to an OnDownloadListener. get() hands out one
 * lazily created instance. The transfer runs asynchronously through enqueue. A malformed or null
 * URL instead fails at once on the caller's thread.
 */
package com.briterel.heshanghui.myhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载 (安装包更新); 回调在下载线程上, 改界面的调用方自己切回主线程.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    /**
     * The method is synchronized so that two callers arriving first cannot each build an instance;
     * every later call just returns the stored one.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * 把 url 下载为 saveDir 下的 fileName; 进度为 0 到 100
     */
    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url rejects a malformed URL with IllegalArgumentException and a null
            // one with NullPointerException. The catch turns either into a failure, and no network
            // call is made.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onDownloadFailed(new IOException("bad url: " + url, e));
            return;
        }
        OkHttpManager.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as failure. The response is closed
                // before reporting so that its connection is released.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }
                File dir = new File(saveDir);
                // mkdirs runs only when the folder is missing; if the folder cannot be made,
                // nothing is written.
                if (!dir.exists() && !dir.mkdirs()) {
                    response.close();
                    listener.onDownloadFailed(new IOException("cannot create " + saveDir));
                    return;
                }
                File file = new File(dir, fileName);
                byte[] buf = new byte[4096];
                // contentLength is -1 when the server sends no length. In that case no progress is
                // reported, but the copy still runs to the end.
                long total = body.contentLength();
                long sum = 0;
                try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: with total 8192, after a first read of 4096 bytes, sum is
                            // 4096 and progress is 4096 * 100 / 8192 = 50.0. The float factor
                            // avoids integer truncation.
                            listener.onDownloading(sum * 100f / total);
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                    return;
                } finally {
                    // Runs after the streams have closed, on success and on failure alike.
                    response.close();
                }
                // Reached only once the body has been fully copied and flushed.
                listener.onDownloadSuccess(file);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(float progress);

        void onDownloadFailed(Exception e);
    }
}
