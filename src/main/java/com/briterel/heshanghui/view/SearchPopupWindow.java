/*
 * Full-screen search popup that keeps a per-type history in the "search_history" shared
 * preferences file, as a JSON array under "history_" + type. search() trims the input, falls back
 * to the hint given at show time, moves the key to the front of the history, caps and saves it,
 * clears the field, dismisses, and then calls the listener. showHistory() rebuilds the history
 * list from storage on construction, on every show and after clearing. Each entry feeds its text
 * back into search().
 */
package com.briterel.heshanghui.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melneno.seaage.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏搜索弹窗: 输入关键字后点 "搜索" 或键盘的搜索键, 把关键字交给 {@link SearchListener} 并关闭.
 * 输入为空时用显示时给出的提示词搜索. 搜过的关键字存为历史 (最近的在前, 最多 10 条),
 * 点历史直接再搜; 首页/商品列表 (无 type) 与各分类/店铺页 (type, 如 111) 的历史分开保存.
 */
public class SearchPopupWindow extends PopupWindow {
    private static final String PREFS = "search_history";
    private static final int MAX_HISTORY = 10;

    private final Activity activity;
    /**
     * The no-type constructor uses type 0, so its history is stored under "history_0".
     */
    private final String historyKey;
    private final EditText edit;
    private final LinearLayout historyBox;
    private final TextView emptyTv;
    private SearchListener listener;
    /** 显示时给出的提示词, 输入为空时按它搜索. */
    private String suggestKey = "";

    public SearchPopupWindow(Activity activity) {
        this(activity, 0);
    }

    public SearchPopupWindow(Activity activity, int type) {
        super(activity);
        this.activity = activity;
        this.historyKey = "history_" + type;
        View view = activity.getLayoutInflater().inflate(R.layout.popup_search, null);
        edit = view.findViewById(R.id.search_pop_edit);
        historyBox = view.findViewById(R.id.search_pop_history);
        emptyTv = view.findViewById(R.id.search_pop_empty);
        view.findViewById(R.id.search_pop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.search_pop_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(edit.getText().toString());
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(edit.getText().toString());
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.search_pop_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing writes an empty array rather than removing the key, then redraws so the
                // empty-state text shows.
                saveHistory(new ArrayList<String>());
                showHistory();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Outside touches do not dismiss; the back view, a search, or the back key close it.
        setOutsideTouchable(false);
        // Opaque white background, since the popup covers the whole screen.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Resize mode lets the soft keyboard shrink the content area instead of covering the
        // history list.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hides the keyboard on every dismissal, using the input field's window token.
                hideKeyboard();
            }
        });
        showHistory();
    }

    public void setOnSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // History is reloaded before each show, so entries saved by another instance with the same
        // type appear.
        showHistory();
        super.showAtLocation(parent, gravity, x, y);
        // Focus is requested once the popup is on screen, so typing goes straight to the field.
        edit.requestFocus();
    }

    /**
     * 显示弹窗, 并以 hint 作为输入框的提示词 (输入为空时按它搜索).
     */
    public void showAtLocation(View parent, int gravity, int x, int y, String hint) {
        suggestKey = hint == null ? "" : hint.trim();
        // An empty hint shows a default text but leaves suggestKey empty, so an empty search still
        // asks for input.
        edit.setHint(suggestKey.isEmpty() ? "搜索商品" : suggestKey);
        showAtLocation(parent, gravity, x, y);
    }

    private void search(String input) {
        String key = input == null ? "" : input.trim();
        // Blank or whitespace-only input falls back to the hint; if that is empty too, only a
        // toast is shown and the popup stays open.
        if (key.isEmpty()) {
            key = suggestKey;
        }
        if (key.isEmpty()) {
            Toast.makeText(activity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> history = loadHistory();
        // Removing an existing copy first keeps entries unique: history [a, b, c] searched with b
        // becomes [b, a, c].
        history.remove(key);
        history.add(0, key);
        // Drops the oldest entries from the end until at most ten remain.
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        saveHistory(history);
        // Clears the field so the next show starts empty.
        edit.setText("");
        dismiss();
        if (listener != null) {
            listener.search(key);
        }
    }

    private void showHistory() {
        historyBox.removeAllViews();
        List<String> history = loadHistory();
        emptyTv.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
        // 12 dp in pixels; at density 3 that is 36 px, with 48 px on the left from pad + pad / 3.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (final String key : history) {
            TextView tv = new TextView(activity);
            tv.setText(key);
            tv.setTextColor(0xFF333333);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(pad + pad / 3, pad, pad, pad);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(key);
                }
            });
            historyBox.addView(tv, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private List<String> loadHistory() {
        List<String> list = new ArrayList<>();
        // A missing key yields "[]", so a first run shows an empty history.
        String json = prefs().getString(historyKey, "[]");
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A malformed stored value also drops the entries already read, giving an empty
            // history instead of a partial one.
            list.clear();
        }
        return list;
    }

    private void saveHistory(List<String> history) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next loadHistory already sees the change.
        prefs().edit().putString(historyKey, new JSONArray(history).toString()).apply();
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }

    /**
     * 搜索回调, key 为去掉首尾空白后的关键字.
     */
    public interface SearchListener {
        void search(String key);
    }
}
