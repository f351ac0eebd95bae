package com.briterel.heshanghui.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.briterel.heshanghui.AppTest;
import com.melneno.seaage.R;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Shop tests' view helpers: list rows as the user sees them, the popup on top, typing a search. */
abstract class Screens extends AppTest {

    /** Lays the list out (tall enough for every row) and returns each row's texts joined by "|". */
    static List<String> rows(RecyclerView rv) {
        // Robolectric does not lay lists out by itself. A fixed 1080x20000 size makes every row up
        // to that height bound, and rows past it are missed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(String.join("|", texts(rv.getChildAt(i))));
        return out;
    }

    static List<String> rows(Activity a, int id) {
        return rows((RecyclerView) a.findViewById(id));
    }

    /** Taps row i of the list (laid out first). */
    static void clickRow(RecyclerView rv, int i) {
        rows(rv);
        // The list is laid out first, because otherwise getChildAt(i) returns null.
        rv.getChildAt(i).performClick();
        settle();
    }

    /** The content of the window shown last (a popup). */
    static View popup(Activity a) {
        List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(a.getWindowManager())).getViews();
        // Index 0 is the activity's own window, so a popup means more than one view. The last one
        // added is the popup on top.
        assertTrue("a popup is shown", views.size() > 1);
        return views.get(views.size() - 1);
    }

    /** Types a keyword into the search popup shown on top and presses its search button. */
    static void search(Activity a, String key) {
        View p = popup(a);
        ((EditText) p.findViewById(R.id.search_pop_edit)).setText(key);
        p.findViewById(R.id.search_pop_btn).performClick();
        settle();
    }

    /** The first text of each row (the goods' names). */
    static List<String> names(Activity a, int id) {
        List<String> out = new ArrayList<>();
        // A name that contains "|" would be cut at it.
        for (String r : rows(a, id)) out.add(r.split("\\|")[0]);
        return out;
    }

    /** Taps tab i of the main screen. */
    static void tab(Activity main, int i) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.commonTablayout)).getChildAt(0)).getChildAt(i).performClick();
        // The tab views are the children of the tab layout's first child.
        settle();
    }
}
