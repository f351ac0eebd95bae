/*
 * Goes through the coupon screens as a guest and as the seeded user, reading rows as text with
 * their fields joined by "|". It covers the unused and expired pages, load-more on the store list,
 * a coupon's goods, and claiming in the coupon centre. The load-more test grows the server's state
 * before the screen opens so that the first page is full.
 */
package com.briterel.heshanghui.shop;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.activity.CouponActivity;
import com.briterel.heshanghui.activity.CouponProductListActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.MyCouponActivity;
import com.briterel.heshanghui.fragment.MyCouponFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.melneno.seaage.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons and a coupon's goods, coupon centre. */
public class CouponTest extends Screens {

    /** The list of the coupon page with this status (0 unused, 1 used, 2 expired). */
    private static RecyclerView page(MyCouponActivity a, int status) {
        // Each tab page is a MyCouponFragment told apart by its "status" argument. A page that has
        // not been created yet is not found, which throws.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCouponFragment && f.getArguments().getInt("status") == status) {
                return f.getView().findViewById(R.id.coupon_recycle);
            }
        }
        throw new AssertionError("no page " + status);
    }

    @Test
    public void myCouponsByStatusOpenTheirGoods() {
        login();
        MyCouponActivity a = start(MyCouponActivity.class);
        RecyclerView unused = page(a, 0);
        // The first row is a store group, with its name first and a coupon's condition and button
        // text after it.
        String row = rows(unused).get(0);
        assertTrue(row, row.startsWith("自营店") && row.contains("满99元可使用|立即使用"));
        ((TabLayout) a.findViewById(R.id.coupon_tab)).getTabAt(2).select();
        settle();
        String expired = String.join(",", rows(page(a, 2)));
        assertTrue(expired, expired.startsWith("山野茶庄") && expired.contains("满100元可使用|已经过期"));

        RecyclerView coupons = unused.getChildAt(0).findViewById(R.id.shopcartitem_recyclerview);
        // Reading the rows first lays out the nested coupon list, so that getChildAt(0) below has
        // a child.
        rows(coupons);
        coupons.getChildAt(0).findViewById(R.id.coupon_item_rl).performClick();
        Intent open = nextStarted(a);
        assertEquals(CouponProductListActivity.class.getName(), open.getComponent().getClassName());
        CouponProductListActivity goods = start(CouponProductListActivity.class, open);
        assertTrue(allText(goods), allText(goods).contains("以下商品可使用满99减10.0优惠券"));
        // The coupon's goods are expected in the order the server lists them.
        assertEquals(Arrays.asList("插电即用 全国通用 多人共享", "6.5英寸大屏 长续航", "30袋装 混合果仁", "柔软吸水"),
                names(goods, R.id.recycler));
    }

    /** With coupons of eleven stores, load-more adds the eleventh store to the ten of the first page. */
    @Test
    public void loadMoreAddsTheNextPageOfStores() {
        login();
        State st = server.state();
        // Ten copies of the first store and coupon template get store ids 100 to 109 and coupon
        // ids c0 to c9, each owned unused by the seed user. Together with the seeded coupon that
        // makes eleven stores, one more than the first page holds.
        for (int i = 0; i < 10; i++) {
            JsonObject store = st.stores.get(0).deepCopy();
            store.addProperty("_businessid", 100 + i);
            store.addProperty("_businessname", "店铺" + i);
            st.stores.add(store);
            JsonObject coupon = st.couponTemplates.get(0).deepCopy();
            coupon.addProperty("_couponid", "c" + i);
            coupon.addProperty("_businessid", 100 + i);
            st.couponTemplates.add(coupon);
            JsonObject owned = new JsonObject();
            owned.addProperty("couponId", "c" + i);
            owned.addProperty("status", 0);
            st.user(State.SEED_MOBILE).coupons.add(owned);
        }
        RecyclerView unused = page(start(MyCouponActivity.class), 0);
        assertEquals(10, rows(unused).size());
        ((SmartRefreshLayout) unused.getParent()).autoLoadMore();
        settle();
        List<String> stores = new ArrayList<>();
        // The store name is the first "|" field. Eleven names in total and eleven distinct ones
        // mean the second page added exactly one store and repeated none.
        for (String row : rows(unused)) stores.add(row.split("\\|")[0]);
        assertEquals(11, new HashSet<>(stores).size());
        assertEquals(11, stores.size());
    }

    @Test
    public void couponCentreNeedsLoginAndClaimsCoupons() {
        MainActivity guest = start(MainActivity.class);
        // The second home menu entry opens the coupon centre, but for a guest it opens login
        // instead.
        clickRow((RecyclerView) guest.findViewById(R.id.recycler_homemenu), 1);
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        login();
        MainActivity main = start(MainActivity.class);
        clickRow((RecyclerView) main.findViewById(R.id.recycler_homemenu), 1);
        CouponActivity centre = start(CouponActivity.class, nextStarted(main));
        RecyclerView list = centre.findViewById(R.id.coupon_recycle);
        List<String> shown = rows(list);
        assertEquals(3, shown.size());
        // The first coupon is already owned and shows use; the second can be claimed.
        assertTrue(shown.toString(), shown.get(0).contains("立即使用") && shown.get(1).contains("立即领取"));
        clickRow(list, 1);
        assertEquals("领取成功", lastToast());
        assertTrue(rows(list).get(1).contains("立即使用"));
        List<String> owned = new ArrayList<>();
        for (JsonObject c : server.state().user(State.SEED_MOBILE).coupons) owned.add(c.get("couponId").getAsString());
        // The claimed coupon "4" is added after the two the user already owned.
        assertEquals(Arrays.asList("2", "1", "4"), owned);
        // Once claimed, the same row opens the coupon's goods instead of claiming again.
        clickRow(list, 1);
        assertEquals(CouponProductListActivity.class.getName(), nextStarted(centre).getComponent().getClassName());
    }
}
