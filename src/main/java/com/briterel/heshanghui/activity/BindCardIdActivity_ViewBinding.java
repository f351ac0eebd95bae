/*
 * Looks up five views in the given root, stores each in a field of the target BindCardIdActivity,
 * and sends clicks on the scan icon and the bind button to the activity's onViewClicked. unbind
 * clears the fields, detaches both listeners, then lets the base class clear its own bindings, and
 * it may run only once.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class BindCardIdActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BindCardIdActivity target;

  private View bindDeviceIvScanView;

  private View bindDeviceBtnQrView;

  @UiThread
  public BindCardIdActivity_ViewBinding(BindCardIdActivity target) {
    // The decor view serves as the root, so the search covers the entire window, including views
    // from the base title layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardIdActivity_ViewBinding(final BindCardIdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type throws an IllegalStateException that names the quoted
    // field.
    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
    target.bindDeviceEdit = Utils.findRequiredViewAsType(source, R.id.bind_device_edit, "field 'bindDeviceEdit'", EditText.class);
    // Found and cast in two steps so the same view can also take the listener, and its reference
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.bind_device_iv_scan, "field 'bindDeviceIvScan' and method 'onViewClicked'");
    target.bindDeviceIvScan = Utils.castView(view, R.id.bind_device_iv_scan, "field 'bindDeviceIvScan'", ImageView.class);
    bindDeviceIvScanView = view;
    // Both listeners forward to the same onViewClicked, and the activity's switch on the view id
    // decides between scanning and binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_device_btn_qr, "field 'bindDeviceBtnQr' and method 'onViewClicked'");
    target.bindDeviceBtnQr = Utils.castView(view, R.id.bind_device_btn_qr, "field 'bindDeviceBtnQr'", Button.class);
    bindDeviceBtnQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindCardIdActivity target = this.target;
    // A repeated unbind throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHead = null;
    target.titlebarImgKefu = null;
    target.bindDeviceEdit = null;
    target.bindDeviceIvScan = null;
    target.bindDeviceBtnQr = null;

    // Detaching the listeners releases the anonymous listeners that hold the activity.
    bindDeviceIvScanView.setOnClickListener(null);
    bindDeviceIvScanView = null;
    bindDeviceBtnQrView.setOnClickListener(null);
    bindDeviceBtnQrView = null;

    super.unbind();
  }
}
