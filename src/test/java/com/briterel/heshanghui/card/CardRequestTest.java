/*
 * Calls the three request classes directly, using listener objects that append each callback as a
 * text line to a shared list. The test then waits for the n-th line before asserting on it. The
 * lines show how a status, a missing login or an unparseable answer from each card endpoint
 * reaches the success, login or fail callback.
 */
package com.briterel.heshanghui.card;

import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.kotlin.SeaCardRecordModel;
import com.briterel.heshanghui.myhttp.CardRequest;
import com.briterel.heshanghui.myhttp.LiuLiangKaRequest;
import com.briterel.heshanghui.myhttp.NewNetRequest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** How each request class hands the card endpoints' answers to the screens. */
public class CardRequestTest extends CardSteps {

    /**
     * Filled by both listener classes in arrival order; answer(n) reads the n-th entry, so each
     * test sends one request at a time.
     */
    private final List<String> got = new ArrayList<>();

    /** Old-card (LiuLiangKaRequest) and card list (NewNetRequest) answers. */
    private class Old implements LiuLiangKaRequest.OnQueryStringListener, LiuLiangKaRequest.OnQueryListListener2<Float>,
            NewNetRequest.OnUploadListener {
        public void success(String data, String msg) { got.add("ok " + msg); }
        public void success(List<Float> data, String msg) { got.add("ok " + data); }
        public void success(String msg) { got.add("ok " + msg); }
        public void login(String msg) { got.add("login " + msg); }
        public void fail(String msg) { got.add("fail " + msg); }
    }

    /** Ec / sea card (CardRequest) answers. */
    private class New implements CardRequest.OnStringListener, CardRequest.OnListListener<SeaCardRecordModel> {
        public void onSuccess(String response, String err) { got.add("ok " + err); }
        /**
         * Records only the first record's title, so it expects a non-empty list.
         */
        public void onSuccess(List<? extends SeaCardRecordModel> list, String err) { got.add("ok " + list.get(0).getMlTitle()); }
        public void onFail(String err) { got.add("fail " + err); }
    }

    /**
     * Waits through idleUntil until at least n answers have arrived, then returns the n-th
     * (counting from 1).
     */
    private String answer(int n) {
        idleUntil(() -> got.size() >= n);
        return got.get(n - 1);
    }

    /**
     * Builds a request parameter map holding a single key.
     */
    private static HashMap<String, Object> card(String key, String no) {
        HashMap<String, Object> m = new HashMap<>();
        m.put(key, no);
        return m;
    }

    /** status true/false; LiuLiangKaRequest has no login answer, so a missing login comes as a failure. */
    @Test
    public void liuLiangKaRequestAndCardList() {
        // No one is logged in yet, so this class reports the login demand through fail.
        new LiuLiangKaRequest<>().queryString("Transfer/CheckPhonenum", card("PhoneNum", "14500000004"), new Old());
        assertEquals("fail 请先登录", answer(1));
        new LiuLiangKaRequest<>().queryString("Transfer/CheckPay", card("PhoneNum", "14500000004"), new Old());
        assertEquals("fail 您的流量卡未实名，请先完成实名认证后再充值", answer(2));
        new LiuLiangKaRequest<Float>().queryList("Transfer/GetRechargeList", Float.class, card("PhoneNum", "14500000001"), new Old());
        assertEquals("ok [30.0, 50.0, 100.0, 200.0]", answer(3));
        new LiuLiangKaRequest<Float>().queryList("Transfer/LiuliangkaInfo", Float.class, card("PhoneNum", "14500000001"), new Old());
        // The LiuliangkaInfo answer does not parse as a list of floats, so it ends in fail.
        assertEquals("fail 解析失败", answer(4));

        // NewNetRequest has a login callback, so the same missing login arrives there instead.
        new NewNetRequest<>().upLoadData(NEWURLAPI.DELLIULIANGKA, card("LiuliangkaID", "4"), new Old());
        assertEquals("login 请先登录", answer(5));
        login();
        new NewNetRequest<>().upLoadData(NEWURLAPI.DELLIULIANGKA, card("LiuliangkaID", "4"), new Old());
        assertEquals("fail 该卡不在您的列表中", answer(6));
    }

    /** status 0 is success, any other hands err to onFail; an answer that is no list fails to parse. */
    @Test
    public void cardRequest() {
        HashMap<String, Object> save = card("cardno", "89860000000000000003");
        save.put("packid", "201");
        save.put("password", "000000");
        // The wrong password 000000 makes the server answer with a non-zero status, passing its
        // error text to onFail.
        new CardRequest().queryString("Transfer/LotmlLiuliangSave2", save, new New());
        assertEquals("fail 密码错误", answer(1));
        new CardRequest().queryList("Transfer/LotmlRechargeList", card("cardno", "89860000000000000003"), SeaCardRecordModel.class, new New());
        assertEquals("ok 当月 10G", answer(2));
        new CardRequest().queryList("Transfer/LotmlOrderList", card("cardno", "89860000000000000003"), SeaCardRecordModel.class, new New());
        // The order list answer is not a list, so parsing it fails.
        assertEquals("fail 数据解析失败", answer(3));
    }
}
