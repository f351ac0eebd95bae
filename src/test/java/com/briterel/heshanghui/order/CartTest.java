/*
 * Adds two products to the cart from their product pages, then works the cart tab: badge count,
 * listing, total after select-all, lowering a count, deleting a row and going to checkout. Product
 * 4 is added with one plus tap (quantity 2) and product 5 with none (quantity 1), which is where
 * the badge of 3 comes from. The badge and total are read after each step, so they must follow
 * every cart change.
 */
package com.briterel.heshanghui.order;

import android.content.Intent;
import android.content.DialogInterface;

import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.OrderConfirmActivity;
import com.briterel.heshanghui.activity.ProductDetailActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.melneno.seaage.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Add to cart from the product page, then the cart tab: badge, list, total, count, delete, checkout. */
public class CartTest extends OrderTestBase {

    /**
     * Opens the product page, taps add, presses plus on the SKU popup the given number of times
     * and confirms; `settle` lets the add request finish before the next step.
     */
    private static void addToCart(String productId, int plus) {
        ProductDetailActivity p = start(ProductDetailActivity.class, new Intent().putExtra("productId", productId));
        click(p, R.id.btn_add);
        for (int i = 0; i < plus; i++) popup().findViewById(R.id.sku_plus).performClick();
        popup().findViewById(R.id.sku_sure).performClick();
        settle();
    }

    @Test
    public void addTwoItemsThenManageTheCartTab() {
        login();
        MainActivity main = start(MainActivity.class);
        addToCart("4", 1);
        addToCart("5", 0);
        CommonTabLayout tabs = main.findViewById(R.id.commonTablayout);
        assertEquals("3", tabs.getMsgView(2).getText().toString());

        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        settle();
        String shown = allText(main);
        assertTrue(shown, shown.contains("高山云雾绿茶") && shown.contains("每日坚果礼盒"));
        click(main, R.id.shopcart_selectAll);
        // Worked totals: 205.00 with both selected; one fewer tea gives 147.00, so one tea is 58
        // (205 − 147) and the nut box 89; after the nut box row is deleted only 58.00 remains.
        assertEquals("￥205.00", text(main, R.id.shopcart_money));

        tapIn(row(root(main), "高山云雾绿茶"), R.id.cartitem_sub);
        assertEquals("￥147.00", text(main, R.id.shopcart_money));
        assertEquals("2", tabs.getMsgView(2).getText().toString());
        tapIn(row(root(main), "每日坚果礼盒"), R.id.cartitem_delete);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, user().cart.size());
        assertEquals("￥58.00", text(main, R.id.shopcart_money));

        click(main, R.id.shopcart_buy);
        OrderConfirmActivity confirm = follow(main, OrderConfirmActivity.class);
        assertTrue(allText(confirm).contains("高山云雾绿茶"));
    }
}
