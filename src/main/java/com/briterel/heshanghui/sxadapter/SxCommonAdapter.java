/*
 * Base adapter for lists with a single item layout. Subclasses fill each row in convert, while
 * this class inflates the layout, binds the element at each position and forwards row clicks to an
 * optional listener.
 */
package com.briterel.heshanghui.sxadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 单一布局的列表适配器, 也可放进 {@link WrapRecyclerView} (带头部) 使用:
 * 点击回调里的 position 始终是数据在列表中的位置, 不含头部.
 */
public abstract class SxCommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    /**
     * May be null, which getItemCount reports as zero items. The list is held by reference, so the
     * caller must notify after changing it.
     */
    protected List<T> mDatas;
    protected int mLayoutId;
    private ItemClickListener mItemClickListener;

    public SxCommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    /**
     * 把第 position 条数据填进条目.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        // The listener is attached once per holder and reads the position at click time, so a
        // recycled or shifted row reports its current index.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is relative to this adapter, so inside a ConcatAdapter with headers
                // it excludes them. NO_POSITION means a removal or an adapter change is still
                // pending.
                int position = holder.getBindingAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.click(position, holder);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * 条目点击回调.
     */
    public interface ItemClickListener {
        void click(int position, ViewHolder holder);
    }
}
