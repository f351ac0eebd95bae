/*
 * Builds the fragment's view from the shared base page layout and inflates the subclass layout
 * into its content frame, so each subclass gets the title bar above its own views; the base
 * class's onCreateView then binds this whole tree.
 */
package com.briterel.heshanghui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneno.seaage.R;

/**
 * 带标题栏 Fragment 的基类: 标题栏 (标题, 搜索框) 在上, getLayoutId() 的布局在下.
 * Fragment 的返回由宿主页面负责, 所以返回图标默认隐藏, 搜索框默认隐藏.
 */
public abstract class BaseFragment extends BaseFragmentNoTitle {

    protected RelativeLayout mRlTitleBar;
    protected ImageView mImgBack;
    protected TextView mTvTitle;
    protected TextView search_head;

    @Override
    View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_base_page, container, false);
        FrameLayout content = view.findViewById(R.id.base_content);
        inflater.inflate(getLayoutId(), content, true);
        // Back is hidden because the host screen handles leaving the page; a subclass can show it
        // again through mImgBack once the views are bound.
        view.findViewById(R.id.titlebar_img_back).setVisibility(View.GONE);
        return view;
    }
}
