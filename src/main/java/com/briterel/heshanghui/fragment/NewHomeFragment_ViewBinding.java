package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.sxadapter.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds NewHomeFragment's views and sends clicks on three of them to onViewClicked.
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View ivLeftClick;
  private View tvTitleRootClick;
  private View homeMessageClick;

  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, as this view supplies both.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClick = view;
    // The debouncing listener drops a click that follows another too closely, so onViewClicked is
    // not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method only have their field set.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titleRoot, "field 'tvTitleRoot' and method 'onViewClicked'");
    target.tvTitleRoot = Utils.castView(view, R.id.tv_titleRoot, "field 'tvTitleRoot'", RelativeLayout.class);
    tvTitleRootClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeRecyclerHotGoods = Utils.findRequiredViewAsType(source, R.id.home_recycler_hot_goods, "field 'homeRecyclerHotGoods'", WrapRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", LinearLayout.class);
    target.recyclerHide = Utils.findRequiredViewAsType(source, R.id.type_hide_recycler, "field 'recyclerHide'", RecyclerView.class);
    target.messageImg = Utils.findRequiredViewAsType(source, R.id.message_img, "field 'messageImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_message, "field 'homeMessage' and method 'onViewClicked'");
    target.homeMessage = Utils.castView(view, R.id.home_message, "field 'homeMessage'", RelativeLayout.class);
    homeMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so a repeated unbind fails at the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvTitleRoot = null;
    target.homeRecyclerHotGoods = null;
    target.refreshLayout = null;
    target.rlHome = null;
    target.recyclerHide = null;
    target.messageImg = null;
    target.homeMessage = null;
    target.tvMessageNum = null;

    // Removes listeners because each one holds the target fragment; keeping them would keep the
    // fragment reachable from views that may still exist.
    ivLeftClick.setOnClickListener(null);
    ivLeftClick = null;
    tvTitleRootClick.setOnClickListener(null);
    tvTitleRootClick = null;
    homeMessageClick.setOnClickListener(null);
    homeMessageClick = null;
  }
}
