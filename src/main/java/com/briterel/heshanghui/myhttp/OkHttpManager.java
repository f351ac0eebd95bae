/*
 * Lazily builds one shared OkHttpClient with a 15 s connect timeout and 20 s read and write
 * timeouts.
 */
package com.briterel.heshanghui.myhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 全应用共用的 OkHttpClient (连接池与线程池只建一份)
 */
public class OkHttpManager {

    private static OkHttpClient client;

    /**
     * Synchronized so that two threads making the first call at once cannot both see null and
     * build separate clients.
     */
    public static synchronized OkHttpClient getInstance() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
