package com.briterel.heshanghui.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.AppTest;
import com.briterel.heshanghui.activity.LiuliangbaoGLActivity;
import com.briterel.heshanghui.activity.MainActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.melneno.seaage.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the card tests share: the user's way to a card screen, list rows, dialogs, results; open a
 * card's home, answer a dialog, pay.
 */
abstract class CardSteps extends AppTest {

    /** Lays the list out and returns the row showing the text (null when none does). */
    static View row(RecyclerView rv, String text) {
        // Exactly 1080 wide, at most 8000 high; rows beyond that height are not laid out and never
        // found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        // Laying out makes the adapter bind rows as child views; before it the list has none to
        // search.
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only rows that are children now count; rows outside the laid-out height are not
            // reached.
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        return null;
    }

    /** Lays the screen's lists out and taps the list cell (or view) showing exactly the text. */
    static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static View find(View v, String text) {
        // Hidden subtrees are skipped, so a hidden view with the same text is never tapped.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only lays the list out so its rows exist; the search goes on through its children below.
        if (v instanceof RecyclerView) row((RecyclerView) v, text);
        // Exact match: text that merely contains the wanted string is passed over.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A fresh main screen on the given tab (0 home page, 3 my page). */
    static MainActivity main(int tab) {
        MainActivity main = start(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.commonTablayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        settle();
        return main;
    }

    /** Chooses the card in the card list as a user does. */
    static void choose(String no) {
        // A fresh card list each time, so the choice does not depend on an earlier screen.
        tapText(start(LiuliangbaoGLActivity.class), no);
    }

    /** Opens the card screen my page's 流量卡 entry leads to. */
    static Activity openFromMine() {
        MainActivity main = main(3);
        main.findViewById(R.id.mine_txt_goLiuliangKa).performClick();
        return startNext(main);
    }

    /** Starts the activity the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T startNext(Activity from) {
        Intent i = nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        try {
            // Starts the recorded intent itself, so the new screen gets the extras its caller put
            // in.
            return start((Class<T>) Class.forName(i.getComponent().getClassName()), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the child (started for a result) to close and hands its result to the parent. */
    static void handBack(Activity parent, Activity child) {
        idleUntil(child::isFinishing);
        // The result is handed over through the shadow, as the framework would after the child
        // finishes.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Presses a button of the dialog shown last. */
    static void press(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        settle();
    }

    /** Logs in, chooses the card in the card list and opens its home from my page. */
    static Activity openCard(String no) {
        login();
        return chooseCard(no);
    }

    static Activity chooseCard(String no) {
        choose(no);
        return openFromMine();
    }

    /** Presses the positive button of the last shown dialog that tells the given text. */
    static void answer(String message) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, and only dialogs still showing, so an older dialog with the same text is
        // skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getWindow().getDecorView();
            if (shown.get(i).isShowing() && texts(root).toString().contains(message)) {
                // button1 is the positive button.
                root.findViewById(android.R.id.button1).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no dialog telling " + message);
    }

    /** Runs the payment the screen started for a result (order bridge, then the billing client) and hands the results back. */
    static void payFrom(Activity screen) {
        Activity bridge = startNext(screen);
        // The billing client's result goes to the bridge first, then the bridge's to the screen.
        handBack(bridge, startNext(bridge));
        handBack(screen, bridge);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
