/*
 * Base RecyclerView adapter that turns each list element into a row. onCreateViewHolder() inflates
 * the layout chosen by getItemLayoutId() and attaches click and long-click handlers once per
 * holder. onBindViewHolder() then hands the element at each position to the subclass's convert().
 * A single shared listener receives all item clicks.
 */
package com.briterel.heshanghui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView 适配器基类: 持有数据列表 (不复制, 调用方改列表后 notifyDataSetChanged 即可),
 * 按条目类型取布局, 并把条目的点击/长按交给 {@link OnItemClickListener}.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * 条目类型对应的布局 id.
     */
    protected abstract int getItemLayoutId(int viewType);

    /**
     * 把第 position 条数据填进条目.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, getItemLayoutId(viewType));
        // Handlers are installed once per holder and read the position at click time, so they stay
        // correct after the holder is rebound to another row.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, holder.getBindingAdapterPosition());
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    // With no listener, returning false leaves the long press unhandled.
                    return mOnItemClickListener.onItemLongClick(v, holder, holder.getBindingAdapterPosition());
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only called for positions below getItemCount(), so a null list never reaches here.
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 条目点击/长按回调, position 为条目在列表中的位置 (条目已移除时为 -1).
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
