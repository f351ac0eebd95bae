/*
 * Sends form-encoded POST requests through OkHttp and hands the results to caller listeners on the
 * main thread. Each query method first stores an adapter in onRequestListener and then calls
 * realRequest. The OkHttp callback posts the body or the exception to a main-looper Handler, which
 * routes it through parsingResponse to that adapter. The adapters turn the response envelope's
 * data into a string, a Gson model or a list of models. Every request carries a token, a timestamp
 * and a signature built from both as headers.
 */
package com.briterel.heshanghui.myhttp

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.briterel.heshanghui.base.BaseApplication
import com.briterel.heshanghui.util.LD_PreferencesUtil
import com.briterel.heshanghui.util.LD_StringUtil
import com.briterel.heshanghui.util.LD_SystemUtils
import com.briterel.heshanghui.util.LogUtil
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The base URL comes from a system property with a fallback, and realRequest appends the api path
 * to it with no separator added.
 */
private var HOST = System.getProperty("heshanghui.host", "https://api.example/")
private val TAG = "CardRequest"

class CardRequest {

    companion object {
        /**
         * Returns a new instance on every call, so each caller gets its own listener field and
         * handler.
         */
        @JvmStatic
        fun getIns() = CardRequest()
    }

    /**
     * Set by every query method just before realRequest. The main-thread handler reads it, so it
     * must be assigned before any response arrives; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onRequestListener: OnRequestListener

    fun queryString(api: String, params: HashMap<String, Any>, onStringListener: OnStringListener) {
        onRequestListener = object : OnRequestListener {
            override fun onSuccess(response: Any, err: String) {
                Log.d(TAG, "queryString onSuccess: " + err + " " + response)
                onStringListener.onSuccess(response.toString(), err)
            }

            override fun onFail(err: String) {
                LogUtil.d(TAG, "onFail: " + err)
                onStringListener.onFail(err)
            }
        }
        realRequest(api, params)
    }

    /**
     * Reified T lets Gson receive T::class.java without an explicit Class. A JsonSyntaxException
     * becomes onFail with the parse-failure message, and the early return keeps onSuccess from
     * running.
     */
    inline fun <reified T> queryModel(api: String, params: HashMap<String, Any>, onModelListener: OnModelListener<T>) {
        onRequestListener = object : OnRequestListener {
            override fun onSuccess(response: Any, err: String) {
                val model = try {
                    Gson().fromJson(response.toString(), T::class.java)
                } catch (e: JsonSyntaxException) {
                    onModelListener.onFail("数据解析失败")
                    return
                }
                onModelListener.onSuccess(model, err)
            }

            override fun onFail(err: String) {
                onModelListener.onFail(err)
            }
        }
        realRequest(api, params)
    }

    /**
     * Same flow as the reified version, for callers such as Java code that pass the Class
     * explicitly.
     */
    fun <T> queryModel(api: String, params: HashMap<String, Any>, clazz: Class<T>, onModelListener: OnModelListener<T>) {
        onRequestListener = object : OnRequestListener {
            override fun onSuccess(response: Any, err: String) {
                val model = try {
                    Gson().fromJson(response.toString(), clazz)
                } catch (e: JsonSyntaxException) {
                    onModelListener.onFail("数据解析失败")
                    return
                }
                onModelListener.onSuccess(model, err)
            }

            override fun onFail(err: String) {
                onModelListener.onFail(err)
            }
        }
        realRequest(api, params)
    }

    /**
     * Reads data as a JSON array, turns each element back into text with getString, and parses
     * that text into T with Gson. Only a JSON array is accepted here, and exceptions from this
     * parsing are not caught in this method.
     */
    inline fun <reified T> queryList(api: String, params: HashMap<String, Any>, onListListener: OnListListener<T>) {
        onRequestListener = object : OnRequestListener {
            override fun onSuccess(response: Any, err: String) {
                val jsonArray = JSONArray(response.toString())
                val list = ArrayList<T>()
                for (i in 0 until jsonArray.length())
                    list.add(Gson().fromJson<T>(jsonArray.getString(i), T::class.java))
                onListListener.onSuccess(list, err)
            }

            override fun onFail(err: String) {
                onListListener.onFail(err)
            }
        }
        realRequest(api, params)
    }

    /**
     * Explicit-Class counterpart of the reified queryList.
     */
    fun <T> queryList(api: String, params: HashMap<String, Any>, clazz: Class<T>, onListListener: OnListListener<T>) {
        onRequestListener = object : OnRequestListener {
            override fun onSuccess(response: Any, err: String) {
                val jsonArray = JSONArray(response.toString())
                val list = ArrayList<T>()
                for (i in 0 until jsonArray.length())
                    list.add(Gson().fromJson(jsonArray.getString(i), clazz))
                onListListener.onSuccess(list, err)
            }

            override fun onFail(err: String) {
                onListListener.onFail(err)
            }
        }
        realRequest(api, params)
    }


