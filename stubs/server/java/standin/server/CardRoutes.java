/*
 * Registers request handlers for data cards under three dialects (NEW, LLK, CARD). Each handler
 * reads and writes the shared State: its cards, each user's card and device lists, the recards
 * records and pay orders. Most handlers find their card through card(), which tries several
 * request keys and then LiuliangkaID. Handlers refuse a request by throwing Fail with the message
 * for the user. Buying a package from the balance goes through buy, which checks real-name,
 * password and balance before addPackage and history record it. The mark methods apply a finished
 * payment by adding balance or a package, or by setting a recard's status.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.Dialect.CARD;
import static standin.server.StandInServer.Dialect.LLK;
import static standin.server.StandInServer.Dialect.NEW;
import static standin.server.StandInServer.Fail;
import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.ok;

/**
 * Data cards. Type 0 answers LiuLiangKaRequest's dialect ({@code Transfer/*} in CardApi), types 1
 * ({@code Transfer/Ec*}) and 2 ({@code Transfer/Lotml*}) CardRequest's; the card list, removal,
 * real-name, device unbinding, replacement SIM and top-up payments go through NewNetRequest.
 * Sizes are kept in MB. Packages bought from the balance need the card password.
 */
final class CardRoutes {

    private CardRoutes() {
    }

