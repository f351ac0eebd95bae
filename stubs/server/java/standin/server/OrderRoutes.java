package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.Dialect.NEW;
import static standin.server.StandInServer.Fail;
import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.page;

/** Cart, order confirmation, orders and their payment, addresses, reviews, returns, logistics. */
final class OrderRoutes {

    /** Beans per yuan, smallest usable amount, and the share of the goods total beans may pay. */
    static final int SCORE_RATIO = 100;
    static final int SCORE_START = 100;
    static final double SCORE_SHARE = 0.1;

    static final String[] STATUS_TEXT = {"已取消", "待付款", "待发货", "待收货", "待评价", "已完成"};

    private OrderRoutes() {
    }

    static void register(StandInServer s, State st) {
        // ---------------------------------------------------------------- cart
        s.on(NEW, "Cart/CartCount", r -> {
            State.User u = r.userOrNull();
            return u == null ? 0 : cartCount(u);
        });

        s.on(NEW, "Cart/AddCart", r -> {
            State.User u = r.user();
            JsonObject sku = st.sku(r.s("SkuID"));
            int count = Math.max(1, r.i("Count", 1));
            if (sku == null) throw new Fail("请选择商品规格");
            JsonObject line = cartLine(u, sku.get("_skuid").getAsString());
            int total = count + (line == null ? 0 : line.get("_count").getAsInt());
            if (total > sku.get("_qty").getAsInt()) throw new Fail("库存不足");
            if (line == null) u.cart.add(0, obj("_cartid", String.valueOf(st.nextId()), "_skuid", sku.get("_skuid").getAsString(), "_count", total));
            else line.addProperty("_count", total);
            return ok("加入购物车成功");
        });

        s.on(NEW, "Cart/CartList", r -> {
            State.User u = r.user();
            Map<Integer, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject line : u.cart) {
                JsonObject sku = st.sku(line.get("_skuid").getAsString());
                if (sku == null) continue;
                JsonObject p = st.productOfSku(sku.get("_skuid").getAsString());
                int storeId = p.get("_businessid").getAsInt();
                JsonObject g = groups.computeIfAbsent(storeId, id -> obj("Business", st.business(st.store(id), false), "CartList", new JsonArray()));
                JsonObject item = detailLine(p, sku, line.get("_count").getAsInt());
                item.addProperty("_cartid", line.get("_cartid").getAsString());
                item.addProperty("_count", line.get("_count").getAsInt());
                item.addProperty("_qty", sku.get("_qty").getAsInt());
                g.getAsJsonArray("CartList").add(item);
            }
            return new ArrayList<>(groups.values());
        });

        s.on(NEW, "Cart/CartEdit", r -> {
            State.User u = r.user();
            JsonObject line = cartLineById(u, r.s("CartID"));
            if (line == null) throw new Fail("购物车商品不存在");
            int count = r.i("Count", 1);
            if (count < 1) throw new Fail("数量不能小于1");
            if (count > st.sku(line.get("_skuid").getAsString()).get("_qty").getAsInt()) throw new Fail("库存不足");
            line.addProperty("_count", count);
            return ok("修改成功");
        });

        s.on(NEW, "Cart/CartDel", r -> {
            State.User u = r.user();
            String ids = r.s("CartIDs", r.s("CartID"));
            int before = u.cart.size();
            for (String id : ids.split(",")) u.cart.removeIf(l -> l.get("_cartid").getAsString().equals(id.trim()));
            if (before == u.cart.size()) throw new Fail("请选择要删除的商品");
            return ok("删除成功");
        });

        // ---------------------------------------------------------------- orders
        s.on(NEW, "Order/OrderComNew", r -> confirm(st, r.user(), r));