    /**
     * Runs on the main looper, so listener callbacks can touch the UI. msg.obj holds either the
     * body string or an IOException, and arg1 holds the HTTP status. The empty-body check comes
     * first, so a 500 with an empty body reports the fetch-failure message rather than the
     * server-error one.
     */
    private val handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            val message = msg.obj
            if (message == "")
                onRequestListener.onFail("数据获取失败")
            else if (message is Exception) {
                onRequestListener.onFail("未知错误")
            } else
                parsingResponse(msg.obj.toString(), msg.arg1)
            return false
        }
    })

    /**
     * Each param value is sent as its toString() form. For example, an Int 5 is sent as "5".
     */
    fun realRequest(api: String, params: HashMap<String, Any>) {
        val url = HOST + api
        LogUtil.d(TAG, "url: " + url)
        LogUtil.d(TAG, "params: " + params)
        val httpManager = OkHttpManager.getInstance()
        val builder = FormBody.Builder()
        for ((key, value) in params)
            builder.add(key, value.toString())
        // The timestamp is taken once, so the ts header and the signature use the same value.
        val current = System.currentTimeMillis()
        val request = Request.Builder().apply {
            url(url)
            post(builder.build())
            addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
            addHeader("sign", sign(current))
            addHeader("ts", current.toString())
            addHeader("devicetype", "Android")
            addHeader("versioncode", LD_SystemUtils.getVersionCode(BaseApplication.getInstance()).toString())
        }.build()
        // This throws NullPointerException if OkHttpManager.getInstance() returns null.
        httpManager!!.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val message = handler.obtainMessage()
                message.obj = e
                LogUtil.d(TAG, "onFailure: " + e.message)
                handler.sendMessage(message)
            }

            override fun onResponse(call: Call, response: Response) {
                val message = handler.obtainMessage()
                // The body is read here on the OkHttp thread because string() blocks. A missing
                // body becomes "", which the handler treats as a fetch failure.
                val body = response.body()?.string() ?: ""
                message.obj = body
                message.arg1 = response.code()
                handler.sendMessage(message)
            }
        })
    }

    /**
     * For a 2xx response, status 0 means success and data is passed on as its toString(), so an
     * object or array arrives as JSON text. A missing data key yields "". A non-zero status
     * reports err through onFail. A missing status or err key throws JSONException and is reported
     * as a parse failure. 4xx and 5xx responses get fixed messages, and other codes such as 304
     * call no listener.
     */
    private fun parsingResponse(body: String, code: Int) {
        LogUtil.d(TAG, " parsingResponse body: " + body)
        when (code) {
            in 200..299 -> try {
                val bodyJson = JSONObject(body)
                if (bodyJson.getInt("status") == 0) {
                    if (bodyJson.has("data")) {
                        val data = bodyJson.get("data").toString()
                        val errStr = bodyJson.getString("err")
                        onRequestListener.onSuccess(data, errStr)
                    } else {
                        val errStr = bodyJson.getString("err")
                        onRequestListener.onSuccess("", errStr)
                    }
                } else {
                    val errStr = bodyJson.getString("err")
                    onRequestListener.onFail(errStr)
                }
            } catch (e: JSONException) {
                Log.d(TAG, "Exception: " + e)
                onRequestListener.onFail("数据解析失败")
            }
            in 400..499 -> onRequestListener.onFail("客户端错误")
            in 500..599 -> onRequestListener.onFail("服务器错误")
        }
    }

    // MD5 of the key-sorted "key=value" pairs joined with '&'
    private fun sign(timeStamp: Long): String {
        // The two keys sort to token then ts. With token "abc", the input is "token=abc&ts="
        // followed by the fixed prefix and the timestamp.
        val map = HashMap<String, String>()
        map["token"] = LD_PreferencesUtil.getStringData("Token", "")
        map["ts"] = "YOUR_SIGN_SALT$timeStamp"
        val keys = map.keys.toTypedArray()
        keys.sort()
        val stringBuffer = StringBuffer()
        for (str in keys)
            stringBuffer.append("$str=${map[str]}&")
        // Drops the trailing '&' left by the loop.
        val streamStr = stringBuffer.toString().substring(0, stringBuffer.toString().length - 1)
        return LD_StringUtil.getMD5(streamStr.toByteArray())
    }



    /**
     * Receives the raw data text from parsingResponse. Success also passes the envelope's err
     * string through unchanged.
     */
    interface OnRequestListener {
        fun onSuccess(response: Any, err: String)
        fun onFail(err: String)
    }

    interface OnStringListener {
        fun onSuccess(response: String, err: String)
        fun onFail(err: String)
    }


    interface OnModelListener<T> {
        fun onSuccess(model: T, err: String)
        fun onFail(err: String)
    }

    interface OnListListener<T> {
        fun onSuccess(list: List<T>, err: String)
        fun onFail(err: String)
    }
}
