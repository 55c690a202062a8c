/*
 * A base RecyclerView adapter that inflates a data-binding layout for each row and keeps its items
 * in one collection supplied by the subclass. Row creation inflates getLayoutId() and hands the
 * binding to the subclass's holder factory. Binding delegates to the subclass, then flushes
 * pending bindings. update replaces the collection's contents and refreshes every row.
 */
package com.melsatra.mynetvue4.view;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Collection;

public abstract class BindingRecyclerViewAdapter<T extends ViewDataBinding, D> extends RecyclerView.Adapter<BindingViewHolder<T>> {
    private final Collection<D> mDataSet;

    public BindingRecyclerViewAdapter() {
        // This runs during the superclass constructor, before subclass field initializers, so
        // onCreateDataSet must not rely on subclass fields. update synchronizes on the result, so
        // it must not be null.
        mDataSet = onCreateDataSet();
    }

    protected Collection<D> getDataSet() {
        return mDataSet;
    }

    @Override
    public BindingViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final T binding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        // The binding is attached to the holder after the subclass builds it, so onBindViewHolder
        // can read it back through getBinding.
        return onCreateViewHolder(binding, viewType).setBinding(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<T> holder, int position) {
        T binding = null;
        if (holder != null) {
            binding = holder.getBinding();
        }
        onBindViewHolder(binding, holder, position);
        if (binding != null) {
            // Executing now applies the new values before the row is laid out rather than on a
            // later frame.
            binding.executePendingBindings();
        }
    }

    // items number contained in adapter
    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    public BindingRecyclerViewAdapter<T, D> update(Collection<D> dataSet) {
        // A null argument leaves the current items untouched, while an empty collection clears the
        // list.
        if (dataSet == null) return this;
        synchronized (mDataSet) {
            mDataSet.clear();
            mDataSet.addAll(dataSet);
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * @return layout resource id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * create {dataset}
     * @return not nullable {dataset}
     */
    protected abstract Collection<D> onCreateDataSet();

    /**
     * create viewHolder
     */
    protected abstract BindingViewHolder<T> onCreateViewHolder(T binding, int viewType);

    /**
     * bind data to the view
     */
    protected abstract void onBindViewHolder(T binding, BindingViewHolder<T> holder, int position);

}