        s.on(NEW, "Order/OrderSave", r -> {
            State.User u = r.user();
            JsonObject c = confirm(st, u, r);
            if (c.get("Address").isJsonNull()) throw new Fail("请选择收货地址");
            JsonObject o = makeOrder(st, u, State.list(c.get("ProductList")), c.getAsJsonObject("Address"));
            o.addProperty("_remark", r.s("Remark"));
            o.addProperty("_couponamount", c.get("CouponAmount").getAsDouble());
            o.addProperty("_scoreamount", c.get("ScoreAmount").getAsDouble());
            o.addProperty("_score", c.get("UseScore").getAsInt());
            o.addProperty("_couponid", c.get("CouponID").getAsString());
            o.addProperty("_payamount", c.get("PayAmount").getAsDouble());
            o.addProperty("_amount", c.get("PayAmount").getAsDouble());
            for (JsonObject line : State.list(c.get("ProductList"))) {
                JsonObject sku = st.sku(line.get("_skuid").getAsString());
                sku.addProperty("_qty", sku.get("_qty").getAsInt() - line.get("_qty").getAsInt());
            }
            // Lines bought from the cart carry their CartID; buying at once leaves the cart alone.
            for (JsonObject want : State.list(r.body().get("Sku"))) {
                if (want.has("CartID")) u.cart.removeIf(l -> l.get("_cartid").getAsString().equals(want.get("CartID").getAsString()));
            }
            JsonObject used = ownedCoupon(st, u, o.get("_couponid").getAsString());
            if (used != null) used.addProperty("status", 1);
            if (o.get("_score").getAsInt() > 0) st.addScore(u, -o.get("_score").getAsInt(), "订单抵扣");
            u.orders.add(0, o);
            return ok("下单成功", obj("OrderID", o.get("_orderid").getAsString(), "MainOrderID", o.get("_orderid").getAsString(),
                    "OrderNo", o.get("_orderno").getAsString(), "PayAmount", o.get("_payamount").getAsDouble()));
        });

