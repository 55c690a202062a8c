/*
 * RecyclerView adapter that shows one order_list_item row per PayOrder through data binding.
 * setOrderList swaps in the caller's list and redraws all rows. Each BindingHolder keeps its row's
 * binding so that binding a position only sets the order on it.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.OrderListItemBinding;
import com.renviza.android.common.pojo.PayOrder;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.BindingHolder>{
    private static final Logger LOG = LoggerFactory.getLogger(OrderListAdapter.class.getSimpleName());
    /**
     * Starts empty, so getItemCount is 0 until setOrderList is called.
     */
    public List<PayOrder> mDataList = new ArrayList<>();

    public void setOrderList(@NonNull List<PayOrder> list) {
        // Keeps the caller's list object rather than a copy. Later edits to that list show up only
        // after another notify call.
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrderListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.order_list_item,
                parent,
                false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        // The binding is attached right after construction; getBinding returns null for a holder
        // that has not gone through this step.
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        holder.getBinding().setOrder(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        private OrderListItemBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
        }

        public OrderListItemBinding getBinding() {
            return binding;
        }

        public void setBinding(OrderListItemBinding binding) {
            this.binding = binding;
        }
    }
}
