package com.briterel.heshanghui.card;

import com.briterel.heshanghui.constant.NEWURLAPI;
import com.briterel.heshanghui.model.LiuliangkaGLListModel;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;
import com.briterel.heshanghui.model.kotlin.CardInfoModel;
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
public class Card1RequestTest extends Card1Steps {

    private final List<String> got = new ArrayList<>();

    /** Waits for the n-th answer and returns it. */
    private String answer(int n) {
        idleUntil(() -> got.size() >= n);
        return got.get(n - 1);
    }

    private static HashMap<String, Object> card(String key, String no) {
        HashMap<String, Object> m = new HashMap<>();
        m.put(key, no);
        return m;
    }

    /** Old cards: status true/false envelope; no login callback, a missing login is a failure. */
    @Test
    public void liuLiangKaRequest() {
        LiuLiangKaRequest.OnQueryStringListener s = new LiuLiangKaRequest.OnQueryStringListener() {
            public void success(String data, String msg) { got.add("ok " + msg); }
            public void login(String msg) { got.add("login " + msg); }
            public void fail(String msg) { got.add("fail " + msg); }
        };
        new LiuLiangKaRequest<>().queryString("Transfer/CheckPhonenum", card("PhoneNum", "14500000004"), s);
        assertEquals("fail 请先登录", answer(1));
        new LiuLiangKaRequest<>().queryString("Transfer/CheckPay", card("PhoneNum", "14500000004"), s);
        assertEquals("fail 您的流量卡未实名，请先完成实名认证后再充值", answer(2));

        new LiuLiangKaRequest<Float>().queryList("Transfer/GetRechargeList", Float.class, card("PhoneNum", "14500000001"),
                new LiuLiangKaRequest.OnQueryListListener2<Float>() {
                    public void success(List<Float> data, String msg) { got.add("ok " + data); }
                    public void login(String msg) { got.add("login " + msg); }
                    public void fail(String msg) { got.add("fail " + msg); }
                });
        assertEquals("ok [30.0, 50.0, 100.0, 200.0]", answer(3));
        new LiuLiangKaRequest<LiuliangkaStatisBean>().queryModel("Transfer/LiuliangkaInfo", LiuliangkaStatisBean.class,
                card("PhoneNum", "14500000001"), new LiuLiangKaRequest.OnQueryModelListener<LiuliangkaStatisBean>() {
                    public void success(LiuliangkaStatisBean b) { got.add("ok " + b.balance + " " + b.isShiming + " " + b.hasAgreement); }
                    public void login(String msg) { got.add("login " + msg); }
                    public void fail(String msg) { got.add("fail " + msg); }
                });
        assertEquals("ok 50.0 y true", answer(4));
    }

    /** Ec and sea cards: status 0 is success, any other status hands err to onFail; a non-list fails to parse. */
    @Test
    public void cardRequest() {
        new CardRequest().queryModel("Transfer/EcQueryInfoApi", card("Iccid", "89860000000000000002"), CardInfoModel.class,
                new CardRequest.OnModelListener<CardInfoModel>() {
                    public void onSuccess(CardInfoModel m, String err) { got.add("ok " + m.getHuafei() + " " + m.getShiming()); }
                    public void onFail(String err) { got.add("fail " + err); }
                });
        assertEquals("ok 30.0 未实名未活体", answer(1));
        CardRequest.OnStringListener s = new CardRequest.OnStringListener() {
            public void onSuccess(String response, String err) { got.add("ok " + err); }
            public void onFail(String err) { got.add("fail " + err); }
        };
        HashMap<String, Object> save = card("cardno", "89860000000000000003");
        save.put("packid", "201");
        save.put("password", "000000");
        new CardRequest().queryString("Transfer/LotmlLiuliangSave2", save, s);
        assertEquals("fail 密码错误", answer(2));
        CardRequest.OnListListener<SeaCardRecordModel> l = new CardRequest.OnListListener<SeaCardRecordModel>() {
            public void onSuccess(List<? extends SeaCardRecordModel> list, String err) { got.add("ok " + list.size() + " " + list.get(0).getMlTitle()); }
            public void onFail(String err) { got.add("fail " + err); }
        };
        new CardRequest().queryList("Transfer/LotmlRechargeList", card("cardno", "89860000000000000003"), SeaCardRecordModel.class, l);
        assertEquals("ok 1 当月 10G", answer(3));
        new CardRequest().queryList("Transfer/LotmlOrderList", card("cardno", "89860000000000000003"), SeaCardRecordModel.class, l);
        assertEquals("fail 数据解析失败", answer(4));
    }

    /** The card list and removal need a login (login callback); removing a card not in the list fails. */
    @Test
    public void newNetRequestCardPaths() {
        NewNetRequest.OnQueryListListener<LiuliangkaGLListModel> l = new NewNetRequest.OnQueryListListener<LiuliangkaGLListModel>() {
            public void success(List<LiuliangkaGLListModel> list) { got.add("ok " + list.size()); }
            public void login(String msg) { got.add("login " + msg); }
            public void fail(String msg) { got.add("fail " + msg); }
        };
        new NewNetRequest<>().queryList("FlowPrecious/LiuliangkaList", LiuliangkaGLListModel.class, new HashMap<>(), l);
        assertEquals("login 请先登录", answer(1));
        login();
        new NewNetRequest<>().queryList("FlowPrecious/LiuliangkaList", LiuliangkaGLListModel.class, new HashMap<>(), l);
        assertEquals("ok 3", answer(2));
        new NewNetRequest<>().upLoadData(NEWURLAPI.DELLIULIANGKA, card("LiuliangkaID", "4"), new NewNetRequest.OnUploadListener() {
            public void success(String msg) { got.add("ok " + msg); }
            public void login(String msg) { got.add("login " + msg); }
            public void fail(String msg) { got.add("fail " + msg); }
        });
        assertEquals("fail 该卡不在您的列表中", answer(3));
    }
}
