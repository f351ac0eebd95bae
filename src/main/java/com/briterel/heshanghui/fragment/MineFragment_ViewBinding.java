/*
 * Binds views from the fragment's layout to MineFragment's fields and routes clicks on twenty of
 * them to its single onViewClicked handler. The constructor looks up each view by resource id
 * under the given root, casts it to the declared widget type and writes it into the target. It
 * also keeps a private reference to every clickable view so that view's listener can be removed
 * later. Construction must come after the layout exists, and unbind must run exactly once
 * afterwards. unbind nulls the fragment's fields, detaches every listener and then hands off to
 * the base binding.
 */
package com.briterel.heshanghui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Fragment whose fields are filled in. It is set in the constructor and cleared to null at the
     * start of unbind, which is how a second unbind call is detected.
     */
    private MineFragment target;

    /**
     * Each of these holds a view that was given a click listener. The reference is kept so unbind
     * can call setOnClickListener(null) on it after the fragment's own fields have already been
     * nulled.
     */
    private View mineImgMsgView;
    private View mineImgSetView;
    private View mineLlGoMyInfoView;
    private View mineTxtGoLiuliangKaView;
    private View mineTxtGoQuanView;
    private View mineTxtGoAllOrderView;
    private View mineTxtGoPayView;
    private View mineTxtGoSendView;
    private View mineTxtGoDeliveryView;
    private View mineTxtGoRemarkView;
    private View mineTxtGoEndView;
    private View mineLlGoMyCollectView;
    private View mineLlGoSafetyView;
    private View mineLlGoAddressView;
    private View mineLlGoKefuView;
    private View mineTxtSuperSharerView;
    private View mineTxtTjcodeView;
    private View mineTxtIncomeView;
    private View mineLlGoSvipView;
    /**
     * Unlike the others, this view is never stored on the fragment, so this field is the binding's
     * only reference to it.
     */
    private View mineLlGoMyAttentionView;

    /**
     * source must be a root that contains every id listed below. Any id that is not found throws
     * from Utils, so a layout change that drops or renames one of these views fails here at bind
     * time rather than later as a null field.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        // The base binding is set up first, before any of this class's own lookups.
        super(target, source);
        this.target = target;

        View view;
        // The description string only appears in the exception message when the id is missing, and
        // it names both the field and the click method that depend on this view.
        view = Utils.findRequiredView(source, R.id.mine_img_msg, "field 'mineImgMsg' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws if the layout declares an
        // incompatible widget type for this id.
        target.mineImgMsg = Utils.castView(view, R.id.mine_img_msg, "field 'mineImgMsg'", ImageView.class);
        mineImgMsgView = view;
        // DebouncingOnClickListener drops a further click that arrives before its posted re-enable
        // runs, so a quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view itself is forwarded, and the same handler serves all twenty
                // clickable views, so onViewClicked has to tell them apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_img_set, "field 'mineImgSet' and method 'onViewClicked'");
        target.mineImgSet = Utils.castView(view, R.id.mine_img_set, "field 'mineImgSet'", ImageView.class);
        mineImgSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound with findRequiredViewAsType are only read or updated by the fragment and get
        // no listener, so no extra reference is kept for them.
        target.mineImgVip = Utils.findRequiredViewAsType(source, R.id.mine_img_vip, "field 'mineImgVip'", ImageView.class);
        target.mineTxtTel = Utils.findRequiredViewAsType(source, R.id.mine_txt_tel, "field 'mineTxtTel'", TextView.class);
        target.mineTxtJifen = Utils.findRequiredViewAsType(source, R.id.mine_txt_jifen, "field 'mineTxtJifen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_ll_goMyInfo, "field 'mineLlGoMyInfo' and method 'onViewClicked'");
        target.mineLlGoMyInfo = Utils.castView(view, R.id.mine_ll_goMyInfo, "field 'mineLlGoMyInfo'", RelativeLayout.class);
        mineLlGoMyInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goLiuliangKa, "field 'mineTxtGoLiuliangKa' and method 'onViewClicked'");
        target.mineTxtGoLiuliangKa = Utils.castView(view, R.id.mine_txt_goLiuliangKa, "field 'mineTxtGoLiuliangKa'", TextView.class);
        mineTxtGoLiuliangKaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goQuan, "field 'mineTxtGoQuan' and method 'onViewClicked'");
        target.mineTxtGoQuan = Utils.castView(view, R.id.mine_txt_goQuan, "field 'mineTxtGoQuan'", TextView.class);
        mineTxtGoQuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goAllOrder, "field 'mineTxtGoAllOrder' and method 'onViewClicked'");
        target.mineTxtGoAllOrder = Utils.castView(view, R.id.mine_txt_goAllOrder, "field 'mineTxtGoAllOrder'", TextView.class);
        mineTxtGoAllOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goPay, "field 'mineTxtGoPay' and method 'onViewClicked'");
        target.mineTxtGoPay = Utils.castView(view, R.id.mine_txt_goPay, "field 'mineTxtGoPay'", TextView.class);
        mineTxtGoPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goSend, "field 'mineTxtGoSend' and method 'onViewClicked'");
        target.mineTxtGoSend = Utils.castView(view, R.id.mine_txt_goSend, "field 'mineTxtGoSend'", TextView.class);
        mineTxtGoSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goDelivery, "field 'mineTxtGoDelivery' and method 'onViewClicked'");
        target.mineTxtGoDelivery = Utils.castView(view, R.id.mine_txt_goDelivery, "field 'mineTxtGoDelivery'", TextView.class);
        mineTxtGoDeliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goRemark, "field 'mineTxtGoRemark' and method 'onViewClicked'");
        target.mineTxtGoRemark = Utils.castView(view, R.id.mine_txt_goRemark, "field 'mineTxtGoRemark'", TextView.class);
        mineTxtGoRemarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_goEnd, "field 'mineTxtGoEnd' and method 'onViewClicked'");
        target.mineTxtGoEnd = Utils.castView(view, R.id.mine_txt_goEnd, "field 'mineTxtGoEnd'", TextView.class);
        mineTxtGoEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is cast to TextView, not LinearLayout like the neighbouring ll views, so the
        // layout must declare a TextView or a subclass for this id or binding throws.
        view = Utils.findRequiredView(source, R.id.mine_ll_goMyCollect, "field 'mineLlGoMyCollect' and method 'onViewClicked'");
        target.mineLlGoMyCollect = Utils.castView(view, R.id.mine_ll_goMyCollect, "field 'mineLlGoMyCollect'", TextView.class);
        mineLlGoMyCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_goSafety, "field 'mineLlGoSafety' and method 'onViewClicked'");
        target.mineLlGoSafety = Utils.castView(view, R.id.mine_ll_goSafety, "field 'mineLlGoSafety'", LinearLayout.class);
        mineLlGoSafetyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_goAddress, "field 'mineLlGoAddress' and method 'onViewClicked'");
        target.mineLlGoAddress = Utils.castView(view, R.id.mine_ll_goAddress, "field 'mineLlGoAddress'", LinearLayout.class);
        mineLlGoAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_ll_goKefu, "field 'mineLlGoKefu' and method 'onViewClicked'");
        target.mineLlGoKefu = Utils.castView(view, R.id.mine_ll_goKefu, "field 'mineLlGoKefu'", LinearLayout.class);
        mineLlGoKefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The mine_ll_go containers bound next are separate views from the mine_txt_go views
        // above. Only the text views are clickable; these containers are plain fields with no
        // listener.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mineLlGoPay = Utils.findRequiredViewAsType(source, R.id.mine_ll_goPay, "field 'mineLlGoPay'", LinearLayout.class);
        target.mineLlGoSend = Utils.findRequiredViewAsType(source, R.id.mine_ll_goSend, "field 'mineLlGoSend'", LinearLayout.class);
        target.mineLlGoDelivery = Utils.findRequiredViewAsType(source, R.id.mine_ll_goDelivery, "field 'mineLlGoDelivery'", LinearLayout.class);
        target.mineLlGoRemark = Utils.findRequiredViewAsType(source, R.id.mine_ll_goRemark, "field 'mineLlGoRemark'", LinearLayout.class);
        target.mineLlGoEnd = Utils.findRequiredViewAsType(source, R.id.mine_ll_goEnd, "field 'mineLlGoEnd'", LinearLayout.class);
        target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", CircleImageView.class);
        target.mineLikeLl = Utils.findRequiredViewAsType(source, R.id.mine_like_ll, "field 'mineLikeLl'", LinearLayout.class);
        target.mineRecycler = Utils.findRequiredViewAsType(source, R.id.mine_recycler, "field 'mineRecycler'", RecyclerView.class);
        target.mineNsvScroll = Utils.findRequiredViewAsType(source, R.id.mine_nsv_scroll, "field 'mineNsvScroll'", NestedScrollView.class);
        // No lookup depends on another, so a new binding can go anywhere in the constructor as
        // long as unbind is changed to match. A new clickable view needs a field, a listener here
        // and a matching removal in unbind.
        view = Utils.findRequiredView(source, R.id.mine_txt_super_sharer, "field 'mineTxtSuperSharer' and method 'onViewClicked'");
        target.mineTxtSuperSharer = Utils.castView(view, R.id.mine_txt_super_sharer, "field 'mineTxtSuperSharer'", TextView.class);
        mineTxtSuperSharerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_tjcode, "field 'mineTxtTjcode' and method 'onViewClicked'");
        target.mineTxtTjcode = Utils.castView(view, R.id.mine_txt_tjcode, "field 'mineTxtTjcode'", TextView.class);
        mineTxtTjcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_txt_income, "field 'mineTxtIncome' and method 'onViewClicked'");
        target.mineTxtIncome = Utils.castView(view, R.id.mine_txt_income, "field 'mineTxtIncome'", TextView.class);
        mineTxtIncomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain field again: only the enclosing mine_ll_goSvip view below handles clicks, not this
        // text.
        target.mineTxtSviptime = Utils.findRequiredViewAsType(source, R.id.mine_txt_sviptime, "field 'mineTxtSviptime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_ll_goSvip, "field 'mineLlGoSvip' and method 'onViewClicked'");
        target.mineLlGoSvip = Utils.castView(view, R.id.mine_ll_goSvip, "field 'mineLlGoSvip'", LinearLayout.class);
        mineLlGoSvipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description names only the method because no fragment field receives this view; only
        // the listener and the private reference are set.
        view = Utils.findRequiredView(source, R.id.mine_ll_goMyAttention, "method 'onViewClicked'");
        mineLlGoMyAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases everything the constructor set up, in three steps. First it marks the binding
     * cleared, then it nulls the fragment's view fields so the fragment stops holding views of a
     * torn-down layout. Last it strips the click listeners, whose anonymous classes capture
     * target.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call finds target already null and throws instead of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the rest of the work, so even if a later step throws, the
        // binding already counts as used.
        this.target = null;

        // The local copy of target is used from here on because the field has just been nulled.
        // mineLlGoMyAttention has no entry in this list because it was never assigned to the
        // fragment.
        target.mineImgMsg = null;
        target.mineImgSet = null;
        target.mineImgVip = null;
        target.mineTxtTel = null;
        target.mineTxtJifen = null;
        target.mineLlGoMyInfo = null;
        target.mineTxtGoLiuliangKa = null;
        target.mineTxtGoQuan = null;
        target.mineTxtGoAllOrder = null;
        target.mineTxtGoPay = null;
        target.mineTxtGoSend = null;
        target.mineTxtGoDelivery = null;
        target.mineTxtGoRemark = null;
        target.mineTxtGoEnd = null;
        target.mineLlGoMyCollect = null;
        target.mineLlGoSafety = null;
        target.mineLlGoAddress = null;
        target.mineLlGoKefu = null;
        target.refreshLayout = null;
        target.mineLlGoPay = null;
        target.mineLlGoSend = null;
        target.mineLlGoDelivery = null;
        target.mineLlGoRemark = null;
        target.mineLlGoEnd = null;
        target.mineHead = null;
        target.mineLikeLl = null;
        target.mineRecycler = null;
        target.mineNsvScroll = null;
        target.mineTxtSuperSharer = null;
        target.mineTxtTjcode = null;
        target.mineTxtIncome = null;
        target.mineTxtSviptime = null;
        target.mineLlGoSvip = null;

        // Removing each listener drops the anonymous DebouncingOnClickListener, which holds the
        // constructor's final target parameter. After this the views can no longer keep the
        // fragment reachable or call onViewClicked.
        mineImgMsgView.setOnClickListener(null);
        mineImgMsgView = null;
        mineImgSetView.setOnClickListener(null);
        mineImgSetView = null;
        mineLlGoMyInfoView.setOnClickListener(null);
        mineLlGoMyInfoView = null;
        mineTxtGoLiuliangKaView.setOnClickListener(null);
        mineTxtGoLiuliangKaView = null;
        mineTxtGoQuanView.setOnClickListener(null);
        mineTxtGoQuanView = null;
        mineTxtGoAllOrderView.setOnClickListener(null);
        mineTxtGoAllOrderView = null;
        mineTxtGoPayView.setOnClickListener(null);
        mineTxtGoPayView = null;
        mineTxtGoSendView.setOnClickListener(null);
        mineTxtGoSendView = null;
        mineTxtGoDeliveryView.setOnClickListener(null);
        mineTxtGoDeliveryView = null;
        mineTxtGoRemarkView.setOnClickListener(null);
        mineTxtGoRemarkView = null;
        mineTxtGoEndView.setOnClickListener(null);
        mineTxtGoEndView = null;
        mineLlGoMyCollectView.setOnClickListener(null);
        mineLlGoMyCollectView = null;
        mineLlGoSafetyView.setOnClickListener(null);
        mineLlGoSafetyView = null;
        mineLlGoAddressView.setOnClickListener(null);
        mineLlGoAddressView = null;
        mineLlGoKefuView.setOnClickListener(null);
        mineLlGoKefuView = null;
        mineTxtSuperSharerView.setOnClickListener(null);
        mineTxtSuperSharerView = null;
        mineTxtTjcodeView.setOnClickListener(null);
        mineTxtTjcodeView = null;
        mineTxtIncomeView.setOnClickListener(null);
        mineTxtIncomeView = null;
        mineLlGoSvipView.setOnClickListener(null);
        mineLlGoSvipView = null;
        // The attention view is released only here, since it exists only as this binding's private
        // reference.
        mineLlGoMyAttentionView.setOnClickListener(null);
        mineLlGoMyAttentionView = null;

        // The base class's unbind runs last, after this class has released all of its own
        // references.
        super.unbind();
    }
}
