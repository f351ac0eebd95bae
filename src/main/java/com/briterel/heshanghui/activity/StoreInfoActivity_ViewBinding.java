/*
 * Binds the views declared with @BindView in StoreInfoActivity. The constructor lets the base
 * class bind the title bar views, then looks up each id in the given root, checks its type and
 * assigns it to the activity's field. unbind clears every field set here, then lets the base
 * bindings release theirs, and it may run only once.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;
import com.briterel.heshanghui.view.StarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private StoreInfoActivity target;

  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // class, so a layout change shows up here at bind time.
    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", TextView.class);
    target.titlebarImgKefu = Utils.findRequiredViewAsType(source, R.id.titlebar_img_kefu, "field 'titlebarImgKefu'", ImageView.class);
    target.productImgStoreIcon = Utils.findRequiredViewAsType(source, R.id.product_img_storeIcon, "field 'productImgStoreIcon'", CircleImageView.class);
    target.productTvStorename = Utils.findRequiredViewAsType(source, R.id.product_tv_storename, "field 'productTvStorename'", TextView.class);
    target.productTvStorefans = Utils.findRequiredViewAsType(source, R.id.product_tv_storefans, "field 'productTvStorefans'", TextView.class);
    // The field name and the id differ here; the id given in the activity's annotation decides
    // which view is bound.
    target.productTvStoregoin = Utils.findRequiredViewAsType(source, R.id.product_tv_collect, "field 'productTvStoregoin'", TextView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view_info, "field 'starView'", StarView.class);
    target.productRlStore = Utils.findRequiredViewAsType(source, R.id.product_rl_store, "field 'productRlStore'", RelativeLayout.class);
    target.infoTvGoodevaluate = Utils.findRequiredViewAsType(source, R.id.info_tv_goodevaluate, "field 'infoTvGoodevaluate'", TextView.class);
    target.infoTvZizhi = Utils.findRequiredViewAsType(source, R.id.info_tv_zizhi, "field 'infoTvZizhi'", TextView.class);
    target.infoTvQiyezizhi = Utils.findRequiredViewAsType(source, R.id.info_tv_qiyezizhi, "field 'infoTvQiyezizhi'", TextView.class);
    target.infoTvCreatdate = Utils.findRequiredViewAsType(source, R.id.info_tv_creatdate, "field 'infoTvCreatdate'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreInfoActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHead = null;
    target.titlebarImgKefu = null;
    target.productImgStoreIcon = null;
    target.productTvStorename = null;
    target.productTvStorefans = null;
    target.productTvStoregoin = null;
    target.starView = null;
    target.productRlStore = null;
    target.infoTvGoodevaluate = null;
    target.infoTvZizhi = null;
    target.infoTvQiyezizhi = null;
    target.infoTvCreatdate = null;

    // The subclass fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
