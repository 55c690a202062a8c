/*
 * Binds schedule items to inflated item layouts for the list. The activity feeds it a page at a
 * time through setItemList and then notifies it. Each row binding gets the presenter for click
 * handling, the shared model, the item and its position.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ScheduleItemBinding;
import com.melsatra.mynetvue4.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger LOG = LoggerFactory.getLogger(ScheduleListAdapter.class.getSimpleName());
    private List<ScheduleListItem> mItemList = new ArrayList<>();
    private ScheduleListPresenter mPresenter;
    private ScheduleListModel     mModel;

    public ScheduleListAdapter(ScheduleListPresenter presenter, ScheduleListModel model) {
        mModel = model;
        mPresenter = presenter;
    }

    /**
     * With add false the list is replaced, and with add true the page is appended; for example, a
     * first page of 9 followed by a load-more of 10 gives 19 rows. Callers must notify the adapter
     * afterwards.
     */
    public void setItemList(List<ScheduleListItem> historyItems, boolean add) {
        if (!add) {
            mItemList.clear();
        }
        mItemList.addAll(historyItems);
    }

    /**
     * Returns the live backing list, so changes made through it alter the rows without a notify
     * call.
     */
    public List<ScheduleListItem> getItemList() {
        return mItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ScheduleItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.schedule_item, parent, false);

        // The presenter is set once when the row is created, so a later setPresenter call reaches
        // only rows created after it.
        binding.setPresenter(mPresenter);
        TextViewUtils.setTextViewEllipsize(binding.visitorName);

        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        BindingHolder holder = (BindingHolder) viewHolder;
        // The cast holds because onCreateViewHolder only ever creates BindingHolder instances.
        holder.getBinding().setItem(mItemList.get(index));
        holder.getBinding().setModel(mModel);
        holder.getBinding().setPosition(index);
        // Binding right away keeps recycled rows from briefly showing the previous item's data.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void setPresenter(ScheduleListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public long getItemId(int position) {
        // The row's position is used as its id, so ids follow position and not the schedule
        // itself.
        return position;
    }

    /**
     * Keeps the row's binding so onBindViewHolder can reach the generated binding type without
     * looking up views.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ScheduleItemBinding mBinding;

        public BindingHolder(View v) {
            super(v);
        }

        public ScheduleItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(ScheduleItemBinding binding) {
            mBinding = binding;
        }
    }

}
