package com.briterel.heshanghui.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Steps of the C8-C14 tests on top of Card1Steps: open a card's home, answer a dialog, pay. */
abstract class CardSteps extends Card1Steps {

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
        Activity bridge = startNext(screen);
        handBack(bridge, startNext(bridge));
        handBack(screen, bridge);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
