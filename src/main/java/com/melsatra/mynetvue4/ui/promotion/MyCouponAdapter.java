/*
 * RecyclerView adapter that shows one data-bound coupon_list_item per Coupon. Every row binding
 * gets the same MyCouponPresenter when its holder is created. Rows get their Coupon each time they
 * are bound. The list is replaced as a whole through setCouponList, which redraws every row.
 */
package com.melsatra.mynetvue4.ui.promotion;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.CouponListItemBinding;
import com.renviza.android.common.pojo.Coupon;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.BindingHolder> {
    private static final Logger LOG = LoggerFactory.getLogger(MyCouponAdapter.class.getSimpleName());
    private MyCouponPresenter mPresenter;
    /**
     * Starts empty, so getItemCount returns 0 until setCouponList is called.
     */
    public List<Coupon> mDataList = new ArrayList<>();

    public MyCouponAdapter(MyCouponPresenter presenter) {
        mPresenter = presenter;
    }

    public void setCouponList(@NonNull List<Coupon> coupons) {
        // The caller's list is kept as is, not copied, and notifyDataSetChanged redraws every row
        // rather than animating changes.
        this.mDataList = coupons;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's binding, so onBindViewHolder can set the coupon without looking up views.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder {
        private CouponListItemBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
        }

        public CouponListItemBinding getBinding() {
            return binding;
        }

        public void setBinding(CouponListItemBinding binding) {
            this.binding = binding;
        }
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CouponListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.coupon_list_item, parent, false);
        // The presenter is set once per created holder; recycled holders keep it and only receive
        // a new coupon below.
        binding.setPresenter(mPresenter);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BindingHolder holder, final int position) {
        holder.getBinding().setCoupon(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
