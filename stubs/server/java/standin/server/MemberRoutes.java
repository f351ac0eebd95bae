package standin.server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static standin.server.StandInServer.Dialect.NEW;
import static standin.server.StandInServer.Fail;
import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.page;

/** Daily sign-in and beans, bean exchange, income, team, withdrawals, VIP and rental payments. */
final class MemberRoutes {

    static final int SIGN_SCORE = 10;
    static final int AD_SCORE = 5;
    static final int AD_TIMES = 3;

    private MemberRoutes() {
    }

    static void register(StandInServer s, State st) {
        s.on(NEW, "Score/SignLog", r -> {
            State.User u = r.user();
            LocalDate from = date(r.s("StartDate"), LocalDate.now().withDayOfMonth(1));
            LocalDate to = date(r.s("EndDate"), from.plusMonths(1).minusDays(1));
            List<JsonObject> days = new ArrayList<>();
            for (LocalDate d = from; !d.isAfter(to) && days.size() < 62; d = d.plusDays(1)) {
                days.add(obj("Date", d.toString(), "IsSign", u.signDays.contains(d.toString()) ? 1 : 0, "isTitle", false));
            }
            int streak = streak(u);
            return obj("IsSign", u.signDays.contains(State.today()) ? 1 : 0, "Days", streak, "Score", SIGN_SCORE,
                    "AdEnable", 1, "AdScore", AD_SCORE, "AdScoreCount", AD_TIMES - u.adClicks.getOrDefault(State.today(), 0),
                    "Info", "已连续签到" + streak + "天，累计签到" + u.signDays.size() + "天", "FlowScore", String.valueOf(u.score),
                    "IsMessage", u.isMessage, "List", days);
        });

        s.on(NEW, "Score/ScoreSign", r -> {
            State.User u = r.user();
            if (u.signDays.contains(State.today())) throw new Fail("今天已经签到过了");
            u.signDays.add(State.today());
            st.addScore(u, SIGN_SCORE, "每日签到");
            return ok("签到成功");
        });

        s.on(NEW, "customer/adclick", r -> {
            State.User u = r.user();
            int clicks = u.adClicks.getOrDefault(State.today(), 0);
            if (clicks >= AD_TIMES) throw new Fail("今天的次数已用完");
            u.adClicks.put(State.today(), clicks + 1);
            st.addScore(u, AD_SCORE, "观看广告");
            return ok("获得" + AD_SCORE + "金豆");
        });

        s.on(NEW, "Score/ScoreProduct", r -> page(State.list(st.seed.get("scoreProducts")), r));

        s.on(NEW, "Score/ScoreOrderSave", r -> {
            State.User u = r.user();
            JsonObject product = null;
            for (JsonObject p : State.list(st.seed.get("scoreProducts"))) {
                if (p.get("_scoreproductid").getAsString().equals(r.s("ProductID"))) product = p;
            }
            if (product == null) throw new Fail("兑换商品不存在");
            String device = r.need("SSID", "充值的流量宝");
            int price = product.get("_score").getAsInt();
            if (u.score < price) throw new Fail("金豆不足");
            st.addScore(u, -price, "兑换" + product.get("_productname").getAsString());
            st.addMessage(u, "兑换成功", product.get("_productname").getAsString() + "已充值到" + device, null);
            return ok("兑换成功");
        });

        s.on(NEW, "Score/FlowScoreLog", r -> {
            State.User u = r.user();
            return obj("Amount", String.valueOf(u.score), "List", page(u.scoreLog, r));
        });

        s.on(NEW, "Profit/ProfitInfo", r -> page(r.user().profitLog, r));

        s.on(NEW, "Profit/GetSubPerson", r -> {
            State.User u = r.user();
            List<JsonObject> team = new ArrayList<>();
            int orders = 0;
            for (State.User sub : st.users) {
                if (!u.mobile.equals(sub.parentMobile)) continue;
                int count = 0;
                for (JsonObject o : sub.orders) if (OrderRoutes.status(o) >= 2) count++;
                double profit = 0;
                for (JsonObject p : u.profitLog) {
                    boolean his = p.has("_mobile") ? p.get("_mobile").getAsString().equals(sub.mobile) : p.get("_CustomerName").getAsString().equals(sub.nickName);
                    if (his) profit += p.get("_amount").getAsDouble();
                }
                orders += count;
                team.add(obj("Name", sub.nickName, "Mobile", sub.mobile, "OrderCount", count, "Profit", String.format("%.2f", profit)));
            }
            return obj("PeopleNum", team.size(), "TotalOrderCount", orders, "SubPersonList", page(team, r));
        });

        s.on(NEW, "Profit/GetAmount", r -> {
            State.User u = r.user();
            double amount = State.round2(r.d("Amount", 0));
            if (amount <= 0) throw new Fail("请输入提现金额");
            if (amount > u.amount) throw new Fail("输入金额超过余额");
            u.amount = State.round2(u.amount - amount);
            u.withdrawals.add(0, obj("_amount", String.format("%.2f", amount), "_LogStatusVaule", "审核中", "_CreateDateVaule", State.now()));
            return ok("提现申请成功");
        });

        s.on(NEW, "Profit/GetAmountList", r -> page(r.user().withdrawals, r));

        s.on(NEW, "Order/FlowOrderZuPay", r -> {
            State.User u = r.user();
            JsonObject o = rentOrder(u, r.need("FlowOrderID", "订单"));
            if (o == null) throw new Fail("订单不存在");
            if (o.get("paid").getAsBoolean()) throw new Fail("该订单已支付");
            return st.prepay(u, "rent", o.get("id").getAsString(), o.get("amount").getAsDouble(), r.i("PayType", 1),
                    o.get("title").getAsString());
        });

        // Alipay recurring agreement for the VIP: an intent URI the app hands to the Alipay app.
        s.on(NEW, "Alipay/UserAgreementSign", r -> {
            State.User u = r.user();
            String no = "AG" + u.id + st.nextId();
            // Alipay's gateway expects app_id, charset, timestamp, sign_type and a signature on
            // every call. This URL carries only the method and agreement fields, so it will not
            // open a working signing page in the Alipay app.
            String sign = "https://openapi.alipay.com/gateway.do?method=alipay.user.agreement.page.sign&external_agreement_no=" + no
                    + "&personal_product_code=CYCLE_PAY_AUTH_P&sign_scene=INDUSTRY|DIGITAL_MEDIA";
            return "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="
                    + URLEncoder.encode(sign, StandardCharsets.UTF_8);
        });
    }

