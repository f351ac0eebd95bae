/*
 * Exercises store pages for a guest and for a logged-in user. The flows covered are following from
 * the store header, sorting the store's goods, opening a goods list from its category tree, the
 * store info page, and the followed-stores list with delete. follows() reads the seed user's
 * follow ids straight from server state, so the checks cover what the server stored as well as
 * what the screen shows.
 */
package com.briterel.heshanghui.shop;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.MyAttentionStoreActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.briterel.heshanghui.activity.StoreActivity;
import com.briterel.heshanghui.activity.StoreInfoActivity;
import com.melneno.seaage.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Store pages and following, followed stores. */
public class StoreTest extends Screens {

    /**
     * Ids of the stores the seed user follows, read from server state rather than from the screen.
     */
    private static List<Integer> follows() {
        return server.state().user(State.SEED_MOBILE).follows;
    }

    private static String text(StoreActivity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void storeFromProductFollowsAndShowsGoodsCategoriesAndInfo() {
        StoreActivity guest = start(StoreActivity.class, new Intent().putExtra("StoreID", 1));
        // A guest who taps follow is sent to LoginActivity instead of following.
        click(guest, R.id.store_focus);
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        login();
        ProductDetailActivity d = start(ProductDetailActivity.class, new Intent().putExtra("productId", "1"));
        // The product's store button passes the store's name, and the resulting Intent is started
        // as it is.
        click(d, R.id.tv_store);
        Intent open = nextStarted(d);
        assertEquals("自营店", open.getStringExtra("businessName"));
        StoreActivity s = start(StoreActivity.class, open);
        assertEquals("自营店", text(s, R.id.store_name));
        assertTrue(allText(s), allText(s).contains("插电即用 全国通用 多人共享"));
        // The seed user already follows store 2, shown as 山野茶庄 in the followed list. Following
        // this store, id 1, makes the list [1, 2] and raises its fans to 121.
        click(s, R.id.store_focus);
        assertEquals("已关注", text(s, R.id.store_focus));
        assertEquals("121", text(s, R.id.store_fans));
        assertEquals(Arrays.asList(1, 2), follows());

        click(s, R.id.rbtn_store_all);
        // One click on the price header gives this order of the store's four goods.
        click(s, R.id.all_tv_Price);
        assertEquals(Arrays.asList("柔软吸水", "30袋装 混合果仁", "插电即用 全国通用 多人共享", "6.5英寸大屏 长续航"),
                names(s, R.id.recycler_storeshop));
        click(s, R.id.rbtn_store_category);
        RecyclerView cats = s.findViewById(R.id.recycler_categroy);
        assertEquals(Arrays.asList("数码", "食品", "家居"), names(s, R.id.recycler_categroy));
        // Row 0 of the categories is 数码. Tapping row 1 of its inner sub-type list opens a goods
        // list that holds one good.
        clickRow((RecyclerView) cats.getChildAt(0).findViewById(R.id.recycler_categroyitem), 1);
        GoodsListActivity goods = start(GoodsListActivity.class, nextStarted(s));
        assertEquals(Arrays.asList("插电即用 全国通用 多人共享"), names(goods, R.id.goods_list_recycler));

        // Tapping the store name opens StoreInfoActivity, whose text shows the followed state, 121
        // fans and a 98.0% rating.
        click(s, R.id.store_name);
        StoreInfoActivity info = start(StoreInfoActivity.class, nextStarted(s));
        String shown = allText(info);
        assertTrue(shown, shown.contains("已关注|自营店|粉丝数 |121|好评率|98.0%"));
        // On the info page this button unfollows: store 1 leaves the list and the fans drop back
        // to 120.
        click(info, R.id.product_tv_collect);
        assertEquals(Arrays.asList(2), follows());
        assertTrue(allText(info), allText(info).contains("关注|自营店|粉丝数 |120"));

        // type 2 opens the store straight on the category tab, with its list visible.
        StoreActivity byCategory = start(StoreActivity.class, new Intent().putExtra("StoreID", 1).putExtra("type", 2));
        assertTrue(((RadioButton) byCategory.findViewById(R.id.rbtn_store_category)).isChecked());
        assertTrue(byCategory.findViewById(R.id.recycler_categroy).isShown());
    }

    @Test
    public void followedStoresListAndUnfollow() {
        login();
        MyAttentionStoreActivity m = start(MyAttentionStoreActivity.class);
        assertTrue(allText(m), allText(m).contains("共关注1个店铺|山野茶庄"));
        // After the title bar's right button is tapped, row 0's delete button removes the only
        // followed store on the server, and the empty view appears.
        click(m, R.id.titlebar_tv_right);
        RecyclerView list = m.findViewById(R.id.attention_recycler);
        rows(list);
        list.getChildAt(0).findViewById(R.id.item_tv_delete).performClick();
        settle();
        assertTrue(follows().isEmpty());
        assertEquals(android.view.View.VISIBLE, m.findViewById(R.id.emptyview).getVisibility());
    }
}
