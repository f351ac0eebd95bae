package com.briterel.heshanghui.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.AppTest;
import com.briterel.heshanghui.activity.LiuliangbaoGLActivity;
import com.melneno.seaage.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the card tests share: log in, choose a card in the card list, open the screen it starts. */
abstract class CardSteps extends AppTest {

    /** Logs in, taps the card's row in the card manager and returns the card home it opens. */
    static Activity openCard(String no) {
        login();
        return chooseCard(no);
    }

    /** Taps the card's row in the card manager and returns the card home it opens. */
    static Activity chooseCard(String no) {
        LiuliangbaoGLActivity gl = start(LiuliangbaoGLActivity.class);
        RecyclerView list = gl.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).toString().contains(no)) list.getChildAt(i).performClick();
        }
        return follow(gl);
    }

    /** Starts the screen the given one started last. */
    static Activity follow(Activity from) {
        return follow(nextStarted(from));
    }

    static Activity follow(Intent next) {
        assertNotNull("a screen was started", next);
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses the positive button of the last shown dialog that tells the given text. */
    static void answer(String message) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getWindow().getDecorView();
            if (shown.get(i).isShowing() && texts(root).toString().contains(message)) {
                root.findViewById(android.R.id.button1).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no dialog telling " + message);
    }

    /** Runs the payment the screen started for a result (order bridge, then the billing client) and hands the results back. */
    static void payFrom(Activity screen) {
        Intent bridgeIntent = nextStarted(screen);
        Activity bridge = follow(bridgeIntent);
        Intent clientIntent = nextStarted(bridge);
        Activity client = follow(clientIntent);
        idleUntil(client::isFinishing);
        shadowOf(bridge).receiveResult(clientIntent, shadowOf(client).getResultCode(), shadowOf(client).getResultIntent());
        settle();
        shadowOf(screen).receiveResult(bridgeIntent, shadowOf(bridge).getResultCode(), shadowOf(bridge).getResultIntent());
        settle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view under the root whose text is exactly the given one. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view with text " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
