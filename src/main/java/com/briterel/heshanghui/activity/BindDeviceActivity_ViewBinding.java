/*
 * Looks up three views for the target BindDeviceActivity and sends clicks on the bind button to
 * onViewClicked. unbind clears the fields and the listener, then the base class bindings, and it
 * is allowed only once.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

public class BindDeviceActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BindDeviceActivity target;

  private View bindDeviceBtnQrView;

  @UiThread
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bindDeviceEdit = Utils.findRequiredViewAsType(source, R.id.bind_device_edit, "field 'bindDeviceEdit'", EditText.class);
    // Only the button is clickable, so this is the only view whose reference is kept, and unbind
    // uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.bind_device_btn_qr, "field 'bindDeviceBtnQr' and method 'onViewClicked'");
    target.bindDeviceBtnQr = Utils.castView(view, R.id.bind_device_btn_qr, "field 'bindDeviceBtnQr'", Button.class);
    bindDeviceBtnQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bindInfo = Utils.findRequiredViewAsType(source, R.id.bind_info, "field 'bindInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    BindDeviceActivity target = this.target;
    // A second unbind throws because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindDeviceEdit = null;
    target.bindDeviceBtnQr = null;
    target.bindInfo = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    bindDeviceBtnQrView.setOnClickListener(null);
    bindDeviceBtnQrView = null;

    super.unbind();
  }
}
