/*
 * Base adapter for a RecyclerView showing a list of T items, optionally preceded by one header
 * view at position 0. Subclasses supply createItemView and a MyBaseViewHolder; onCreateViewHolder
 * gives each row full-width, wrap-content params, and onBindViewHolder shifts positions by one
 * when a header exists before binding data and a click listener. Grid and staggered layouts are
 * adjusted so the header spans the full width while items take one cell.
 */
package com.talsalia.talsalia.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class MyBaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected Context mContext;
    /**
     * Same list object passed to the constructor, not a copy, so changes the caller makes to it
     * show up after a notify call; a null list makes getItemCount return 0.
     */
    protected List<T> list;
    /**
     * Replaced in each onCreateViewHolder call before setAllLayoutParameters runs, and applied to
     * the view created in that same call.
     */
    public RecyclerView.LayoutParams itemParams;
    /**
     * View type codes returned by getItemViewType: 0 for the header row, 1 for every data row.
     */
    private int TYPE_HEAD_VIEW = 0;
    private int TYPE_ITEM_VIEW = 1;
    /**
     * At most one header; when non-null it occupies adapter position 0 and every data row shifts
     * down by one.
     */
    private View mheaderView;

    public MyBaseRecyclerAdapter(Context context, List datas) {
        this.list = datas;
        mContext = context;
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces any earlier header; notifying an insertion at 0 makes the RecyclerView move
     * existing rows down one slot.
     */
    public void addHeaderView(View view) {
        mheaderView = view;
        notifyItemInserted(0);
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
      // With a GridLayoutManager, the header at position 0 takes the whole row; with spanCount 3,
      // position 0 gets span 3 and every other position gets 1.
      final  RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    return mheaderView != null && position == 0 ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
        // Runs after the span lookup is set so the parent's attach handling sees the final setup.
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only staggered grid params carry a full-span flag; the flag is reset to false for
        // non-header rows because holders are recycled and may have been the header before.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (mheaderView != null && holder.getLayoutPosition() == 0) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            } else {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the header type only when a header exists and the position is 0.
        return mheaderView != null && position == 0 ? TYPE_HEAD_VIEW : TYPE_ITEM_VIEW;
    }

    @Override
    public int getItemCount() {
        // Counts the header as one extra row; 5 list items with a header give 6, and without one
        // give 5.
        int count = 0;
        if (list != null) {
            if (mheaderView != null) {
                count = list.size() + 1;
            } else {
                count = list.size();
            }
        }
        return count;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A fresh params object per holder, so no two views share one LayoutParams instance.
        itemParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        // Hook runs after itemParams is set and before any view is built, so subclasses can
        // prepare child params once here instead of on every bind.
        setAllLayoutParameters();
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEAD_VIEW) {
            // The single header view instance is wrapped, so only one header holder should be
            // created for it.
            mheaderView.setLayoutParams(itemParams);
            holder = new MyHeaderViewHolder(mheaderView);
        } else {
            View view = createItemView();
            view.setLayoutParams(itemParams);
            holder = returnBaseViewHolder(view);
        }
        return holder;
    }

    /**
     * 由于设置每个Item布局的子控件的属性参数  避免绑定数据重复new对象 提前一次设定好
     */
    public void setAllLayoutParameters() {

    }

    /**
     * 创建每个Item的布局
     */
    protected abstract View createItemView();

    /**
     * 将返回返回自定义的Viewholder
     */
    protected abstract MyBaseViewHolder returnBaseViewHolder(View view);

    /**
     * Plain holder around the header view; onBindViewHolder never binds data into it.
     */
    protected class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        public MyHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Header rows are skipped because they carry no list data and are not MyBaseViewHolder
        // instances.
        if (holder.getItemViewType() != TYPE_HEAD_VIEW) {
            // Converts adapter position to list index; with a header, adapter position 3 maps to
            // list index 2, so bindData and the click callback both get list indices.
            final int finalPosition = mheaderView != null ? position - 1 : position;

            ((MyBaseViewHolder) holder).bindData(list.get(finalPosition));
            // A new listener is set on each bind; it reads mListener at click time, so a listener
            // set later still receives clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, finalPosition);
                    }
                }
            });
        }
    }


    /**
     * Inner holder for data rows; its constructor calls initItemView before a subclass's own field
     * initializers run, so a field with an initializer would overwrite whatever initItemView
     * assigned to it.
     */
    public abstract class MyBaseViewHolder<T> extends RecyclerView.ViewHolder {

        public MyBaseViewHolder(View itemView) {
            super(itemView);
            initItemView(itemView);
        }

        /**
         * 只被调用一次 实现将每个Item布局控件绑定view对象
         * 屏幕一打开最多被调用屏幕可见Item数量次
         *
         * @param itemView
         */
        public abstract void initItemView(View itemView);

        /**
         * 当上滑和下滑Item被调用
         *
         * @param data 泛型的每个item的数据
         */
        public abstract void bindData(T data);
    }

    /**
     * Receives the clicked row view and its index in the list, not its adapter position.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
