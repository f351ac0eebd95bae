/*
 * Drives the home screen, the search that leads into the goods list, that list's filters and
 * sorts, and the category tab, through helpers inherited from Screens. It asserts on the texts the
 * RecyclerViews and popups show. Each test starts its activities with start, and when one screen
 * opens another it passes on the Intent taken by nextStarted. After a pull to refresh or a popup
 * confirm, settle is called before rows are read. Some steps change server.state() between starts,
 * so later screens in the same test see the changed data, and the order of the three MainActivity
 * starts in the first test matters.
 */
package com.briterel.heshanghui.shop;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.activity.GoodsListActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.StoreActivity;
import com.melneno.seaage.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home page, search and goods list, categories. */
public class HomeTest extends Screens {

    @Test
    public void homeShowsMenuHotGoodsAndItsPopups() {
        MainActivity main = start(MainActivity.class);
        String home = allText(main);
        // The expected "热销推荐|数码|食品|家居" only matches when the strip's four type names come out side
        // by side, in that order, in the joined text.
        assertTrue(home, home.contains("领券中心") && home.contains("热销推荐|数码|食品|家居") && home.contains("随身WiFi"));
        // Row 0 of the hot list is left out of the comparison, and rows 1 to 6 must hold these six
        // names in this order, which is why the refresh below expects seven rows.
        assertEquals(Arrays.asList("口粮茶 100g", "插电即用 全国通用 多人共享", "30袋装 混合果仁", "西湖产区 当季新茶",
                "6.5英寸大屏 长续航", "柔软吸水"), names(main, R.id.home_recycler_hot_goods).subList(1, 7));
        advance(1500);
        assertTrue("popup ad", popup(main).findViewById(R.id.hpopup_img) != null);

        // a type of the strip lists its goods; a pull to refresh goes back to 热销推荐 with all goods
        clickRow((RecyclerView) main.findViewById(R.id.goos_tj_type_recycler), 2);
        assertEquals(Arrays.asList("口粮茶 100g", "30袋装 混合果仁", "西湖产区 当季新茶"), names(main, R.id.home_recycler_hot_goods).subList(1, 4));
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        // Seven rows again, the same count as before the type was chosen: row 0 plus the six
        // goods.
        assertEquals(7, rows(main, R.id.home_recycler_hot_goods).size());

        // the ad shown once is filtered out next time: the coupon popup comes instead; a newer version is offered first
        MainActivity again = start(MainActivity.class);
        advance(1500);
        assertTrue("coupon popup", popup(again).findViewById(R.id.hcoupon_recycler) != null);
        // The version is raised only after the second start, so that start still got the coupon
        // popup, and the third start shows text containing v9.9.9.
        server.state().setAppVersion(99, "9.9.9", false);
        MainActivity third = start(MainActivity.class);
        assertTrue(String.join("|", texts(popup(third))).contains("v9.9.9"));
    }

    @Test
    public void searchFromHomeListsMatchesSortsByPriceAndSwitchesToStores() {
        MainActivity main = start(MainActivity.class);
        // Tapping the title bar opens search, search then submits 茶, and the Intent this starts is
        // replayed into a GoodsListActivity.
        click(main, R.id.tv_titleRoot);
        search(main, "茶");
        GoodsListActivity list = start(GoodsListActivity.class, nextStarted(main));
        // Both goods containing 茶 come back, with the 西湖 tea first.
        assertEquals(Arrays.asList("西湖产区 当季新茶", "口粮茶 100g"), names(list, R.id.goods_list_recycler));
        // Each click on the price header flips the order, so the second click restores the order
        // the search first returned.
        click(list, R.id.goods_tv_Price);
        assertEquals(Arrays.asList("口粮茶 100g", "西湖产区 当季新茶"), names(list, R.id.goods_list_recycler));
        click(list, R.id.goods_tv_Price);
        assertEquals(Arrays.asList("西湖产区 当季新茶", "口粮茶 100g"), names(list, R.id.goods_list_recycler));

        click(list, R.id.goods_tv_store);
        RecyclerView stores = list.findViewById(R.id.goods_businesslist_recycler);
        assertTrue(rows(stores).toString(), rows(stores).get(0).startsWith("山野茶庄"));
        assertNotNull("4.5 shows half a fifth star", ((ImageView) stores.getChildAt(0).findViewById(R.id.store_img_star5)).getDrawable());
        // Store index 1 in server state is the one bound to row 0 here. Setting its _evaluate to
        // 1.0 and refreshing takes the drawable off the fifth star.
        server.state().stores.get(1).addProperty("_evaluate", 1.0);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        rows(stores);
        assertNull("the row bound again shows one star", ((ImageView) stores.getChildAt(0).findViewById(R.id.store_img_star5)).getDrawable());
        // The go button on the row opens StoreActivity with the store's name under businessName.
        stores.getChildAt(0).findViewById(R.id.item_tv_go).performClick();
        Intent store = nextStarted(list);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("山野茶庄", store.getStringExtra("businessName"));
    }

