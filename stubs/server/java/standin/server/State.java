package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static standin.server.StandInServer.GSON;
import static standin.server.StandInServer.obj;

/**
 * In-memory state of the stand-in server: the catalogue read from {@code standin/seed.json}
 * ({@code {host}} in it becomes the server's base address) and everything users change.
 * Public members are for tests, which may also act as the payment and merchant side
 * ({@link #pay}, {@link #ship}).
 */
public final class State {

    /** The seeded user's phone number and password (typed in the app as is). */
    public static final String SEED_MOBILE = "13800138000";
    public static final String SEED_PASSWORD = "123456";

    /** A user and everything that belongs to them. Field names are the seed's keys. */
    public static final class User {
        public String id;
        public String mobile;
        /** MD5 of "TPSHOP" + password, as the app sends it (compared without case). */
        public String password = "";
        public String nickName = "";
        public String headPic = "";
        public String sex = "";
        public String qqOpenId = "";
        public String wxOpenId = "";
        public String dyOpenId = "";
        public String clientId = "";
        public String parentMobile = "";
        public String levelValue = "普通用户";
        public int isVip;
        public String vipValidity = "";
        public int score;
        public double amount;
        public int isMessage = 1;
        public int messagesRead;
        public List<JsonObject> cart = new ArrayList<>();
        public List<JsonObject> addresses = new ArrayList<>();
        public List<String> collects = new ArrayList<>();
        public List<Integer> follows = new ArrayList<>();
        public List<JsonObject> orders = new ArrayList<>();
        public List<JsonObject> returns = new ArrayList<>();
        public List<JsonObject> coupons = new ArrayList<>();
        public List<String> signDays = new ArrayList<>();
        public List<JsonObject> scoreLog = new ArrayList<>();
        public List<JsonObject> profitLog = new ArrayList<>();
        public List<JsonObject> withdrawals = new ArrayList<>();
        public List<JsonObject> messages = new ArrayList<>();
        /** Rental orders (id, title, amount, paid), paid through Order/FlowOrderZuPay. */
        public List<JsonObject> rentOrders = new ArrayList<>();
        public List<String> cards = new ArrayList<>();
        public List<String> devices = new ArrayList<>();
        public Map<String, Integer> adClicks = new HashMap<>();
    }

    /** A data card (type 0 old card, 1 "Ec" card, 2 sea card). Field names are the seed's keys. */
    public static final class Card {
        public String no;
        public String id;
        public int type;
        public String iccid = "";
        public String isp = "中国移动";
        public String password = "123456";
        public double balance;
        /** 0 normal, 2 stopped. */
        public int status;
        public boolean realName;
        public String realNameName = "";
        public String realNameId = "";
        public boolean agreement = true;
        public boolean popupPending = true;
        public boolean boundToDevice = true;
        /** Sea cards: packages are bought from the stored balance (else paid for directly). */
        public boolean yucun = true;
        /** China Mobile card locked to its device: moved by a replacement SIM (补卡), not by unbinding. */
        public boolean yidong;
        public double totalMb;
        public double usedMb;
        public double nextMb;
        public List<JsonObject> history = new ArrayList<>();
        public List<JsonObject> packages = new ArrayList<>();
    }

    final String host;
    final JsonObject seed;
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Payment orders by out_trade_no: kind, ref, amount, paid. */
    final Map<String, JsonObject> payOrders = new LinkedHashMap<>();
    /** VIP orders made by the VIP page, by id ("V..."). */
    final Map<String, JsonObject> vipOrders = new LinkedHashMap<>();
    /** Replacement-SIM applications, newest first. */
    final List<JsonObject> recards = new ArrayList<>();
    final List<JsonObject> categories = new ArrayList<>();
    final List<JsonObject> products = new ArrayList<>();
    public final List<JsonObject> stores = new ArrayList<>();
    public final List<JsonObject> couponTemplates = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>();
    final List<String> searchWords = new ArrayList<>();
    JsonObject appVersion;
    private int nextId = 1000;
    private final Random random = new Random();

    State(String host) {
        this.host = host;
        seed = loadSeed(host);
        reset();
    }

