package com.briterel.heshanghui.account;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briterel.heshanghui.AppTest;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Typing and field-error reading for the account screens' tests. */
abstract class AccountTestBase extends AppTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the latest dialog. */
    static void press(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        settle();
    }

    /** Picks an item of the latest list dialog (an action sheet). */
    static void pick(int index) {
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, index, index);
        settle();
    }

    /** Runs the main looper, its clock moving on (views get laid out), until the condition holds. */
    static void until(BooleanSupplier condition) {
        idleUntil(() -> {
            // Unlike idleUntil alone, each check moves the looper clock 50ms, so delayed posts and
            // layout passes run.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The error shown on a field, or null. */
    static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }
}