    @Test
    public void filterSelfRunAndEmptyResultsReachTheList() {
        // Opened directly with typeID "0" and type 0 rather than through search.
        GoodsListActivity list = start(GoodsListActivity.class, new Intent().putExtra("typeID", "0").putExtra("type", 0));
        click(list, R.id.goods_tv_self);
        // The self-run filter leaves four goods, and each row must mention 自营店.
        assertEquals(4, rows(list, R.id.goods_list_recycler).size());
        for (String r : rows(list, R.id.goods_list_recycler)) assertTrue(r, r.contains("自营店"));

        click(list, R.id.goods_tv_select);
        View rule = popup(list);
        ((EditText) rule.findViewById(R.id.rule_edt_price_min)).setText("100");
        rule.findViewById(R.id.rule_tv_sure).performClick();
        settle();
        assertEquals(Arrays.asList("插电即用 全国通用 多人共享", "6.5英寸大屏 长续航"), names(list, R.id.goods_list_recycler));

        click(list, R.id.search_head);
        search(list, "没有这种东西");
        // A search that matches nothing shows emptyview and hides the list itself.
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyview).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.goods_list_recycler).getVisibility());
    }

    @Test
    public void allGoodsSortSurvivesRefreshAndShortPageEndsPaging() {
        // typeID "2" with type 1 lists the three food goods.
        GoodsListActivity list = start(GoodsListActivity.class, new Intent().putExtra("typeID", "2").putExtra("type", 1));
        assertEquals(Arrays.asList("西湖产区 当季新茶", "口粮茶 100g", "30袋装 混合果仁"), names(list, R.id.goods_list_recycler));
        // Two price clicks are made before the refresh, and the refreshed list must keep the order
        // they chose.
        click(list, R.id.all_tv_Price);
        click(list, R.id.all_tv_Price);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Three goods make a short page, so paging is already marked done and autoLoadMore does
        // not start.
        assertTrue(refresh.isNoMoreData());
        assertFalse("a short page ends paging", refresh.autoLoadMore());
        refresh.autoRefresh();
        settle();
        assertEquals(Arrays.asList("西湖产区 当季新茶", "30袋装 混合果仁", "口粮茶 100g"), names(list, R.id.goods_list_recycler));
        // Sales and then synthesize: the last sort picked wins, and after the refresh the first
        // order returns.
        click(list, R.id.all_tv_sales);
        click(list, R.id.all_tv_synthesize);
        refresh.autoRefresh();
        settle();
        assertEquals(Arrays.asList("西湖产区 当季新茶", "口粮茶 100g", "30袋装 混合果仁"), names(list, R.id.goods_list_recycler));
    }

    @Test
    public void categoryTabBrowsesTypesAndSortsByPrice() {
        MainActivity main = start(MainActivity.class);
        // Tab 1 is the category tab, where the first category starts selected and shows one good.
        tab(main, 1);
        assertEquals(Arrays.asList("数码", "食品", "家居"), names(main, R.id.primary_classification_recycler));
        assertEquals(Arrays.asList("智能手机X1"), names(main, R.id.goods_recycler));
        // Row 1, 食品, swaps in its sub-types and the goods of the first of them.
        clickRow((RecyclerView) main.findViewById(R.id.primary_classification_recycler), 1);
        assertEquals(Arrays.asList("茶叶", "零食"), names(main, R.id.secondary_classification_recycler));
        assertEquals(Arrays.asList("明前龙井", "高山云雾绿茶"), names(main, R.id.goods_recycler));
        // One click on the price sort reverses the two teas.
        click(main, R.id.price_tv_sort);
        assertEquals(Arrays.asList("高山云雾绿茶", "明前龙井"), names(main, R.id.goods_recycler));
        // Row 1 of the sub-types, 零食, holds one good.
        clickRow((RecyclerView) main.findViewById(R.id.secondary_classification_recycler), 1);
        assertEquals(Arrays.asList("每日坚果礼盒"), names(main, R.id.goods_recycler));
    }
}