    /** A user's rental order by id, or null. */
    static JsonObject rentOrder(State.User u, String id) {
        for (JsonObject o : u.rentOrders) if (o.get("id").getAsString().equals(id)) return o;
        return null;
    }

    /** The pending VIP order of a user, made by the VIP web page (id "V..."). */
    static String vipOrder(State st, State.User u) {
        for (JsonObject o : st.vipOrders.values()) {
            if (o.get("mobile").getAsString().equals(u.mobile) && !o.get("paid").getAsBoolean()) return o.get("id").getAsString();
        }
        String id = "V" + st.nextId();
        st.vipOrders.put(id, obj("id", id, "mobile", u.mobile, "amount", st.seed.get("vipPrice").getAsDouble(), "paid", false));
        return id;
    }

    static Object prepayVip(State st, State.User u, String id, int payType) {
        JsonObject o = st.vipOrders.get(id);
        if (o == null || !o.get("mobile").getAsString().equals(u.mobile)) throw new Fail("订单不存在");
        if (o.get("paid").getAsBoolean()) throw new Fail("该订单已支付");
        return st.prepay(u, "vip", id, o.get("amount").getAsDouble(), payType, "金卡会员");
    }

    /** Payment of a VIP order done (called by {@link State#pay}). */
    static void markVipPaid(State st, State.User u, String id) {
        JsonObject o = st.vipOrders.get(id);
        if (o != null) o.addProperty("paid", true);
        if (u == null) return;
        LocalDate from = u.isVip == 1 && !u.vipValidity.isEmpty() ? LocalDate.parse(u.vipValidity) : LocalDate.now();
        u.isVip = 1;
        u.vipValidity = from.plusYears(1).toString();
        u.levelValue = "金卡会员";
        st.addMessage(u, "开通会员成功", "您已成为金卡会员，有效期至" + u.vipValidity, null);
    }

    private static int streak(State.User u) {
        LocalDate d = LocalDate.now();
        if (!u.signDays.contains(d.toString())) d = d.minusDays(1);
        int n = 0;
        while (u.signDays.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private static LocalDate date(String text, LocalDate def) {
        try {
            return LocalDate.parse(text);
        } catch (RuntimeException e) {
            return def;
        }
    }
}
