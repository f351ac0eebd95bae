/*
 * Walks seeded orders through their later states. One test opens page 3 (to receive), checks the
 * order detail and the logistics screen, and confirms receipt, which sets status 4 and drops the
 * order from that page. The other opens page 4 (to review), adds photos through the image picker,
 * deletes one, rates and comments, and publishes, which sets status 5. Photos are real files in
 * the app cache, and `ImageGridActivity.setNextPick` sets what the picker answers.
 */
package com.briterel.heshanghui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.activity.EvaluateActivity;
import com.briterel.heshanghui.activity.ExpressActivity;
import com.briterel.heshanghui.activity.MyOrderActivity;
import com.briterel.heshanghui.activity.OrderDetailActivity;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melneno.seaage.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders by status, detail, logistics, confirm receipt; review with photos. */
public class MyOrderTest extends OrderTestBase {

    @Test
    public void toReceiveOrderShowsLogisticsThenConfirmReceiptMovesIt() {
        login();
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent().putExtra("page", 3));
        tap(root(orders), "4G随身WiFi");
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        assertEquals("待收货", text(detail, R.id.order_state));
        assertTrue(text(detail, R.id.order_kuaidiType).startsWith("顺丰速运 SF"));

        // The logistics screen is launched from the detail and must show the shipped step.
        click(detail, R.id.order_look);
        ExpressActivity express = follow(detail, ExpressActivity.class);
        assertTrue(allText(express), allText(express).contains("商家已发货"));

        click(detail, R.id.orderitem_accept);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("已确认收货", lastToast());
        // `order(1)` is the seeded to-receive order; status 4 matches the to-review label now on
        // the detail.
        assertEquals(4, order(1).get("_orderstatus").getAsInt());
        assertEquals("待评价", text(detail, R.id.order_state));
        assertFalse(allText(orders).contains("4G随身WiFi"));
    }

    /**
     * Writes a fixed base64 payload as the bytes of a named file in the app cache dir and returns
     * its absolute path; try-with-resources closes the stream before the path is handed out.
     */
    private static String photo(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c+YMAATMAmU5mmUsAAAAAElFTkSuQmCC"));
        }
        return f.getAbsolutePath();
    }

    /** Taps the grid's add tile, picks album (1) or camera (0), and hands the picker's answer back. */
    private static void addPhotos(EvaluateActivity e, int way, String... paths) {
        RecyclerView grid = e.findViewById(R.id.recyclerView);
        // The picker is primed with the paths before it is launched, since it answers with them as
        // its result.
        ImageGridActivity.setNextPick(paths);
        // The last grid child is the add tile, so this targets it however many photos are already
        // shown.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        settle();
        // The index picks the source in the action sheet the add tile opens.
        pickItem(way);
        Intent asked = nextStarted(e);
        // The picker is only created, not resumed, and its result is then relayed to the review
        // screen.
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, asked).create().get();
        relay(e, asked, picker);
    }

    @Test
    public void reviewWithPhotosDeletedPhotoStaysDeleted() throws IOException {
        login();
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent().putExtra("page", 4));
        tap(root(orders), "评价");
        EvaluateActivity e = follow(orders, EvaluateActivity.class);
        addPhotos(e, 1, photo("a.png"), photo("b.png"));
        RecyclerView grid = e.findViewById(R.id.recyclerView);
        // Two photos plus the add tile make three items; deleting the first and adding one from
        // the camera keeps three.
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.releaseitem_delete).performClick();
        settle();
        addPhotos(e, 0, photo("c.png"));
        assertEquals(3, grid.getAdapter().getItemCount());

        ((RatingBar) e.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) e.findViewById(R.id.edt_item_comment)).setText("茶香浓郁");
        click(e, R.id.evaluate_release);
        idleUntil(e::isFinishing);
        JsonObject o = order(0);
        assertEquals(5, o.get("_orderstatus").getAsInt());
        JsonObject review = o.getAsJsonArray("OrderDetail").get(0).getAsJsonObject().getAsJsonArray("_evaluate").get(0).getAsJsonObject();
        assertEquals("4", review.get("_star").getAsString());
        assertEquals("茶香浓郁", review.get("_content").getAsString());
        // Only two pictures are sent, so the deleted photo does not come back.
        assertEquals(2, review.getAsJsonArray("_pics").size());
        assertFalse(allText(orders).contains("高山云雾绿茶"));
    }
}