    /** Back to the seeded state (tests call it before each test). */
    public synchronized void reset() {
        for (java.util.Collection<?> c : List.of(users, categories, products, stores, couponTemplates, reviews,
                searchWords, recards)) {
            c.clear();
        }
        for (Map<?, ?> m : List.of(tokens, codes, cards, uploads, payOrders, vipOrders)) m.clear();
        nextId = 1000;
        JsonObject seed = this.seed.deepCopy();
        categories.addAll(list(seed.get("categories")));
        products.addAll(list(seed.get("products")));
        stores.addAll(list(seed.get("stores")));
        couponTemplates.addAll(list(seed.get("coupons")));
        reviews.addAll(list(seed.get("reviews")));
        for (JsonElement w : seed.getAsJsonArray("searchWords")) searchWords.add(w.getAsString());
        appVersion = seed.getAsJsonObject("appVersion");
        for (JsonElement c : seed.getAsJsonArray("cards")) {
            Card card = GSON.fromJson(c, Card.class);
            cards.put(card.no, card);
        }
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject raw = u.getAsJsonObject();
            JsonElement seededOrders = raw.remove("orders");
            User user = GSON.fromJson(raw, User.class);
            user.password = md5("TPSHOP" + user.password);
            users.add(user);
            if (seededOrders != null) {
                for (JsonObject o : list(seededOrders)) OrderRoutes.seedOrder(this, user, o);
            }
        }
    }

    private static JsonObject loadSeed(String host) {
        try (InputStream in = State.class.getClassLoader().getResourceAsStream("standin/seed.json")) {
            if (in == null) throw new IllegalStateException("standin/seed.json is not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", host);
            return GSON.fromJson(text, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<JsonObject> list(JsonElement array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ------------------------------------------------------------------ test hooks

    /** The last SMS code sent to this number for this FormType, or null. */
    public String codeFor(String mobile, int formType) {
        return codes.get(mobile + "|" + formType);
    }

    /** Same for codes kept under a word: "lotml" (sea-card real-name), "sms" (SendMessage). */
    public String codeFor(String mobile, String kind) {
        return codes.get(mobile + "|" + kind);
    }

    /** The user with this phone number, or null. */
    public User user(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** A card by number, or null. */
    public Card card(String no) {
        return cards.get(no);
    }

    /** Acts as the payment service: marks a payment order paid and applies it. False if unknown or already paid. */
    public synchronized boolean pay(String outTradeNo) {
        JsonObject po = payOrders.get(outTradeNo);
        if (po == null || po.get("paid").getAsBoolean()) return false;
        po.addProperty("paid", true);
        String kind = po.get("kind").getAsString();
        String ref = po.get("ref").getAsString();
        double amount = po.get("amount").getAsDouble();
        User u = user(po.get("mobile").getAsString());
        switch (kind) {
            case "order":
                OrderRoutes.markPaid(this, u, ref, po.get("payType").getAsInt());
                break;
            case "vip":
                MemberRoutes.markVipPaid(this, u, ref);
                break;
            case "rent":
                MemberRoutes.rentOrder(u, ref).addProperty("paid", true);
                break;
            case "card":
                CardRoutes.markTopUpPaid(this, card(ref), amount);
                break;
            case "merge":
                CardRoutes.markMergePaid(this, card(ref), po);
                break;
            case "recard":
                CardRoutes.markRecardPaid(this, ref);
                break;
            default:
                break;
        }
        return true;
    }

    /** Acts as the merchant: ships a paid order (status 2 to 3). */
    public synchronized boolean ship(String orderId) {
        for (User u : users) {
            for (JsonObject o : u.orders) {
                if (o.get("_orderid").getAsString().equals(orderId) && OrderRoutes.status(o) == 2) {
                    OrderRoutes.setStatus(o, 3);
                    o.addProperty("_shipdatevalue", now());
                    o.addProperty("_expressname", "顺丰速运");
                    o.addProperty("_expresscode", "SF" + (100000000 + nextId()));
                    return true;
                }
            }
        }
        return false;
    }

    /** The payment orders made so far (out_trade_no to kind/ref/amount/paid). */
    public synchronized Map<String, JsonObject> payOrders() {
        return new LinkedHashMap<>(payOrders);
    }

    /** Sets the version the update check offers. */
    public synchronized void setAppVersion(int versionCode, String versionName, boolean forced) {
        appVersion.addProperty("_versioncode", versionCode);
        appVersion.addProperty("_versionname", versionName);
        appVersion.addProperty("_isstrong", forced ? 1 : 0);
    }

    // ------------------------------------------------------------------ users

    User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Hands out a new token for the user. */
    String login(User u) {
        String token = md5(u.id + ":" + System.nanoTime() + ":" + random.nextInt());
        tokens.put(token, u);
        return token;
    }

    /** The LoginModel the app stores. */
    JsonObject loginModel(User u) {
        return obj("LoginToken", login(u), "CustomerID", Integer.parseInt(u.id), "Mobile", u.mobile,
                "NickName", u.nickName, "HeadPic", u.headPic, "QQOpenID", u.qqOpenId, "WXOpenID", u.wxOpenId,
                "DYOpenID", u.dyOpenId);
    }

    User newUser(String mobile, String passwordHash) {
        User u = new User();
        u.id = String.valueOf(nextId());
        u.mobile = mobile;
        u.password = passwordHash;
        u.nickName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.headPic = host + "img/avatar.png";
        u.messages.add(obj("_title", "欢迎加入", "_content", "注册成功，祝您购物愉快！", "_createdatevalue", now(),
                "_orderdetail", new JsonArray()));
        users.add(u);
        return u;
    }

    void removeUser(User u) {
        users.remove(u);
        tokens.values().removeIf(x -> x == u);
    }

    /** Stores a code for this number and FormType and "sends" it (printed to the console). */
    String sendCode(String mobile, String formType) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile + "|" + formType, code);
        System.out.println("[stand-in SMS] " + mobile + " FormType " + formType + ": " + code);
        return code;
    }

    /** Checks and uses up a code; fails with the message the user sees. */
    void checkCode(String mobile, String formType, String pin) {
        String code = codes.get(mobile + "|" + formType);
        if (code == null) throw new StandInServer.Fail("请先获取验证码");
        if (!code.equals(pin)) throw new StandInServer.Fail("验证码错误");
        codes.remove(mobile + "|" + formType);
    }

    void addScore(User u, int score, String from) {
        u.score += score;
        u.scoreLog.add(0, obj("_logfromvalue", from, "_logtype", score >= 0 ? 1 : 2, "_score", Math.abs(score),
                "_createdatevalue", now()));
    }

    void addMessage(User u, String title, String content, JsonArray products) {
        u.messages.add(0, obj("_title", title, "_content", content, "_createdatevalue", now(), "_orderdetail",
                products == null ? new JsonArray() : products));
    }

    // ------------------------------------------------------------------ catalogue

    JsonObject product(String id) {
        for (JsonObject p : products) if (p.get("_productid").getAsString().equals(id)) return p;
        return null;
    }

    /** The SKU with this id (its product is {@link #productOfSku}). */
    JsonObject sku(String skuId) {
        JsonObject p = productOfSku(skuId);
        if (p == null) return null;
        for (JsonObject s : list(p.get("_skulist"))) if (s.get("_skuid").getAsString().equals(skuId)) return s;
        return null;
    }

    JsonObject productOfSku(String skuId) {
        for (JsonObject p : products) {
            for (JsonObject s : list(p.get("_skulist"))) if (s.get("_skuid").getAsString().equals(skuId)) return p;
        }
        return null;
    }

    JsonObject store(int id) {
        for (JsonObject s : stores) if (s.get("_businessid").getAsInt() == id) return s;
        return null;
    }

    JsonObject couponTemplate(String id) {
        for (JsonObject c : couponTemplates) if (c.get("_couponid").getAsString().equals(id)) return c;
        return null;
    }

    /** A region node (province, city or area) anywhere in the tree, or null. */
    JsonObject region(List<JsonObject> level, String id) {
        for (JsonObject c : level) {
            if (c.get("_city_id").getAsString().equals(id)) return c;
            JsonObject found = region(list(c.get("List")), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The name of a region id, or the fallback when the id is not in the seed. */
    String regionName(String id, String fallback) {
        JsonObject node = region(list(seed.get("regions")), id);
        return node == null ? fallback : node.get("_city_name").getAsString();
    }

    /** A product as the list models read it (ProductList, HomeGoodsModel, LikeProductModel). */
    JsonObject listItem(JsonObject p) {
        JsonObject store = store(p.get("_businessid").getAsInt());
        JsonObject o = obj("_productid", p.get("_productid").getAsString(), "_productname", p.get("_productname"),
                "_vicename", p.get("_vicename"), "_picpath", p.get("_picpath"), "_price", p.get("_price"),
                "_oprice", p.get("_oprice"), "_showcount", p.get("_showcount"), "_businessid", p.get("_businessid"),
                "_businessname", store.get("_businessname"), "_isseckill", p.get("_isseckill"),
                "_newcustomer", p.get("_newcustomer"), "_activitytags", new JsonArray());
        o.addProperty("_productpic", p.get("_picpath").getAsString());
        return o;
    }

    /** A store as BusinessModel (fans counted from the users following it). */
    JsonObject business(JsonObject s, boolean withProducts) {
        JsonObject o = s.deepCopy();
        int id = s.get("_businessid").getAsInt();
        int fans = s.get("_fansbase").getAsInt();
        for (User u : users) if (u.follows.contains(id)) fans++;
        o.remove("_fansbase");
        o.addProperty("_fans", String.valueOf(fans));
        if (withProducts) {
            JsonArray list = new JsonArray();
            for (JsonObject p : products) {
                if (p.get("_businessid").getAsInt() == id && list.size() < 4) list.add(listItem(p));
            }
            o.add("_productlist", list);
        }
        return o;
    }

    // ------------------------------------------------------------------ payments

    /**
     * Makes a payment order and returns what the app hands to the payment SDK: the Alipay order
     * string (payType 1) or the WeChat prepay fields (payType 2).
     */
    Object prepay(User u, String kind, String ref, double amount, int payType, String subject) {
        if (amount <= 0) throw new StandInServer.Fail("支付金额错误");
        String outTradeNo = "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId();
        payOrders.put(outTradeNo, obj("kind", kind, "ref", ref, "amount", amount, "paid", false,
                "mobile", u == null ? "" : u.mobile, "payType", payType, "subject", subject));
        return prepayPayload(outTradeNo);
    }

    /** The payment order made last (to note what it pays for). */
    JsonObject lastPayOrder() {
        JsonObject last = null;
        for (JsonObject po : payOrders.values()) last = po;
        return last;
    }

    /** The Alipay order string or WeChat fields for an existing payment order. */
    Object prepayPayload(String outTradeNo) {
        JsonObject po = payOrders.get(outTradeNo);
        String amount = String.format("%.2f", po.get("amount").getAsDouble());
        if (po.get("payType").getAsInt() == 2) {
            String nonce = md5(outTradeNo).substring(0, 16);
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            String prepayId = "wx" + outTradeNo;
            return obj("appid", "wxstandin0000000", "partnerid", "1900000109", "prepayid", prepayId,
                    "Package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
                    "sign", md5("prepayid=" + prepayId + "&noncestr=" + nonce + "&timestamp=" + ts));
        }
        String biz = "{\"out_trade_no\":\"" + outTradeNo + "\",\"total_amount\":\"" + amount + "\",\"subject\":\""
                + po.get("subject").getAsString() + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String unsigned = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&out_trade_no=" + outTradeNo + "&sign_type=RSA2&timestamp=" + now() + "&version=1.0";
        return unsigned + "&sign=" + md5(unsigned);
    }

    // ------------------------------------------------------------------ helpers

    int nextId() {
        return ++nextId;
    }

    String saveUpload(StandInServer.Upload u) {
        String name = nextId() + (u.fileName.contains(".") ? u.fileName.substring(u.fileName.lastIndexOf('.')) : ".jpg");
        uploads.put(name, u.bytes);
        return host + "upload/" + name;
    }

    /** The uploads a request carried under a part name (none when absent). */
    List<String> saveUploads(List<StandInServer.Upload> parts) {
        List<String> urls = new ArrayList<>();
        if (parts != null) for (StandInServer.Upload p : parts) urls.add(saveUpload(p));
        return urls;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02X", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
