/*
 * Connects PersonalInfoActivity's annotated fields and its click handler to the inflated layout.
 * The constructor looks up each required view, casts it to the field's type and, for the three
 * rows, installs a debouncing listener that forwards to onViewClicked. unbind reverses those steps
 * once and then lets the base class clear its own bindings.
 */
package com.briterel.heshanghui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.seaage.R;
import com.briterel.heshanghui.base.BaseTitleActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人资料的绑定类
 */
public class PersonalInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private PersonalInfoActivity target;

    /**
     * The three row views are kept here, apart from the target fields, so unbind can still detach
     * their listeners after the target fields are cleared.
     */
    private View personalHeadLlClickView;
    private View personalNameLlClickView;
    private View personalSexLlClickView;

    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        // Base-class bindings are made first; the matching super.unbind runs last, mirroring this
        // order.
        super(target, source);
        this.target = target;

        target.personalHeadImg = Utils.findRequiredViewAsType(source, R.id.personal_head_img, "field 'personalHeadImg'", CircleImageView.class);
        View view;
        // The description string goes into the error thrown if the id is missing, naming both the
        // field and the click method that rely on it.
        view = Utils.findRequiredView(source, R.id.personal_head_ll, "field 'personalHeadLl' and method 'onViewClicked'");
        target.personalHeadLl = Utils.castView(view, R.id.personal_head_ll, "field 'personalHeadLl'", LinearLayout.class);
        personalHeadLlClickView = view;
        // The debouncing listener drops repeated clicks that arrive before it re-enables itself,
        // so a quick double tap opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.personalNameTxt = Utils.findRequiredViewAsType(source, R.id.personal_name_txt, "field 'personalNameTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.personal_name_ll, "field 'personalNameLl' and method 'onViewClicked'");
        target.personalNameLl = Utils.castView(view, R.id.personal_name_ll, "field 'personalNameLl'", LinearLayout.class);
        personalNameLlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.personalSexTxt = Utils.findRequiredViewAsType(source, R.id.personal_sex_txt, "field 'personalSexTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.personal_sex_ll, "field 'personalSexLl' and method 'onViewClicked'");
        target.personalSexLl = Utils.castView(view, R.id.personal_sex_ll, "field 'personalSexLl'", LinearLayout.class);
        personalSexLlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        PersonalInfoActivity target = this.target;
        // A second unbind fails fast instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.personalHeadImg = null;
        target.personalHeadLl = null;
        target.personalNameTxt = null;
        target.personalNameLl = null;
        target.personalSexTxt = null;
        target.personalSexLl = null;

        personalHeadLlClickView.setOnClickListener(null);
        personalHeadLlClickView = null;

        personalNameLlClickView.setOnClickListener(null);
        personalNameLlClickView = null;

        personalSexLlClickView.setOnClickListener(null);
        personalSexLlClickView = null;

        super.unbind();
    }
}
