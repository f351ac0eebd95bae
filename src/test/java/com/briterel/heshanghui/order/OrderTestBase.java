package com.briterel.heshanghui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.AppTest;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Finding and tapping what a user sees on the order screens: texts, list rows, popups, dialogs. */
abstract class OrderTestBase extends AppTest {

    /** The visible text view under root that shows exactly the given text. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the text (or its nearest clickable parent, such as a list row). */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) fail("no text " + text + " in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** The list row (direct child of a RecyclerView) that shows the text. */
    static View row(View root, String text) {
        View v = find(root, text);
        if (v == null) fail("no row " + text + " in " + texts(root));
        ViewParent p = v.getParent();
        while (!(p instanceof RecyclerView)) {
            v = (View) p;
            p = v.getParent();
        }
        return v;
    }

    static void tapIn(View row, int id) {
        View v = row.findViewById(id);
        assertNotNull(v);
        v.performClick();
        settle();
    }

    /** Content of the last popup window shown. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Presses a button of the last dialog (AlertDialog.BUTTON_POSITIVE / NEGATIVE). */
    static void dialogButton(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        settle();
    }

    /** Starts the screen the given one started (the user arrives there). */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Hands the child's result back to the parent that started it for a result. */
    static void relay(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Picks item i of the last list dialog (action sheet). */
    static void pickItem(int i) {
        android.widget.ListView lv = ((AlertDialog) latestDialog()).getListView();
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String allText(View v) {
        return String.join("|", texts(v));
    }

    static JsonObject order(int index) {
        return server.state().user(standin.server.State.SEED_MOBILE).orders.get(index);
    }
}