        s.on(NEW, "Order/OrderList", r -> {
            State.User u = r.user();
            int wanted = r.i("OrderStatus", r.i("Status", r.i("page", 0)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : u.orders) if (wanted == 0 || status(o) == wanted) out.add(o);
            return page(out, r);
        });

        s.on(NEW, "Order/OrderDetail", r -> order(r.user(), r.s("OrderID")));

        s.on(NEW, "Order/OrderCancel", r -> {
            State.User u = r.user();
            JsonObject o = order(u, r.s("OrderID"));
            if (status(o) != 1) throw new Fail("该订单不能取消");
            setStatus(o, -1);
            for (JsonObject line : State.list(o.get("OrderDetail"))) {
                JsonObject sku = st.sku(line.get("_skuid").getAsString());
                if (sku != null) sku.addProperty("_qty", sku.get("_qty").getAsInt() + Integer.parseInt(line.get("_qty").getAsString()));
            }
            JsonObject used = ownedCoupon(st, u, o.get("_couponid").getAsString());
            if (used != null) used.addProperty("status", 0);
            if (o.get("_score").getAsInt() > 0) st.addScore(u, o.get("_score").getAsInt(), "取消订单退回");
            return ok("订单已取消");
        });

        s.on(NEW, "Order/OrderConfirm", r -> {
            State.User u = r.user();
            JsonObject o = order(u, r.s("OrderID"));
            if (status(o) != 3) throw new Fail("该订单不能确认收货");
            setStatus(o, 4);
            o.addProperty("_receivedatevalue", State.now());
            int beans = (int) o.get("_payamount").getAsDouble();
            if (beans > 0) st.addScore(u, beans, "购物奖励");
            State.User parent = st.user(u.parentMobile);
            if (parent != null) {
                double profit = State.round2(o.get("_payamount").getAsDouble() * 0.05);
                parent.amount = State.round2(parent.amount + profit);
                parent.profitLog.add(0, obj("_CustomerName", u.nickName, "_CreateDateVaule", State.now(), "_amount", profit,
                        "_logstatus", 1, "_orderid", o.get("_orderid").getAsString(), "_mobile", u.mobile));
            }
            return ok("已确认收货");
        });

        s.on(NEW, "Order/OrderExpress", r -> express(order(r.user(), r.s("OrderID"))));

        // VIP orders ("V...") and shop orders share the app's payment call.
        s.on(NEW, "Order/AppPayNew", r -> {
            State.User u = r.user();
            String id = r.s("OrderID", r.s("MainOrderID"));
            int payType = r.i("PayType", 1);
            if (id.startsWith("V")) return MemberRoutes.prepayVip(st, u, id, payType);
            JsonObject o = order(u, id);
            if (status(o) != 1) throw new Fail("该订单无需支付");
            return st.prepay(u, "order", o.get("_orderid").getAsString(), o.get("_payamount").getAsDouble(), payType, "商城订单" + o.get("_orderno").getAsString());
        });

        // ---------------------------------------------------------------- addresses
        s.on(NEW, "Address/AddressList", r -> r.user().addresses);

        s.on(NEW, "Address/CityList", r -> {
            String parent = r.s("ParentID", r.s("CityID", r.s("PID", "0")));
            List<JsonObject> level = State.list(st.seed.get("regions"));
            if (!parent.equals("0") && !parent.isEmpty()) {
                JsonObject node = st.region(State.list(st.seed.get("regions")), parent);
                level = node == null ? new ArrayList<>() : State.list(node.get("List"));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : level) out.add(obj("_city_id", c.get("_city_id"), "_city_name", c.get("_city_name")));
            return out;
        });

        s.on(NEW, "Address/EditAddress", r -> {
            State.User u = r.user();
            String id = r.s("AddressID", "0");
            JsonObject a = address(u, id);
            if (a == null && !id.equals("0") && !id.isEmpty()) throw new Fail("地址不存在");
            String contact = r.need("Contact", "联系人姓名");
            String mobile = r.need("Mobile", "联系人电话");
            String detail = r.need("AdrDetail", "详细地址");
            if (a == null) {
                if (r.s("Area").isEmpty()) throw new Fail("请选择区域");
                a = obj("_addressid", String.valueOf(st.nextId()), "_isdefault", u.addresses.isEmpty() ? "1" : "0");
                u.addresses.add(0, a);
            }
            a.addProperty("_contact", contact);
            a.addProperty("_mobile", mobile);
            a.addProperty("_adrdetail", detail);
            a.addProperty("_postcode", r.s("PostCode"));
            for (String level : new String[]{"Province", "City", "Area"}) {
                String value = r.s(level);
                if (value.isEmpty()) continue;
                String key = "_" + level.toLowerCase();
                a.addProperty(key, value);
                a.addProperty(key + "_name", st.regionName(value, r.s(level + "Name", value)));
            }
            if (r.i("IsDefault", 0) == 1) makeDefault(u, a);
            return ok("保存成功");
        });

        s.on(NEW, "Address/DelAddress", r -> {
            State.User u = r.user();
            JsonObject a = address(u, r.s("AddressID"));
            if (a == null) throw new Fail("地址不存在");
            u.addresses.remove(a);
            if (a.get("_isdefault").getAsString().equals("1") && !u.addresses.isEmpty()) makeDefault(u, u.addresses.get(0));
            return ok("删除成功");
        });

        s.on(NEW, "Address/DefaultAddress", r -> {
            State.User u = r.user();
            JsonObject a = address(u, r.s("AddressID"));
            if (a == null) throw new Fail("地址不存在");
            makeDefault(u, a);
            return ok("设置成功");
        });

        // ---------------------------------------------------------------- reviews
        s.on(NEW, "Evaluate/EvaluateSave", r -> {
            State.User u = r.user();
            JsonObject o = order(u, r.s("OrderID"));
            if (status(o) != 4) throw new Fail("该订单不能评价");
            JsonObject line = null;
            for (JsonObject l : State.list(o.get("OrderDetail"))) {
                if (l.get("_skuid").getAsString().equals(r.s("SkuID")) || line == null && l.get("_productid").getAsString().equals(r.s("ProductID"))) line = l;
            }
            if (line == null) throw new Fail("订单中没有该商品");
            if (line.get("_isevaluate").getAsInt() == 1) throw new Fail("该商品已评价");
            String content = r.s("Content");
            String star = String.valueOf(Math.max(1, Math.min(5, r.i("Star", 5))));
            List<String> pics = st.saveUploads(r.files.get("File"));
            line.addProperty("_isevaluate", 1);
            line.getAsJsonArray("_evaluate").add(obj("_star", star, "_content", content, "_pics", pics));
            st.reviews.add(0, obj("_productid", line.get("_productid").getAsString(), "_customername", u.nickName,
                    "_customerpic", u.headPic, "_content", content, "_star", star, "_createdatevalue", State.now(),
                    "_pics", pics));
            boolean all = true;
            for (JsonObject l : State.list(o.get("OrderDetail"))) all &= l.get("_isevaluate").getAsInt() == 1;
            if (all) setStatus(o, 5);
            return ok("评价成功");
        });

        // ---------------------------------------------------------------- returns
        s.on(NEW, "Return/ReturnOrder", r -> {
            JsonObject o = order(r.user(), r.s("OrderID"));
            return obj("OrderDetail", o.get("OrderDetail"), "OrderID", o.get("_orderid"), "_payamount", o.get("_payamount"),
                    "_expressamount", o.get("_expressamount"));
        });

        s.on(NEW, "Return/ReturnOrderSave", r -> saveReturn(st, r.user(), r));

        s.on(NEW, "Return/ReturnOrderList", r -> {
            String orderId = r.s("OrderID");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ret : r.user().returns) {
                if (orderId.isEmpty() || ret.getAsJsonObject("ReturnOrder").get("_orderid").getAsString().equals(orderId)) out.add(ret);
            }
            return page(out, r);
        });

