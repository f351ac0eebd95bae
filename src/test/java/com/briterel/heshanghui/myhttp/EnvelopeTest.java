/*
 * Checks how the three request classes turn server answers into listener calls. Each test fires
 * all its requests at once, and each listener records its outcome under its own key in got.
 * waitFor then blocks until the expected count of keys is present, and each recorded string is
 * compared. Network failure is produced by a host address on a port where nothing listens.
 */
package com.briterel.heshanghui.myhttp;

import com.briterel.heshanghui.AppTest;
import com.briterel.heshanghui.constant.NEWURLAPI;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Envelope rules of the three request classes, each answered by the stand-in server: success with
 * and without data, failure with its err, login required, an unknown path (HTTP 404), an upload
 * with nothing to send and a closed port (network failure). Every outcome is recorded under a name
 * as "ok:", "login:" or "fail:".
 */
public class EnvelopeTest extends AppTest {

    /**
     * A concurrent map, because the callbacks write outcomes while waitFor polls the size.
     */
    private final Map<String, String> got = new ConcurrentHashMap<>();

    private static String closedHost() throws IOException {
        // Binds a free port and closes it on leaving the try block, so the returned address
        // refuses connections as long as no one reuses the port meanwhile.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }

    /**
     * Takes alternating keys and values, e.g. params("Mobile", "13800138000", "FormType", 2) gives
     * two entries; an odd count throws, and the form body later sends 2 as "2".
     */
    private static HashMap<String, Object> params(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void waitFor(int n) {
        // Every key must be distinct: a repeated key overwrites its earlier entry, and the count
        // would then never reach n.
        idleUntil(() -> got.size() == n);
    }

    private NewNetRequest.OnUploadListener upload(String key) {
        return new NewNetRequest.OnUploadListener() {
            public void success(String msg) { got.put(key, "ok:" + msg); }
            public void login(String msg) { got.put(key, "login:" + msg); }
            public void fail(String msg) { got.put(key, "fail:" + msg); }
        };
    }

    private NewNetRequest.OnQueryStringListener text(String key) {
        return new NewNetRequest.OnQueryStringListener() {
            public void success(String data) { got.put(key, "ok:" + data); }
            public void login(String msg) { got.put(key, "login:" + msg); }
            public void fail(String msg) { got.put(key, "fail:" + msg); }
        };
    }

    @Test
    public void newNetRequestReadsStatusOneZeroMinusOneAndTransportFailures() throws IOException {
        NewNetRequest<Object> r = new NewNetRequest<>();
        r.queryString(NEWURLAPI.STARTPAGE, params(), text("data"));
        // On success upLoadData passes err when it is not empty, so this records the server's
        // message; the same path through queryString records the empty data text as "ok:".
        r.upLoadData(NEWURLAPI.SENDCODE, params("Mobile", "13800138000", "FormType", 2), upload("message"));
        r.queryString(NEWURLAPI.SENDCODE, params("Mobile", "13800138000", "FormType", 2), text("noData"));
        r.upLoadData(NEWURLAPI.USERLOGIN, params("Mobile", "13800138000", "Password", "x"), upload("fail"));
        // No login happens in this test, so MYINFO gets no token and answers status -1.
        r.upLoadData(NEWURLAPI.MYINFO, params(), upload("login"));
        // An unknown path answers HTTP 404, which maps to the server-error message before any JSON
        // is read.
        r.upLoadData("No/SuchPath", params(), upload("404"));
        r.upLoadData(closedHost() + NEWURLAPI.MYINFO, params(), upload("network"));
        // No files and no params give an empty form body; the request still reaches the server,
        // which asks for login.
        r.uploadFiles(NEWURLAPI.EVALUATESAVE, new ArrayList<>(), params(), "File", upload("nothing"));
        waitFor(8);
        // The data object of STARTPAGE arrives as its JSON text.
        assertTrue(got.get("data"), got.get("data").contains("\"_picpath\":\"http"));
        assertEquals("ok:验证码已发送", got.get("message"));
        assertEquals("ok:", got.get("noData"));
        assertEquals("fail:账号或密码错误", got.get("fail"));
        assertEquals("login:请先登录", got.get("login"));
        assertEquals("fail:服务器错误", got.get("404"));
        assertEquals("fail:请检查您的网络", got.get("network"));
        assertEquals("login:请先登录", got.get("nothing"));
    }

    private LiuLiangKaRequest.OnQueryStringListener llk(String key) {
        return new LiuLiangKaRequest.OnQueryStringListener() {
            public void success(String data, String msg) { got.put(key, "ok:" + data + "|" + msg); }
            public void login(String msg) { got.put(key, "login:" + msg); }
            public void fail(String msg) { got.put(key, "fail:" + msg); }
        };
    }

    @Test
    public void liuLiangKaRequestReadsBooleanStatus() throws IOException {
        new LiuLiangKaRequest<Object>().queryString("Transfer/GetRechargeList", params(), llk("data"));
        new LiuLiangKaRequest<Object>().queryString("Transfer/AddXieYi", params("PhoneNum", "14500000001"), llk("noData"));
        new LiuLiangKaRequest<Object>().queryString("Transfer/CheckPay", params("PhoneNum", "0"), llk("fail"));
        new LiuLiangKaRequest<Object>().queryString("Transfer/NoSuchPath", params(), llk("404"));
        // LiuLiangKaRequest reads the host property when it is constructed, so the property is
        // changed only around that construction and restored in finally.
        String host = System.getProperty("heshanghui.host");
        LiuLiangKaRequest<Object> closed;
        try {
            System.setProperty("heshanghui.host", closedHost());
            closed = new LiuLiangKaRequest<>();
        } finally {
            System.setProperty("heshanghui.host", host);
        }
        closed.queryString("Transfer/GetRechargeList", params(), llk("network"));
        waitFor(5);
        assertTrue(got.get("data"), got.get("data").startsWith("ok:[") && got.get("data").endsWith("]|成功"));
        assertEquals("ok:|已同意", got.get("noData"));
        assertEquals("fail:流量卡不存在", got.get("fail"));
        // Unlike NewNetRequest, this class reports a 404 as a parse failure.
        assertEquals("fail:数据解析异常", got.get("404"));
        assertEquals("fail:请检查您的网络", got.get("network"));
    }

    private CardRequest.OnStringListener card(String key) {
        return new CardRequest.OnStringListener() {
            public void onSuccess(String response, String err) { got.put(key, "ok:" + response + "|" + err); }
            public void onFail(String err) { got.put(key, "fail:" + err); }
        };
    }

    @Test
    public void cardRequestReadsStatusZeroAndHttpCodes() throws Exception {
        CardRequest.getIns().queryString("Transfer/EcQueryBalanceApi", params("cardno", "89860000000000000002"), card("data"));
        CardRequest.getIns().queryString("Transfer/LotmlSendCode", params("phone", "13800138000"), card("noData"));
        CardRequest.getIns().queryString("Transfer/EcRechargeApi", params(), card("fail"));
        CardRequest.getIns().queryString("Transfer/EcNoSuchApi", params(), card("404"));
        // The four earlier requests finish before HOST changes, so none of them can be sent to the
        // closed port.
        waitFor(4);
        // The base address is read once per class; point it at a closed port for one request.
        Field host = Class.forName("com.briterel.heshanghui.myhttp.CardRequestKt").getDeclaredField("HOST");
        host.setAccessible(true);
        Object old = host.get(null);
        host.set(null, closedHost());
        try {
            CardRequest.getIns().queryString("Transfer/EcQueryBalanceApi", params(), card("network"));
        } finally {
            host.set(null, old);
        }
        waitFor(5);
        // The balance number can come back as 30.0, so it is cut to 30 before comparing.
        assertEquals("ok:{\"huafei\":30}|成功", got.get("data").replace("30.0", "30"));
        assertEquals("ok:|验证码已发送", got.get("noData"));
        assertEquals("fail:请使用支付宝或微信充值", got.get("fail"));
        // CardRequest maps a 404 to the client-error message and a connection failure to the
        // unknown-error message.
        assertEquals("fail:客户端错误", got.get("404"));
        assertEquals("fail:未知错误", got.get("network"));
    }
}
