/*
 * Answers shop requests of the NEW dialect from the in-memory State: register binds each route
 * name to a lambda that reads request parameters, works on the seeded products, stores,
 * categories, reviews and coupon templates, and returns JSON built with obj, with most lists paged
 * through page. Each user's changes (collected product ids, followed store ids, claimed coupons)
 * live in the lists on State.User, so they last until State.reset. The product list filter moves
 * each non-empty keyword to the front of searchWords, which SearchLogList then returns. A coupon
 * template counts as expired when its _usedatevalue2 text sorts before today's yyyy-MM-dd string.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.server.StandInServer.Dialect.NEW;
import static standin.server.StandInServer.Fail;
import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.page;

/** Home, ads, categories, product lists and detail, reviews list, collections, stores, follows, coupons. */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StandInServer s, State st) {
        coupons(s, st);
        s.on(NEW, "Home/Index20", r -> home(st, r));

        s.on(NEW, "System/AdPicList", r -> {
            JsonElement ads = st.seed.getAsJsonObject("adPics").get(r.s("AdType", "0"));
            return ads == null ? new JsonArray() : ads;
        });

        s.on(NEW, "Product/SearchLogList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String w : st.searchWords) out.add(obj("_searchname", w));
            return page(out, r);
        });

        s.on(NEW, "Product/ProductType", r -> {
            JsonArray tree = new JsonArray();
            for (JsonObject c : st.categories) {
                JsonObject parent = c.deepCopy();
                JsonElement children = parent.remove("List");
                tree.add(obj("ProductType", parent, "List", children));
            }
            return obj("ProductTypeJson", tree, "AdPic", st.seed.getAsJsonObject("home").get("CategoryAdPic"));
        });

        s.on(NEW, "Product/ProductList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : filter(st, r)) out.add(st.listItem(p));
            return page(out, r);
        });

        s.on(NEW, "Product/LikeProductList", r -> {
            List<JsonObject> all = new ArrayList<>(st.products);
            all.sort(Comparator.comparingInt((JsonObject p) -> -p.get("_showcount").getAsInt()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : all) out.add(st.listItem(p));
            return page(out, r);
        });

        s.on(NEW, "Product/ProductDetail", r -> detail(st, r));

        s.on(NEW, "Evaluate/EvaluateList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : st.reviews) if (e.get("_productid").getAsString().equals(r.s("ProductID"))) out.add(e);
            return page(out, r);
        });

        s.on(NEW, "Collect/CollectSave", r -> {
            State.User u = r.user();
            String id = r.s("ProductID");
            if (st.product(id) == null) throw new Fail("商品不存在");
            if (!u.collects.contains(id)) u.collects.add(0, id);
            return ok("收藏成功");
        });

        s.on(NEW, "Collect/CollectCancel", r -> {
            r.user().collects.remove(r.s("ProductID"));
            return ok("已取消收藏");
        });

        s.on(NEW, "Collect/CollectList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.user().collects) {
                JsonObject p = st.product(id);
                if (p != null) out.add(st.listItem(p));
            }
            return page(out, r);
        });

        s.on(NEW, "Business/BusinessList", r -> {
            List<JsonObject> out = new ArrayList<>();
            String key = r.s("Keyword");
            for (JsonObject b : st.stores) {
                // a store matches by its name or by a product of its own that matches
                boolean match = b.get("_businessname").getAsString().contains(key);
                for (JsonObject p : st.products) {
                    match |= p.get("_businessid").equals(b.get("_businessid"))
                            && (p.get("_productname").getAsString() + p.get("_vicename").getAsString()).contains(key);
                }
                if (match) out.add(st.business(b, true));
            }
            return page(out, r);
        });

        s.on(NEW, "Business/BusinessDetail", r -> {
            JsonObject b = store(st, r);
            int id = b.get("_businessid").getAsInt();
            State.User u = r.userOrNull();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject p : st.products) if (p.get("_businessid").getAsInt() == id) goods.add(st.listItem(p));
            JsonArray menu = new JsonArray();
            for (JsonObject t : storeTypes(st, id)) {
                JsonObject pt = t.getAsJsonObject("ProductType");
                menu.add(obj("_typeid", pt.get("_typeid"), "_typename", pt.get("_typename"), "_picpath", pt.get("_picpath"), "_menutype", 1));
            }
            return obj("Business", st.business(b, false), "IsFans", u != null && u.follows.contains(id) ? 1 : 0,
                    "ProductList", page(goods, r), "MenuList", menu,
                    "AdPicList", b.has("_adpics") ? b.get("_adpics") : new JsonArray());
        });

        s.on(NEW, "Business/Fans", r -> {
            State.User u = r.user();
            int id = store(st, r).get("_businessid").getAsInt();
            String msg;
            if (u.follows.contains(id)) {
                u.follows.remove(Integer.valueOf(id));
                msg = "取消关注成功";
            } else {
                u.follows.add(0, id);
                msg = "关注成功";
            }
            return ok(msg, msg);
        });

        s.on(NEW, "Business/MyBusinessList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int id : r.user().follows) out.add(st.business(st.store(id), true));
            return page(out, r);
        });

        s.on(NEW, "Business/TypeListNew", r -> storeTypes(st, store(st, r).get("_businessid").getAsInt()));

        s.on(NEW, "Coupon/MyCouponListNew", r -> {
            State.User u = r.user();
            int wanted = r.i("CouponStatus", 0);
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject owned : u.coupons) {
                JsonObject t = st.couponTemplate(owned.get("couponId").getAsString());
                if (t == null || couponStatus(owned, t) != wanted) continue;
                JsonObject store = st.store(t.get("_businessid").getAsInt());
                JsonObject group = null;
                for (JsonObject g : groups) {
                    if (g.getAsJsonObject("Bussiness").get("_businessid").equals(store.get("_businessid"))) group = g;
                }
                if (group == null) {
                    group = obj("Bussiness", obj("_businessid", store.get("_businessid"), "_businessname", store.get("_businessname"),
                            "_logpic", store.get("_logpic")), "CouponList", new JsonArray());
                    groups.add(group);
                }
                group.getAsJsonArray("CouponList").add(coupon(t, wanted, true));
            }
            return page(groups, r);
        });
    }

    /** Coupon centre, claiming, and the goods a coupon applies to. */
    private static void coupons(StandInServer s, State st) {
        s.on(NEW, "Coupon/CouponList", r -> {
            State.User u = r.userOrNull();
            JsonObject p = st.product(r.s("ProductID"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.couponTemplates) {
                if (expired(t) || p != null && !p.get("_businessid").equals(t.get("_businessid"))) continue;
                out.add(coupon(t, 0, u != null && owned(u, t) != null));
            }
            return page(out, r);
        });

        s.on(NEW, "Coupon/CouponGet", r -> {
            State.User u = r.user();
            JsonObject t = st.couponTemplate(r.s("CouponID"));
            if (t == null || expired(t)) throw new Fail("优惠券不存在或已过期");
            if (owned(u, t) != null) throw new Fail("您已领取过该优惠券");
            u.coupons.add(0, obj("couponId", t.get("_couponid").getAsString(), "status", 0));
            return ok("领取成功");
        });

        s.on(NEW, "Coupon/CouponProduct", r -> {
            JsonObject t = st.couponTemplate(r.s("CouponID"));
            if (t == null) throw new Fail("优惠券不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.products) if (p.get("_businessid").equals(t.get("_businessid"))) out.add(st.listItem(p));
            return page(out, r);
        });
    }

    /** HomeModel: types, hot goods of the chosen type (paged), banners, menu, ads, coupons to claim. */
    private static JsonObject home(State st, StandInServer.Req r) {
        JsonObject h = st.seed.getAsJsonObject("home").deepCopy();
        h.remove("CategoryAdPic");
        // the popup ad is left out once the app lists it as shown ("10,40,")
        if (java.util.Arrays.asList(r.s("FilterAdIDs").split(",")).contains(h.getAsJsonObject("AdPic").get("_adpicid").getAsString())) {
            h.remove("AdPic");
        }
        JsonArray types = new JsonArray();
        for (JsonObject c : st.categories) {
            types.add(obj("_typeid", c.get("_typeid"), "_typename", c.get("_typename"), "_picpath", c.get("_picpath")));
        }
        String type = r.s("ProductType", "0");
        List<JsonObject> hot = new ArrayList<>();
        List<JsonObject> rem = new ArrayList<>();
        for (JsonObject p : st.products) {
            if (type.equals("0") || type.isEmpty() || type.equals(parentType(st, p.get("_typeid").getAsString()))) hot.add(st.listItem(p));
            if (p.get("_isrecommend").getAsInt() == 1) rem.add(st.listItem(p));
        }
        hot.sort(Comparator.comparingInt((JsonObject p) -> -p.get("_showcount").getAsInt()));
        State.User u = r.userOrNull();
        JsonArray coupons = new JsonArray();
        for (JsonObject t : st.couponTemplates) {
            if (!expired(t) && (u == null || owned(u, t) == null)) coupons.add(coupon(t, 0, false));
        }
        h.add("ProductTypeList", types);
        h.add("HotProductList", StandInServer.arr(page(hot, r)));
        h.add("RemProductList", StandInServer.arr(rem));
        h.add("SecKillJsonList", new JsonArray());
        h.add("CouponList", coupons);
        h.addProperty("MsgCount", u == null ? 0 : u.messages.size() - u.messagesRead);
        h.addProperty("CartCount", u == null ? 0 : OrderRoutes.cartCount(u));
        return h;
    }

    /** ProductDetailModel: the seed product plus pictures, store, reviews, coupons and the user's marks. */
    private static JsonObject detail(State st, StandInServer.Req r) {
        JsonObject p = st.product(r.s("ProductID"));
        if (p == null) throw new Fail("商品不存在或已下架");
        State.User u = r.userOrNull();
        JsonObject d = p.deepCopy();
        JsonArray pics = new JsonArray();
        for (JsonElement pic : d.remove("_pics").getAsJsonArray()) pics.add(obj("_picpath", pic));
        d.add("_productpic", pics);
        d.addProperty("_productid", p.get("_productid").getAsString());
        d.add("_business", st.business(st.store(p.get("_businessid").getAsInt()), true));
        JsonArray evaluate = new JsonArray();
        int count = 0;
        for (JsonObject e : st.reviews) {
            if (!e.get("_productid").getAsString().equals(d.get("_productid").getAsString())) continue;
            if (count++ < 2) evaluate.add(e);
        }
        d.add("_evaluate", evaluate);
        d.addProperty("_evaluatecount", count);
        JsonArray coupons = new JsonArray();
        for (JsonObject t : st.couponTemplates) {
            if (t.get("_businessid").equals(p.get("_businessid")) && !expired(t)) {
                coupons.add(coupon(t, 0, u != null && owned(u, t) != null));
            }
        }
        d.add("_coupon", coupons);
        d.addProperty("_iscollect", u != null && u.collects.contains(d.get("_productid").getAsString()) ? 1 : 0);
        d.addProperty("_isvip", u == null ? 0 : u.isVip);
        d.addProperty("_content", st.host + "System/ProductContent?id=" + d.get("_productid").getAsString());
        return d;
    }

    /** Products matching the list filters, sorted as asked. */
    private static List<JsonObject> filter(State st, StandInServer.Req r) {
        String keyword = r.s("Keyword");
        String type = r.s("TypeID", "0");
        String parent = r.s("ParentTypeID", "0");
        int business = r.i("BusinessID", 0);
        double min = r.d("PriceMin", 0);
        double max = r.d("PriceMax", 0);
        JsonObject coupon = st.couponTemplate(r.s("CouponID"));
        if (!keyword.isEmpty()) {
            st.searchWords.remove(keyword);
            st.searchWords.add(0, keyword);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.products) {
            String t = p.get("_typeid").getAsString();
            double price = p.get("_price").getAsDouble();
            if (!keyword.isEmpty() && !(p.get("_productname").getAsString() + p.get("_vicename").getAsString()).contains(keyword)) continue;
            if (!type.equals("0") && !type.isEmpty() && !type.equals(t) && !type.equals(parentType(st, t))) continue;
            if (!parent.equals("0") && !parent.isEmpty() && !parent.equals(parentType(st, t))) continue;
            if (business > 0 && p.get("_businessid").getAsInt() != business) continue;
            if (coupon != null && !coupon.get("_businessid").equals(p.get("_businessid"))) continue;
            if (r.i("IsHot", 0) == 1 && p.get("_ishot").getAsInt() != 1) continue;
            if (r.i("IsRecommend", 0) == 1 && p.get("_isrecommend").getAsInt() != 1) continue;
            if (r.i("IsStock", 0) == 1 && stock(p) <= 0) continue;
            if (min > 0 && price < min || max > 0 && price > max) continue;
            out.add(p);
        }
        Comparator<JsonObject> order = null;
        int byPrice = r.i("OrderByPrice", 0);
        int byCount = r.i("OrderByCount", 0);
        int isNew = r.i("IsNew", 0);
        if (byPrice > 0) order = Comparator.comparingDouble(p -> (byPrice == 1 ? 1 : -1) * p.get("_price").getAsDouble());
        else if (byCount > 0) order = Comparator.comparingInt(p -> (byCount == 2 ? 1 : -1) * p.get("_showcount").getAsInt());
        else if (isNew > 0) {
            order = Comparator.comparing((JsonObject p) -> p.get("_createdate").getAsString());
            if (isNew == 1) order = order.reversed();
        }
        if (order != null) out.sort(order);
        return out;
    }

    static int stock(JsonObject p) {
        int qty = 0;
        for (JsonObject sku : State.list(p.get("_skulist"))) qty += sku.get("_qty").getAsInt();
        return qty;
    }

    static String parentType(State st, String typeId) {
        for (JsonObject c : st.categories) {
            if (c.get("_typeid").getAsString().equals(typeId)) return typeId;
            for (JsonObject child : State.list(c.get("List"))) {
                if (child.get("_typeid").getAsString().equals(typeId)) return c.get("_typeid").getAsString();
            }
        }
        return "";
    }

    /** StoreCategoryModel list: the store's top categories with the sub categories its goods use. */
    private static List<JsonObject> storeTypes(State st, int storeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.categories) {
            JsonArray children = new JsonArray();
            for (JsonObject child : State.list(c.get("List"))) {
                for (JsonObject p : st.products) {
                    if (p.get("_businessid").getAsInt() == storeId && p.get("_typeid").equals(child.get("_typeid"))) {
                        children.add(child);
                        break;
                    }
                }
            }
            if (children.size() > 0) {
                out.add(obj("ProductType", obj("_typeid", c.get("_typeid"), "_typename", c.get("_typename"), "_picpath", c.get("_picpath")),
                        "List", children));
            }
        }
        return out;
    }

    private static JsonObject store(State st, StandInServer.Req r) {
        JsonObject b = st.store(r.i("BusinessID", -1));
        if (b == null) throw new Fail("店铺不存在");
        return b;
    }

    // ------------------------------------------------------------------ coupons (shared with orders)

    /** CouponListModel: the template with its status and the "use / used / expired" texts. */
    static JsonObject coupon(JsonObject t, int status, boolean owned) {
        JsonObject c = t.deepCopy();
        c.addProperty("_status", status);
        c.addProperty("_statusvalue", status == 0 ? (owned ? "立即使用" : "立即领取") : status == 1 ? "已经使用" : "已经过期");
        c.addProperty("_isget", owned ? 1 : 0);
        return c;
    }

    static boolean expired(JsonObject t) {
        return t.get("_usedatevalue2").getAsString().compareTo(State.today()) < 0;
    }

    /** 0 unused, 1 used, 2 expired. */
    static int couponStatus(JsonObject owned, JsonObject t) {
        if (owned.get("status").getAsInt() == 1) return 1;
        return expired(t) ? 2 : 0;
    }

    /** The user's copy of a coupon template, or null. */
    static JsonObject owned(State.User u, JsonObject t) {
        for (JsonObject c : u.coupons) if (c.get("couponId").getAsString().equals(t.get("_couponid").getAsString())) return c;
        return null;
    }
}