        s.on(NEW, "Return/ReturnExpress", r -> {
            State.User u = r.user();
            JsonObject ret = null;
            for (JsonObject x : u.returns) {
                if (x.getAsJsonObject("ReturnOrder").get("_returnid").getAsString().equals(r.s("ReturnOrderID"))) ret = x.getAsJsonObject("ReturnOrder");
            }
            if (ret == null) throw new Fail("退货单不存在");
            if (ret.get("_returnstatus").getAsInt() != 1 || ret.get("_returnmethod").getAsInt() != 3) throw new Fail("该退货单无需寄回");
            ret.addProperty("_expressname", r.need("ExpressName", "快递公司"));
            ret.addProperty("_expresscode", r.need("ExpressCode", "快递单号"));
            ret.addProperty("_expresstype", r.s("ExpressType"));
            ret.addProperty("_returndatevalue", State.now());
            return ok("提交成功");
        });

        s.on(NEW, "Return/ExpressCompany", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : State.list(st.seed.get("expressCompanies"))) {
                if (c.get("_expressname").getAsString().contains(r.s("Keyword"))) out.add(c);
            }
            return page(out, r);
        });
    }

    // ------------------------------------------------------------------ confirmation

    /**
     * OrderConfirmModel for the SKUs in the JSON body ({"Sku":[{"SkuID","Count"}]}) with the chosen
     * AddressID, CouponID and Score (beans); also carries the amounts OrderSave stores.
     */
    static JsonObject confirm(State st, State.User u, StandInServer.Req r) {
        JsonElement skus = r.body().get("Sku");
        if (skus == null && !r.s("Sku").isEmpty()) skus = JsonParser.parseString(r.s("Sku"));
        if (skus == null || !skus.isJsonArray() || skus.getAsJsonArray().size() == 0) throw new Fail("请选择要购买的商品");
        List<JsonObject> lines = new ArrayList<>();
        Map<Integer, Double> storeTotals = new LinkedHashMap<>();
        double total = 0;
        for (JsonElement e : skus.getAsJsonArray()) {
            JsonObject want = e.getAsJsonObject();
            JsonObject sku = st.sku(want.get("SkuID").getAsString());
            int count = want.has("Count") ? want.get("Count").getAsInt() : 1;
            if (sku == null) throw new Fail("商品已下架");
            if (count < 1 || count > sku.get("_qty").getAsInt()) throw new Fail("库存不足");
            JsonObject p = st.productOfSku(sku.get("_skuid").getAsString());
            lines.add(detailLine(p, sku, count));
            double sum = sku.get("_price").getAsDouble() * count;
            storeTotals.merge(p.get("_businessid").getAsInt(), sum, Double::sum);
            total += sum;
        }
        double freight = 0;
        for (Map.Entry<Integer, Double> e : storeTotals.entrySet()) {
            JsonObject store = st.store(e.getKey());
            if (e.getValue() < store.get("_freelimit").getAsDouble()) freight += store.get("_freight").getAsDouble();
        }
        JsonArray usable = new JsonArray();
        JsonObject chosen = null;
        for (JsonObject c : u.coupons) {
            JsonObject t = st.couponTemplate(c.get("couponId").getAsString());
            Double storeTotal = t == null ? null : storeTotals.get(t.get("_businessid").getAsInt());
            if (storeTotal == null || ShopRoutes.couponStatus(c, t) != 0) continue;
            if (t.get("_usertype").getAsInt() != 1 && storeTotal < t.get("_needamount").getAsDouble()) continue;
            usable.add(ShopRoutes.coupon(t, 0, true));
            if (t.get("_couponid").getAsString().equals(r.s("CouponID"))) chosen = t;
        }
        if (!r.s("CouponID").isEmpty() && !r.s("CouponID").equals("0") && chosen == null) throw new Fail("该优惠券不可用");
        double couponAmount = chosen == null ? 0 : Math.min(total, chosen.get("_amount").getAsDouble());
        int maxScore = (int) Math.min(u.score, Math.floor(total * SCORE_SHARE) * SCORE_RATIO);
        int useScore = Math.max(0, r.i("Score", 0));
        if (useScore > 0 && useScore < SCORE_START) throw new Fail("金豆满" + SCORE_START + "才可使用");
        if (useScore > maxScore) throw new Fail("本单最多可用" + maxScore + "金豆");
        double scoreAmount = useScore / (double) SCORE_RATIO;
        JsonObject address = address(u, r.s("AddressID"));
        if (address == null) for (JsonObject a : u.addresses) if (a.get("_isdefault").getAsString().equals("1")) address = a;
        if (address == null && !u.addresses.isEmpty()) address = u.addresses.get(0);
        JsonObject c = obj("ProductList", lines, "CouponList", usable, "ProductAmount", State.round2(total),
                "ExpressAmount", State.round2(freight), "Score", u.score, "MaxScore", maxScore, "ScoreRatio", SCORE_RATIO,
                "ScoreStart", SCORE_START, "CouponID", chosen == null ? "0" : chosen.get("_couponid").getAsString(),
                "CouponAmount", State.round2(couponAmount), "UseScore", useScore, "ScoreAmount", State.round2(scoreAmount),
                "PayAmount", State.round2(Math.max(0.01, total + freight - couponAmount - scoreAmount)),
                "TotalAmount", State.round2(total), "Freight", State.round2(freight), "UserScore", u.score);
        c.add("Address", address);
        return c;
    }

    /** OrderDetailModel for a SKU and count. */
    static JsonObject detailLine(JsonObject p, JsonObject sku, int count) {
        return obj("_productid", p.get("_productid").getAsString(), "_skuid", sku.get("_skuid").getAsString(),
                "_productname", p.get("_productname"), "_skuname", sku.get("_skuname"), "_productpic", sku.get("_picpath"),
                "_price", sku.get("_price"), "_qty", String.valueOf(count), "_returnqty", "0", "_isevaluate", 0,
                "_evaluate", new JsonArray());
    }

    /** A new order (status 1, to pay) for the lines, shipped to the address. */
    static JsonObject makeOrder(State st, State.User u, List<JsonObject> lines, JsonObject address) {
        int id = st.nextId();
        double total = 0;
        for (JsonObject l : lines) {
            l.addProperty("_detailid", String.valueOf(st.nextId()));
            total += l.get("_price").getAsDouble() * Integer.parseInt(l.get("_qty").getAsString());
        }
        JsonObject store = st.store(st.product(lines.get(0).get("_productid").getAsString()).get("_businessid").getAsInt());
        double freight = total < store.get("_freelimit").getAsDouble() ? store.get("_freight").getAsDouble() : 0;
        JsonObject o = obj("_orderid", String.valueOf(id), "_orderno", "DD" + State.today().replace("-", "") + id,
                "_businessid", store.get("_businessid"), "_businessname", store.get("_businessname"), "_logpic", store.get("_logpic"),
                "_productamount", State.round2(total), "_expressamount", freight, "_scoreamount", 0, "_score", 0,
                "_couponamount", 0, "_couponid", "0", "_payamount", State.round2(total + freight), "_amount", State.round2(total + freight),
                "_paytype", 0, "_returncount", 0, "_remark", "",
                "_createdatevalue", State.now(), "_paydatevalue", "", "_paytypevalue", "", "_expressname", "", "_expresscode", "",
                "_contact", address.get("_contact"), "_mobile", address.get("_mobile"), "_returnvalue", "",
                "_address", address.get("_province_name").getAsString() + address.get("_city_name").getAsString()
                        + address.get("_area_name").getAsString() + address.get("_adrdetail").getAsString(),
                "OrderDetail", lines);
        setStatus(o, 1);
        return o;
    }

    /** Builds a seeded order ({"lines":[{"sku","count"}],"status"}) for a seed user. */
    static void seedOrder(State st, State.User u, JsonObject seed) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject l : State.list(seed.get("lines"))) {
            JsonObject sku = st.sku(l.get("sku").getAsString());
            lines.add(detailLine(st.productOfSku(l.get("sku").getAsString()), sku, l.get("count").getAsInt()));
        }
        JsonObject o = makeOrder(st, u, lines, u.addresses.get(0));
        int status = seed.get("status").getAsInt();
        if (status >= 2) markPaid(st, u, o, 1);
        if (status >= 3) {
            o.addProperty("_shipdatevalue", State.now());
            o.addProperty("_expressname", "顺丰速运");
            o.addProperty("_expresscode", "SF" + (100000000 + st.nextId()));
        }
        setStatus(o, status);
        u.orders.add(0, o);
    }

    /** Payment done (called by {@link State#pay}). */
    static void markPaid(State st, State.User u, String orderId, int payType) {
        if (u == null) return;
        for (JsonObject o : u.orders) if (o.get("_orderid").getAsString().equals(orderId) && status(o) == 1) markPaid(st, u, o, payType);
    }

    private static void markPaid(State st, State.User u, JsonObject o, int payType) {
        setStatus(o, 2);
        o.addProperty("_paydatevalue", State.now());
        o.addProperty("_paytype", payType);
        o.addProperty("_paytypevalue", payType == 2 ? "微信支付" : "支付宝");
        JsonArray products = new JsonArray();
        for (JsonObject l : State.list(o.get("OrderDetail"))) {
            products.add(obj("_picpath", l.get("_productpic"), "_productname", l.get("_productname"), "_skuname", l.get("_skuname")));
        }
        st.addMessage(u, "订单支付成功", "您的订单" + o.get("_orderno").getAsString() + "已支付，商家将尽快发货。", products);
    }

    static int status(JsonObject o) {
        return o.get("_orderstatus").getAsInt();
    }

    static void setStatus(JsonObject o, int status) {
        o.addProperty("_orderstatus", status);
        o.addProperty("_orderstatusvalue", STATUS_TEXT[Math.max(0, status)]);
    }

    static JsonObject order(State.User u, String id) {
        for (JsonObject o : u.orders) {
            if (o.get("_orderid").getAsString().equals(id) || o.get("_orderno").getAsString().equals(id)) return o;
        }
        throw new Fail("订单不存在");
    }

    /** ExpressModel: the order's timeline; no company before it ships. */
    private static JsonObject express(JsonObject o) {
        List<JsonObject> list = new ArrayList<>();
        if (o.has("_receivedatevalue")) list.add(obj("time", o.get("_receivedatevalue"), "status", "已签收，感谢使用"));
        if (status(o) >= 3) list.add(obj("time", o.get("_shipdatevalue"), "status", "商家已发货，" + o.get("_expressname").getAsString() + " " + o.get("_expresscode").getAsString()));
        if (!o.get("_paydatevalue").getAsString().isEmpty()) list.add(obj("time", o.get("_paydatevalue"), "status", "订单已支付，等待商家发货"));
        list.add(obj("time", o.get("_createdatevalue"), "status", "订单已提交"));
        return obj("expName", status(o) >= 3 ? o.get("_expressname").getAsString() : null, "list", list);
    }

    // ------------------------------------------------------------------ returns

    /**
     * Saves a refund/return for order lines. Lines come as ReturnOrderSaveDetailJson
     * ([{DetailId, ReturnQty}], in the JSON body or as a JSON text parameter). The stand-in merchant
     * agrees at once: a refund without goods is refunded (status 2); a return with goods (method 3)
     * is agreed (status 1) and waits for the parcel's number.
     */
    private static Object saveReturn(State st, State.User u, StandInServer.Req r) {
        JsonObject o = order(u, r.s("OrderID"));
        if (status(o) < 2) throw new Fail("该订单不能申请退款");
        JsonElement details = r.body().get("ReturnOrderSaveDetailJson");
        if (details == null && !r.s("ReturnOrderSaveDetailJson").isEmpty()) details = JsonParser.parseString(r.s("ReturnOrderSaveDetailJson"));
        if (details == null || !details.isJsonArray() || details.getAsJsonArray().size() == 0) throw new Fail("请选择需要退款的商品");
        JsonArray returned = new JsonArray();
        double amount = 0;
        for (JsonElement e : details.getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            JsonObject line = null;
            for (JsonObject l : State.list(o.get("OrderDetail"))) if (l.get("_detailid").getAsString().equals(d.get("DetailId").getAsString())) line = l;
            if (line == null) throw new Fail("订单中没有该商品");
            int qty = d.has("ReturnQty") ? d.get("ReturnQty").getAsInt() : 1;
            int left = Integer.parseInt(line.get("_qty").getAsString()) - Integer.parseInt(line.get("_returnqty").getAsString());
            if (qty < 1 || qty > left) throw new Fail("不能超过购买的个数");
            line.addProperty("_returnqty", String.valueOf(Integer.parseInt(line.get("_returnqty").getAsString()) + qty));
            amount += line.get("_price").getAsDouble() * qty;
            returned.add(obj("_detailid", line.get("_detailid"), "_picpath", line.get("_productpic"), "_productname", line.get("_productname"),
                    "_skuname", line.get("_skuname"), "_price", line.get("_price"), "_qty", String.valueOf(qty)));
        }
        int method = r.i("ReturnMethod", r.i("ReturnType", status(o) == 2 ? 1 : 3));
        double apply = r.d("Amount", r.d("ApplyAmount", amount));
        if (apply > o.get("_payamount").getAsDouble()) throw new Fail("退款金额不能超过实付金额");
        String id = String.valueOf(st.nextId());
        JsonObject ret = obj("_returnid", id, "_returnno", "TH" + State.today().replace("-", "") + id, "_orderid", o.get("_orderid"),
                "_applyamount", State.round2(apply), "_returnamount", State.round2(apply), "_reason", r.s("Reason", "其他"),
                "_remark", r.s("Remark"), "_returnmethod", method, "_returnstatus", method == 3 ? 1 : 2,
                "_returnvalue", method == 3 ? "商家已同意退货退款" : "退款成功", "_createdatevalue", State.now(),
                "_auditdatevalue", State.now(), "_returndatevalue", method == 3 ? "" : State.now(), "_expresscode", "", "_expressname", "",
                "_pics", st.saveUploads(r.files.get("File")));
        u.returns.add(0, obj("ReturnOrder", ret, "ReturnDetail", returned));
        o.addProperty("_returnvalue", method == 3 ? "退货退款中" : "退款成功");
        o.addProperty("_returncount", o.get("_returncount").getAsInt() + 1);
        return ok("退货申请成功，我们将尽快处理");
    }

    // ------------------------------------------------------------------ helpers

    static int cartCount(State.User u) {
        int n = 0;
        for (JsonObject l : u.cart) n += l.get("_count").getAsInt();
        return n;
    }

    private static JsonObject cartLine(State.User u, String skuId) {
        for (JsonObject l : u.cart) if (l.get("_skuid").getAsString().equals(skuId)) return l;
        return null;
    }

    private static JsonObject cartLineById(State.User u, String cartId) {
        for (JsonObject l : u.cart) if (l.get("_cartid").getAsString().equals(cartId)) return l;
        return null;
    }

    private static JsonObject ownedCoupon(State st, State.User u, String couponId) {
        JsonObject t = st.couponTemplate(couponId);
        return t == null ? null : ShopRoutes.owned(u, t);
    }

    private static JsonObject address(State.User u, String id) {
        for (JsonObject a : u.addresses) if (a.get("_addressid").getAsString().equals(id)) return a;
        return null;
    }

    private static void makeDefault(State.User u, JsonObject a) {
        for (JsonObject x : u.addresses) x.addProperty("_isdefault", x == a ? "1" : "0");
    }
}
