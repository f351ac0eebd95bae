/*
 * Exercises the product page, its SKU popup, favourites and the reviews list against the seed
 * user's favourites on the server. `collects` reads the server state fresh on every call, so
 * changes made on screen show up at once, and new favourites are expected at the front. A guest's
 * collect or coupon attempt leads to the login screen and changes nothing; logging in reloads the
 * open page, after which collecting works.
 */
package com.briterel.heshanghui.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.activity.CollectActivity;
import com.briterel.heshanghui.activity.EvaluateListActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.melneno.seaage.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Product page, favourites. */
public class ProductTest extends Screens {

    /**
     * Ids of the seed user's favourites, in the order the server keeps them.
     */
    private static List<String> collects() {
        return server.state().user(State.SEED_MOBILE).collects;
    }

    @Test
    public void productPageShowsDetailSpecsReviewsAndCollects() {
        login();
        MainActivity main = start(MainActivity.class);
        // The third hot-goods row; collecting from the page it opens adds id 1.
        clickRow((RecyclerView) main.findViewById(R.id.home_recycler_hot_goods), 2);
        ProductDetailActivity d = start(ProductDetailActivity.class, nextStarted(main));
        String page = allText(d);
        // Each string must appear somewhere on the page; the failure message carries the whole
        // page text.
        for (String s : new String[]{"4G随身WiFi", "￥199", "满99减10", "直减5", "产品评价(2)", "信号很好，出差必备", "自营店"}) {
            assertTrue(s + " in " + page, page.contains(s));
        }
        click(d, R.id.product_ll_norms);
        View sku = popup(d);
        // Choosing the second spec updates price and stock shown in the popup.
        clickRow((RecyclerView) sku.findViewById(R.id.sku_recycler), 1);
        String chosen = String.join("|", texts(sku));
        assertTrue(chosen, chosen.contains("￥229") && chosen.contains("库存20件"));
        sku.findViewById(R.id.sku_close).performClick();

        click(d, R.id.tv_collect);
        assertEquals("收藏成功", lastToast());
        // Collecting puts 1 ahead of the seeded 3; collecting again removes it.
        assertEquals(Arrays.asList("1", "3"), collects());
        click(d, R.id.tv_collect);
        assertEquals(Arrays.asList("3"), collects());

        click(d, R.id.product_goAll);
        EvaluateListActivity reviews = start(EvaluateListActivity.class, nextStarted(d));
        assertEquals(Arrays.asList("李**", "王**"), names(reviews, R.id.recycler));
    }

    @Test
    public void guestsAreSentToLogInThenThePageReloads() {
        ProductDetailActivity d = start(ProductDetailActivity.class, new Intent().putExtra("productId", "4"));
        click(d, R.id.tv_collect);
        assertEquals(LoginActivity.class.getName(), nextStarted(d).getComponent().getClassName());
        click(d, R.id.product_tv_getcoupon);
        rows((RecyclerView) popup(d).findViewById(R.id.pcoupon_recycler));
        ((RecyclerView) popup(d).findViewById(R.id.pcoupon_recycler)).getChildAt(0).findViewById(R.id.item_pcoupon_get).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(d).getComponent().getClassName());
        // Neither guest action changed the favourites.
        assertEquals(Arrays.asList("3"), collects());

        // logging in reloads the open page: the store's goods are listed once, and collecting now works
        login();
        // Lets the reload triggered by logging in run to completion.
        settle();
        // The store's goods list shows two rows after the reload.
        assertEquals(2, rows(d, R.id.product_recycler).size());
        click(d, R.id.tv_collect);
        assertEquals(Arrays.asList("4", "3"), collects());
        assertEquals("收藏成功", lastToast());
    }

    @Test
    public void favouritesListAndCancel() {
        login();
        CollectActivity c = start(CollectActivity.class);
        // The only seeded favourite is listed by its name.
        assertEquals(Arrays.asList("西湖产区 当季新茶"), names(c, R.id.collect_recycler));
        // The right title-bar button turns on edit mode, where rows show a delete control.
        click(c, R.id.titlebar_tv_right);
        RecyclerView list = c.findViewById(R.id.collect_recycler);
        rows(list);
        list.getChildAt(0).findViewById(R.id.item_moment_delete).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(collects().isEmpty());
        // Once the last favourite is gone, the empty view is shown.
        assertEquals(View.VISIBLE, c.findViewById(R.id.emptyview).getVisibility());
    }
}