    static void register(StandInServer s, State st) {
        JsonObject catalog = st.seed.getAsJsonObject("cardCatalog");

        // ---------------------------------------------------------------- card list (NewNetRequest)
        s.on(NEW, "FlowPrecious/LiuliangkaList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String no : r.user().cards) {
                State.Card c = st.card(no);
                if (c != null) out.add(obj("_liuliangkaid", c.id, "_mobile", c.no, "_type", c.type));
            }
            return out;
        });

        s.on(NEW, "FlowPrecious/DelLiuliangka", r -> {
            State.User u = r.user();
            State.Card c = card(st, r);
            if (!u.cards.remove(c.no)) throw new Fail("该卡不在您的列表中");
            return ok("移除成功");
        });

        // ---------------------------------------------------------------- type 0 (LiuLiangKaRequest)
        s.on(LLK, "Transfer/CheckPhonenum", r -> {
            State.User u = r.user();
            State.Card c = st.card(r.need("PhoneNum", "流量卡号"));
            if (c == null) throw new Fail("卡号不存在，请核对后重试");
            if (u.cards.contains(c.no)) throw new Fail("该卡已绑定");
            u.cards.add(c.no);
            return ok("绑定成功", obj("_liuliangkaid", c.id, "_mobile", c.no, "_type", c.type));
        });

        s.on(LLK, "Transfer/LiuliangkaInfo", r -> {
            State.Card c = card(st, r);
            return obj("mobile", c.no, "iccid", c.iccid, "status", c.status, "isStop", c.status == 2 ? "y" : "n", "isFrozen", "n",
                    "isShiming", c.realName ? "y" : "n", "total", mb(c.totalMb), "used", mb(c.usedMb), "total_next", mb(c.nextMb),
                    "dayUsed", "0", "balance", State.round2(c.balance), "companyname", c.isp, "isyidong", c.yidong, "msg", c.yidong ? "中国移动卡换设备使用需申请补卡" : "",
                    "activeTime", "2024-01-01", "tcStart", LocalDate.now().withDayOfMonth(1).toString(),
                    "endtime", LocalDate.now().withDayOfMonth(1).plusMonths(1).minusDays(1).toString(),
                    "JumpType", c.realName ? 0 : 1, "JumpUrl", st.host + "System/CardShiming?no=" + c.no,
                    "JumpTips", c.realName ? "" : "您的流量卡未实名，请先完成实名认证", "Xieyi", c.agreement,
                    "Xieyimsg", catalog.get("agreement").getAsString(), "sign", "");
        });

        s.on(LLK, "Transfer/AddXieYi", r -> {
            card(st, r).agreement = true;
            return ok("已同意");
        });

        s.on(LLK, "Transfer/CheckTanchuang", r -> {
            State.Card c = card(st, r);
            if (!c.popupPending) return ok("暂无消息", new JsonObject());
            c.popupPending = false;
            return ok("有新消息", catalog.get("popup"));
        });

        s.on(LLK, "Transfer/CheckPay", r -> {
            if (!card(st, r).realName) throw new Fail("您的流量卡未实名，请先完成实名认证后再充值");
            return ok("可以充值");
        });

        s.on(LLK, "Transfer/Zhinengjiance", r -> ok(diagnose(card(st, r))));

        s.on(LLK, "Transfer/GetRechargeList", r -> catalog.get("rechargeAmounts"));

        s.on(LLK, "Transfer/getPackageList", r -> catalog.get("packages0"));

        s.on(LLK, "Transfer/RechargePackage", r -> {
            State.Card c = card(st, r);
            JsonObject tc = null;
            for (JsonObject group : State.list(catalog.get("packages0"))) {
                for (JsonObject t : State.list(group.get("tclist"))) if (t.get("tc_id").getAsString().equals(r.s("TcId"))) tc = t;
            }
            if (tc == null) throw new Fail("请选择套餐");
            buy(st, c, r.s("Password"), tc.get("tc_name").getAsString(), tc.get("sizeMb").getAsDouble(),
                    tc.get("tc_price").getAsDouble(), !r.s("IsSameMonth", "y").equals("y"), 1, 0);
            return ok("充值成功，套餐已生效");
        });

        s.on(LLK, "Transfer/ChangePassword", r -> {
            changePassword(card(st, r), r.s("oldPassword"), r.s("newPassword"), r.s("newPassword"));
            return ok("密码修改成功");
        });

        s.on(LLK, "Transfer/QueryRecords", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : card(st, r).history) {
                out.add(obj("tc_name", h.get("title"), "tc_price", String.format("%.2f", h.get("price").getAsDouble()), "shijian", h.get("time")));
            }
            return out;
        });

        // ---------------------------------------------------------------- type 1 "Ec" (CardRequest)
        s.on(CARD, "Transfer/EcQueryInfoApi", r -> {
            State.Card c = card(st, r);
            return obj("zhuangtai", c.status == 0 ? "正常" : "停机", "shiming", c.realName ? "已实名" : "未实名未活体",
                    "huafei", State.round2(c.balance), "ISP", c.isp, "jumpType", 0, "jumpUrl", "", "jumpTips", "");
        });

        s.on(CARD, "Transfer/EcQueryBalanceApi", r -> obj("huafei", State.round2(card(st, r).balance)));

        s.on(CARD, "Transfer/EcQueryRecordsApi", r -> {
            State.Card c = card(st, r);
            JsonArray list = new JsonArray();
            for (JsonObject h : c.history) list.add(obj("content", h.get("title"), "price", h.get("price"), "shijian", h.get("time")));
            return obj("totalCount", list.size(), "list", list);
        });

        s.on(CARD, "Transfer/EcQueryPackageApi", r -> {
            State.Card c = card(st, r);
            JsonArray valid = new JsonArray();
            JsonArray invalid = new JsonArray();
            for (JsonObject p : c.packages) {
                JsonObject m = obj("tcName", p.get("name"), "already", mb(p.get("usedMb").getAsDouble()),
                        "tcTotal", p.get("sizeMb"), "xudingFlag", p.get("xuding"), "xudingOrderno", p.get("orderno"),
                        "currentPackage", current(p) ? 1 : 0, "startTime", p.get("begin"), "endTime", p.get("end"));
                (expired(p) ? invalid : valid).add(m);
            }
            return obj("validPackage", valid, "invalidPackage", invalid);
        });

        s.on(CARD, "Transfer/EcRechargeApi", r -> {
            throw new Fail("请使用支付宝或微信充值");
        });

        s.on(CARD, "Transfer/EcCancelXudingApi", r -> {
            for (JsonObject p : card(st, r).packages) {
                if (p.get("orderno").getAsString().equals(r.s("XudingOrderno")) && p.get("xuding").getAsInt() == 1) {
                    p.addProperty("xuding", 0);
                    return ok("已取消续订，下个月一号生效");
                }
            }
            throw new Fail("该套餐未开通续订");
        });

        s.on(CARD, "Transfer/EcGetRechargeListApi", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement a : catalog.getAsJsonArray("rechargeAmounts")) list.add(obj("mianzhi", a, "isSelect", false));
            return obj("list", list);
        });

        s.on(CARD, "Transfer/EcGetPackageListApi", r -> catalog.get("packages1"));

        s.on(CARD, "Transfer/EcShimingApi", r -> {
            realName(card(st, r), r.s("Name"), r.s("IdNum"), r.s("Phone"));
            return ok("实名成功");
        });

        s.on(CARD, "Transfer/EcPackageRechargeApi", r -> {
            State.Card c = card(st, r);
            JsonObject packages = catalog.getAsJsonObject("packages1");
            for (String group : new String[]{"dangyue", "ciyue", "changzhouqi"}) {
                for (JsonObject t : State.list(packages.get(group))) {
                    if (!t.get("tcId").getAsString().equals(r.s("TcId"))) continue;
                    int months = t.has("months") ? t.get("months").getAsInt() : 1;
                    buy(st, c, r.s("Password"), t.get("tcName").getAsString(), t.get("sizeMb").getAsDouble(), t.get("tcPrice").getAsDouble(),
                            group.equals("ciyue"), months, group.equals("changzhouqi") ? 0 : r.i("XudingFlag", 0));
                    return ok("充值成功");
                }
            }
            throw new Fail("请选择套餐");
        });

        s.on(CARD, "Transfer/EcChangePasswordApi", r -> {
            changePassword(card(st, r), r.s("OldPassword"), r.s("NewPassword"), r.s("NewPassword"));
            return ok("密码修改成功");
        });

        // ---------------------------------------------------------------- type 2 "Lotml" sea card (CardRequest)
        s.on(CARD, "Transfer/LotmlCardInfo", r -> {
            State.Card c = card(st, r);
            boolean popup = c.popupPending;
            c.popupPending = false;
            return obj("mlCardNo", c.no, "mlICCID", c.iccid, "mlISP", c.isp, "mlType", "0", "mlStatus", c.status == 0 ? "正常" : "停机",
                    "mlAllSize", mbText(c.totalMb + c.nextMb), "mlUsedSize", mbText(c.usedMb), "mlNextSize", mbText(c.nextMb),
                    "mlBalance", State.round2(c.balance), "mlShiming", c.realName ? "已实名" : "未实名", "mlRemark", "",
                    "MlIsYucun", c.yucun, "MLSelMonth", true, "MlIsPopup", popup, "MlPopupMessage", catalog.get("seaNotice").getAsString(),
                    "MlPopupUrl", null, "MLKefuUrl", st.host + "System/Kefu", "mlShimingUrl", "", "mlShimingUrl2", "",
                    "mlJumpType", 0, "mlJumpTips", "");
        });

        s.on(CARD, "Transfer/LotmlSendCode", r -> {
            String phone = r.need("phone", "手机号码");
            if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
            st.sendCode(phone, "lotml");
            return ok("验证码已发送");
        });

        s.on(CARD, "Transfer/LotmlShiming", r -> {
            State.Card c = card(st, r);
            st.checkCode(r.s("phone"), "lotml", r.s("code"));
            realName(c, r.s("name"), r.s("idcard"), r.s("phone"));
            return ok("实名成功");
        });

        s.on(CARD, "Transfer/LotmlRechargeList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : card(st, r).history) {
                out.add(obj("mlTitle", h.get("title"), "mlRechargePrice", h.get("price"), "mlCreateTime", h.get("time"), "mlStatus", "成功"));
            }
            return out;
        });

        s.on(CARD, "Transfer/LotmlEditPassword", r -> {
            changePassword(card(st, r), r.s("oldpwd"), r.s("newpwd"), r.s("compwd"));
            return ok("密码修改成功");
        });

        s.on(CARD, "Transfer/LotmlLiuliangList2", r -> catalog.get("packages2"));

        s.on(CARD, "Transfer/LotmlPriceList", r -> catalog.get("seaPrices"));

        s.on(CARD, "Transfer/LotmlOrderList", r -> {
            JsonArray valid = new JsonArray();
            JsonArray old = new JsonArray();
            for (JsonObject p : card(st, r).packages) {
                (expired(p) ? old : valid).add(obj("mlPackageName", p.get("name"), "mlAllSize", p.get("sizeMb"),
                        "usedSize", p.get("usedMb"), "mlBegTime", p.get("begin"), "mlEndTime", p.get("end")));
            }
            return obj("list1", valid, "list2", old);
        });

        s.on(CARD, "Transfer/LotmlLiuliangSave2", r -> {
            State.Card c = card(st, r);
            JsonObject t = seaPackage(catalog, r.s("packid"));
            int ptype = r.i("ptype", 1);
            int months = ptype == 3 ? 1 : Math.max(1, r.i("months", 1));
            buy(st, c, r.s("password"), t.get("mlPackageName").getAsString(), t.get("sizeMb").getAsDouble() * months,
                    t.get("mlSellPrice").getAsDouble() * months, ptype == 2, ptype == 3 ? t.get("months").getAsInt() : months,
                    ptype == 3 ? 0 : r.i("XudingFlag", 0));
            return ok("充值成功！");
        });

        s.on(CARD, "Transfer/LotmlDiagnosis", r -> ok(diagnose(card(st, r))));

        // ---------------------------------------------------------------- top-up and package payments (NewNetRequest)
        s.on(NEW, "Order/AppLiuliangkaPay", r -> {
            State.Card c = card(st, r);
            double price = r.d("Price", 0);
            boolean allowed = false;
            for (JsonElement a : catalog.getAsJsonArray("rechargeAmounts")) allowed |= a.getAsDouble() == price;
            for (JsonObject p : State.list(catalog.get("seaPrices"))) allowed |= p.get("mlPrice").getAsDouble() == price;
            if (!allowed) throw new Fail("充值金额错误");
            return st.prepay(r.userOrNull(), "card", c.no, price, r.i("PayType", r.i("type", 1)), "流量卡充值" + c.no);
        });

        s.on(NEW, "Order/AppLiuliangkaPayMerge", r -> {
            State.Card c = card(st, r);
            JsonObject t = seaPackage(catalog, r.s("packid"));
            int ptype = r.i("ptype", 1);
            int months = ptype == 3 ? 1 : Math.max(1, r.i("months", 1));
            double price = State.round2(t.get("mlSellPrice").getAsDouble() * months);
            if (Math.abs(price - r.d("Price", price)) > 0.001) throw new Fail("充值金额错误");
            Object payload = st.prepay(r.userOrNull(), "merge", c.no, price, r.i("PayType", r.i("type", 1)), "流量卡套餐" + c.no);
            JsonObject po = st.lastPayOrder();
            po.addProperty("packid", r.s("packid"));
            po.addProperty("ptype", ptype);
            po.addProperty("months", months);
            po.addProperty("xuding", ptype == 3 ? 0 : r.i("XudingFlag", 0));
            return payload;
        });

        // ---------------------------------------------------------------- real-name, device, replacement SIM
        // NetRequest "SendMessage": the server makes the code and sends it to the number.
        s.on(NEW, "SendMessage", r -> {
            st.sendCode(r.need("phoneNum", "手机号码"), "sms");
            return ok("发送成功");
        });

        s.on(NEW, "FlowPrecious/Shiming", r -> {
            State.Card c = card(st, r);
            st.checkCode(r.s("phoneNum"), "sms", r.s("smsCode"));
            realName(c, r.s("name"), r.s("idNum"), r.s("phoneNum"));
            return ok("实名成功");
        });

        s.on(NEW, "FlowPrecious/CheckShimingInfo", r -> {
            State.Card c = card(st, r);
            st.checkCode(r.s("Mobile", r.s("realPhone")), "6", r.s("Pin"));
            if (!c.realName || !c.realNameName.equals(r.s("name")) || !c.realNameId.equalsIgnoreCase(r.s("idNum"))) {
                throw new Fail("实名信息不一致，请核对后重试");
            }
            return ok("校验成功");
        });

        s.on(NEW, "FlowPrecious/CheckJikaBangding", r -> {
            State.Card c = card(st, r);
            boolean manual = c.isp.equals("中国移动");
            return obj("result", c.boundToDevice, "msg", c.boundToDevice && manual ? "需手动解绑" : "",
                    "msg2", c.boundToDevice ? "<p>您的流量卡已与设备绑定，解绑后可在其他设备使用。</p>" : "<p>您的流量卡未与设备绑定。</p>");
        });

        s.on(NEW, "FlowPrecious/JiechuBangding", r -> {
            State.Card c = card(st, r);
            if (!c.boundToDevice) return obj("type", "0", "msg", "机卡未绑定");
            c.boundToDevice = false;
            return obj("type", "0", "msg", "解绑成功");
        });

        s.on(NEW, "FlowPrecious/AddJiebang", r -> {
            State.Card c = card(st, r);
            st.recards.add(0, obj("kind", "unbind", "_cardno", c.no, "_mobile", r.s("Mobile"), "_createdatevalue", State.now()));
            return ok("成功");
        });

        s.on(NEW, "FlowPrecious/RecardSaveNew", r -> {
            State.User u = r.user();
            State.Card c = card(st, r);
            String id = String.valueOf(st.nextId());
            String fee = catalog.get("recardFee").getAsString();
            st.recards.add(0, obj("kind", "recard", "_recardid", id, "_cardno", c.no, "owner", u.mobile,
                    "_contact", r.need("Contact", "联系人"), "_mobile", r.s("Mobile"),
                    "_address", st.regionName(r.s("Province"), r.s("Province")) + st.regionName(r.s("City"), r.s("City"))
                            + st.regionName(r.s("Area"), r.s("Area")) + r.s("AdrDetail"), "_amount", fee,
                    "_statusvalue", Double.parseDouble(fee) > 0 ? "待支付" : "待寄出", "_createdatevalue", State.now(),
                    "_username", r.s("UserName"), "_idcard", r.s("IdCard"), "_remark", r.s("Remark")));
            return ok("提交成功", obj("RecardID", id, "Amount", fee));
        });

        s.on(NEW, "FlowPrecious/RecardPay", r -> {
            State.User u = r.user();
            JsonObject rec = recard(st, r.s("RecardID"));
            if (!rec.get("_statusvalue").getAsString().equals("待支付")) throw new Fail("该补卡申请无需支付");
            return st.prepay(u, "recard", rec.get("_recardid").getAsString(), rec.get("_amount").getAsDouble(),
                    r.i("PayType", r.i("type", 1)), "补卡费用");
        });

        s.on(NEW, "FlowPrecious/RecardList", r -> {
            State.User u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : st.recards) if (rec.get("kind").getAsString().equals("recard") && u.mobile.equals(rec.get("owner").getAsString())) out.add(rec);
            return StandInServer.page(out, r);
        });

        // NetRequest "History_Charge": bind a 流量宝 device by its id.
        s.on(NEW, "History_Charge", r -> {
            State.User u = r.user();
            String ssid = r.need("ssid", "设备id");
            if (!u.devices.contains(ssid)) u.devices.add(ssid);
            return ok("绑定成功", obj("ssid", ssid, "CustomerID", u.id));
        });
    }

    // ------------------------------------------------------------------ payments done (State.pay)

    static void markTopUpPaid(State st, State.Card c, double amount) {
        if (c == null) return;
        c.balance = State.round2(c.balance + amount);
        history(c, "余额充值", amount);
    }

    static void markMergePaid(State st, State.Card c, JsonObject po) {
        if (c == null) return;
        JsonObject t = seaPackage(st.seed.getAsJsonObject("cardCatalog"), po.get("packid").getAsString());
        int ptype = po.get("ptype").getAsInt();
        int months = po.get("months").getAsInt();
        addPackage(st, c, t.get("mlPackageName").getAsString(), t.get("sizeMb").getAsDouble() * months, ptype == 2,
                ptype == 3 ? t.get("months").getAsInt() : months, po.get("xuding").getAsInt());
        history(c, t.get("mlPackageName").getAsString(), po.get("amount").getAsDouble());
    }

    static void markRecardPaid(State st, String recardId) {
        for (JsonObject rec : st.recards) {
            if (rec.has("_recardid") && rec.get("_recardid").getAsString().equals(recardId)) rec.addProperty("_statusvalue", "已支付，待寄出");
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The card named by cardno / Iccid / PhoneNum / CardNO, or by LiuliangkaID. */
    private static State.Card card(State st, StandInServer.Req r) {
        for (String key : new String[]{"cardno", "Iccid", "PhoneNum", "CardNO"}) {
            State.Card c = st.card(r.s(key));
            if (c != null) return c;
        }
        for (State.Card c : st.cards.values()) if (c.id.equals(r.s("LiuliangkaID"))) return c;
        throw new Fail("流量卡不存在");
    }

    /** Buys a package from the card balance with the card password. */
    private static void buy(State st, State.Card c, String password, String name, double sizeMb, double price,
                            boolean nextMonth, int months, int xuding) {
        if (!c.realName) throw new Fail("请先完成实名认证");
        if (password.isEmpty()) throw new Fail("请输入账号密码");
        if (!c.password.equals(password)) throw new Fail("密码错误");
        if (price > c.balance + 0.001) throw new Fail("余额不足，请充值或选择合适的套餐");
        c.balance = State.round2(c.balance - price);
        addPackage(st, c, name, sizeMb, nextMonth, months, xuding);
        history(c, name, price);
    }

    private static void addPackage(State st, State.Card c, String name, double sizeMb, boolean nextMonth, int months, int xuding) {
        LocalDate begin = nextMonth ? LocalDate.now().withDayOfMonth(1).plusMonths(1) : LocalDate.now();
        LocalDate end = begin.withDayOfMonth(1).plusMonths(months).minusDays(1);
        if (nextMonth) c.nextMb += sizeMb;
        else c.totalMb += sizeMb;
        c.packages.add(0, obj("name", name, "sizeMb", sizeMb, "usedMb", 0, "begin", begin.toString(), "end", end.toString(),
                "xuding", xuding, "orderno", "XD" + st.nextId()));
    }

    private static void history(State.Card c, String title, double price) {
        c.history.add(0, obj("title", title, "price", State.round2(price), "time", State.now()));
    }

    private static void changePassword(State.Card c, String old, String next, String again) {
        if (!c.password.equals(old)) throw new Fail("原密码错误");
        if (next.length() < 6) throw new Fail("新密码至少6位");
        if (!next.equals(again)) throw new Fail("两次密码输入不一样");
        c.password = next;
    }

    private static void realName(State.Card c, String name, String idNum, String phone) {
        if (name.isEmpty()) throw new Fail("请输入您的真实姓名");
        if (!idNum.matches("\\d{17}[\\dXx]")) throw new Fail("身份证号码格式错误");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
        if (c.realName) throw new Fail("该卡已实名");
        c.realName = true;
        c.realNameName = name;
        c.realNameId = idNum;
    }

    /** Smart check: a stopped card with money is restored. */
    private static String diagnose(State.Card c) {
        if (c.status != 0) {
            if (c.balance <= 0) throw new Fail("余额不足，请充值后再复机");
            c.status = 0;
            return "复机成功，请重启设备";
        }
        return "检测完成，您的卡号状态正常";
    }

    private static JsonObject seaPackage(JsonObject catalog, String packid) {
        JsonObject packages = catalog.getAsJsonObject("packages2");
        for (Map.Entry<String, JsonElement> e : packages.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonObject t : State.list(e.getValue())) if (t.get("mlPackageID").getAsString().equals(packid)) return t;
        }
        throw new Fail("请选择套餐");
    }

    private static JsonObject recard(State st, String id) {
        for (JsonObject rec : st.recards) if (rec.has("_recardid") && rec.get("_recardid").getAsString().equals(id)) return rec;
        throw new Fail("补卡申请不存在");
    }

    private static boolean expired(JsonObject p) {
        return p.get("end").getAsString().compareTo(State.today()) < 0;
    }

    private static boolean current(JsonObject p) {
        return !expired(p) && p.get("begin").getAsString().compareTo(State.today()) <= 0;
    }

    /** MB as the number text type-0 screens convert themselves. */
    private static String mb(double v) {
        return String.valueOf(Math.round(v));
    }

    /** MB as shown text: "2.00G" or "512M". */
    private static String mbText(double v) {
        return v >= 1024 ? String.format("%.2fG", v / 1024) : String.format("%.0fM", v);
    }
}
