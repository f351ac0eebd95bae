package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * GET answers that are not endpoints: the web pages the app opens in WebActivity (texts from the
 * seed's "pages"), the VIP pages (their links are the ones WebActivity intercepts), the web
 * real-name form of a card, product descriptions, pictures, uploads and the update package.
 */
final class Pages {

    /** A 1x1 grey PNG for every seeded picture. */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c+YMAATMAmU5mmUsAAAAAElFTkSuQmCC");

    private Pages() {
    }

    static void serve(HttpExchange ex, String path, String rawQuery, State st) throws IOException {
        Map<String, String> q = query(rawQuery);
        String key = path.toLowerCase(Locale.ROOT);
        if (key.startsWith("img/")) {
            StandInServer.send(ex, 200, "image/png", PIXEL);
        } else if (key.startsWith("upload/") && st.uploads.containsKey(path.substring(7))) {
            StandInServer.send(ex, 200, "application/octet-stream", st.uploads.get(path.substring(7)));
        } else if (key.startsWith("download/")) {
            StandInServer.send(ex, 200, "application/vnd.android.package-archive", "stand-in update package".getBytes(StandardCharsets.UTF_8));
        } else if (key.equals("vip/vippage")) {
            State.User u = customer(st, q.get("customerid"));
            if (u == null) {
                html(ex, 200, "开通会员", "<p>请先登录</p>");
                return;
            }
            String id = MemberRoutes.vipOrder(st, u);
            String pay = st.host + "vip/Pay?OrderID=" + id + "&PayWay=";
            html(ex, 200, "开通会员", "<p>金卡会员 ￥" + st.seed.get("vipPrice").getAsString() + "/年，购物享会员价。</p>"
                    + "<p><a href=\"" + pay + "1\">支付宝支付</a></p><p><a href=\"" + pay + "2\">微信支付</a></p>"
                    + "<p><a href=\"" + st.host + "vip/AutoPay\">支付宝连续包年</a></p>");
        } else if (key.equals("vip/vipindex")) {
            State.User u = customer(st, q.get("customerid"));
            html(ex, 200, "会员中心", u == null ? "<p>请先登录</p>" : u.isVip == 1
                    ? "<p>" + u.nickName + "，您是金卡会员，有效期至" + u.vipValidity + "。</p><p><a href=\"" + st.host + "Couponlist\">领取会员优惠券</a></p>"
                    : "<p>" + u.nickName + "，您还不是会员。</p><p><a href=\"" + st.host + "vip/vippage?customerid=" + u.id + "\">开通会员</a></p>");
        } else if (key.equals("system/cardshiming")) {
            cardRealName(ex, st, q);
        } else if (key.equals("system/productcontent")) {
            JsonObject p = st.product(q.getOrDefault("id", ""));
            html(ex, p == null ? 404 : 200, "商品详情", p == null ? "<p>商品不存在</p>"
                    : "<h3>" + p.get("_productname").getAsString() + "</h3><p>" + p.get("_vicename").getAsString() + "</p>");
        } else if (st.seed.getAsJsonObject("pages").has(key)) {
            JsonObject page = st.seed.getAsJsonObject("pages").getAsJsonObject(key);
            html(ex, 200, page.get("title").getAsString(), page.get("body").getAsString().replace("{host}", st.host));
        } else {
            html(ex, 404, "页面不存在", "<p>" + path + "</p>");
        }
    }

    /** The card's web real-name form; submitting it (name, idNum) real-names the card. */
    private static void cardRealName(HttpExchange ex, State st, Map<String, String> q) throws IOException {
        State.Card c = st.card(q.getOrDefault("no", ""));
        if (c == null) {
            html(ex, 404, "实名认证", "<p>流量卡不存在</p>");
        } else if (c.realName) {
            html(ex, 200, "实名认证", "<p>" + c.no + " 已实名</p>");
        } else if (q.containsKey("name")) {
            String name = q.get("name").trim();
            String idNum = q.getOrDefault("idNum", "").trim();
            if (name.isEmpty() || !idNum.matches("\\d{17}[\\dXx]")) {
                html(ex, 200, "实名认证", "<p>姓名或身份证号码有误</p>");
                return;
            }
            c.realName = true;
            c.realNameName = name;
            c.realNameId = idNum;
            html(ex, 200, "实名认证", "<p>" + c.no + " 实名成功</p>");
        } else {
            html(ex, 200, "实名认证", "<form method=\"get\"><input type=\"hidden\" name=\"no\" value=\"" + c.no + "\">"
                    + "<p>姓名 <input name=\"name\"></p><p>身份证号 <input name=\"idNum\"></p><p><button>提交</button></p></form>");
        }
    }

    private static State.User customer(State st, String id) {
        for (State.User u : st.users) if (u.id.equals(id)) return u;
        return null;
    }

    private static void html(HttpExchange ex, int code, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        StandInServer.send(ex, code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq).toLowerCase(Locale.ROOT).equals("customerid") ? "customerid" : pair.substring(0, eq),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
