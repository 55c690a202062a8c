/*
 * Supplies cover-flow pages for a list of HistoryItem events, each bound through data binding to
 * show the event's date, time and downloaded image. notifyDataSetChanged replaces or clears the
 * list. getCoverFlowItem either inflates a new binding, storing a Holder as the root view's tag,
 * or reuses the Holder from a recycled view, then loads the item at that index. Every page gets
 * the same size, half the screen width with a 4:3 ratio.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ItemListEventBinding;
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryImageType;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.coverflow.FancyCoverFlow;
import com.melsatra.mynetvue4.view.coverflow.FancyCoverFlowAdapter;
import com.melsatra.mynetvue4.view.loadImage.LoadHelper;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeEventAdapter extends FancyCoverFlowAdapter {
    private final static Logger LOG = LoggerFactory.getLogger(HomeEventAdapter.class.getSimpleName());

    private List<HistoryItem>     data = new ArrayList<>();
    private HomeModel             model;
    private NVUserCredential      nvuc;
    private AmazonClientManager   clientManager;
    private double w, h;

    public HomeEventAdapter(Context context, HomeModel model, AmazonClientManager clientManager) {
        this.model = model;
        this.nvuc = NVRestFactory.getKeyManager().getUserCredential();
        this.clientManager = clientManager;
        // Page size is derived once. On a screen 1080 pixels wide, w is 540 and h is 540 × 0.75 =
        // 405.
        this.w = ((float) (NVUtils.getScreenWidth(context) / 2.0));
        this.h = this.w * 0.75;
    }

    public List<HistoryItem> getData() {
        return data;
    }

    public void stop() {
        // Stops the shared instance returned by LoadHelper.getInstance, which affects every user
        // of that instance, not only this adapter.
        LoadHelper.getInstance().stop();
    }

    public void notifyDataSetChanged(List<HistoryItem> data) {
        synchronized (this.data) {
            // A null list clears the current list in place. A non-null list becomes data by
            // reference, so later changes the caller makes to it show up here.
            if (null == data) {
                this.data.clear();
            } else {
                this.data = data;
            }
            super.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public HistoryItem getItem(int i) {
        // Indexes past the end return null instead of throwing. Negative indexes still reach
        // data.get.
        return i < getCount() ? data.get(i) : null;
    }

    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
        ItemListEventBinding binding;
        Holder holder;
        if (null == reuseableView) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.item_list_event, viewGroup, false);
            // An index beyond data leaves the page unbound and unloaded, though it still gets a
            // Holder and layout params.
            if (i < data.size()) {
                binding.setItem(data.get(i));
            }
            holder = new Holder(binding);
            // Storing the Holder on the root lets the reuse branch below recover it with getTag.
            holder.getBinding().getRoot().setTag(holder);
        } else {
            holder = (Holder) reuseableView.getTag();
        }
        if (i < data.size()) {
            holder.loadData(data.get(i), i);
        }
        // Layout params are set on every call, so recycled views also take the fixed page size.
        holder.getBinding().getRoot().setLayoutParams(new FancyCoverFlow.LayoutParams((int)w, (int)h));
        return holder.getBinding().getRoot();
    }

    private class Holder {
        public Holder(ItemListEventBinding binding) {
            this.mBinding = binding;
        }

        private ItemListEventBinding mBinding;

        public ItemListEventBinding getBinding() {
            return mBinding;
        }

        public void setBinding(ItemListEventBinding binding) {
            this.mBinding = binding;
        }

        public void loadData(HistoryItem item, int position) {
            setImageUrl(item, position);
            mBinding.dateTime.setText(item.mDate + " " + item.mTime);
        }

        public void setImageUrl(final HistoryItem item, int position) {
            // Fetches the image from the item's bucket and key using the owner id of the model's
            // current node, so a current node must be set.
            HistoryUtils.downloadImageAndShow(clientManager, item.mBucket, item.mKey, model.getCurrNode().ownerID, mBinding.getRoot().getContext(),
                    mBinding.itemImageId, HistoryImageType.CENTER_CROP);
        }
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so they are not stable across data changes.
        return i;
    }
}
