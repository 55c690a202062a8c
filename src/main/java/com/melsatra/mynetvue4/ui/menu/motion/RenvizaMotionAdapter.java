/*
 * Backs the motion list: a flat list of items, each reporting its own view type, plus one footer
 * row at the end. Type 1 builds a motion event row, type 0 a date row, and any other type the
 * footer. The presenter replaces the whole list through notifyDataSetChanged(List), and every
 * motion row binding receives that presenter. Binding a motion row first shows a placeholder
 * color; if the event has a key, it then fetches the preview on an IO thread with the Amazon
 * client and the owner id taken from the cached device nodes, and shows it only while the row
 * still shows that event.
 */
package com.melsatra.mynetvue4.ui.menu.motion;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.RenvizaMotionDateItemBinding;
import com.melsatra.mynetvue4.databinding.RenvizaMotionItemBinding;
import com.melsatra.mynetvue4.databinding.RenvizaMotionListFooterBinding;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryImageType;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionDateItem;
import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionGeneralItem;
import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionListItem;
import com.melsatra.mynetvue4.utils.DeviceNodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class RenvizaMotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static Logger LOG = LoggerFactory.getLogger(RenvizaMotionAdapter.class.getSimpleName());
    /**
     * Never reassigned, only cleared and refilled.
     */
    private List<RenvizaMotionListItem> mDataList = new ArrayList<>();
    private HistoryImageType imageType = HistoryImageType.ROUND_CORNER_CENTER_CROP;
    /**
     * Must differ from the item types 0 and 1; onCreateViewHolder handles every other type as the
     * footer.
     */
    private static final int FOOTER_VIEW = 3;
    private RenvizaMotionPresenter mPresenter;
    private AmazonClientManager mAmazonClientManager;

    public RenvizaMotionAdapter(RenvizaMotionPresenter presenter, AmazonClientManager amazonClientManager){
        mPresenter = presenter;
        mAmazonClientManager = amazonClientManager;
    }


    public void notifyDataSetChanged(List<RenvizaMotionListItem> dataList) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not show until the next call.
        mDataList.clear();
        mDataList.addAll(dataList);
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1: motion item, 0: date item, otherwise footer
        if (viewType == RenvizaMotionListItem.TYPE_EVENT){
            RenvizaMotionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.renviza_motion_item, parent, false);
            binding.setPresenter(mPresenter);
            MotionItemBindingHolder holder = new MotionItemBindingHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        } else if (viewType == RenvizaMotionListItem.TYPE_DATE){
            RenvizaMotionDateItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.renviza_motion_date_item, parent, false);
            DateItemBindingHolder holder = new DateItemBindingHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        } else {
            RenvizaMotionListFooterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.renviza_motion_list_footer, parent, false);
            FooterBindingHolder holder = new FooterBindingHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null){
            if (holder instanceof MotionItemBindingHolder){
                MotionItemBindingHolder motionHolder = (MotionItemBindingHolder)holder;
                RenvizaMotionItemBinding binding = motionHolder.getBinding();
                Context context = binding.getRoot().getContext();
                // The cast relies on getItemViewType having reported type 1, which produced this
                // holder, for an item of class RenvizaMotionGeneralItem.
                String key = ((RenvizaMotionGeneralItem)mDataList.get(position)).mMotionEvent.mKey;
                binding.setItem((RenvizaMotionGeneralItem)mDataList.get(position));
                // Sets the placeholder first, so a recycled row does not keep showing its previous
                // image while the new one loads, and empties the tag (HistoryUtils calls equals on
                // it, so not null) so that the previous row's download no longer draws here.
                HistoryUtils.showImage(context, binding.itemImage, R.color.nv_event_frame_bg, imageType);
                binding.itemImage.setTag("");
                // Rows without a key keep the placeholder.
                if (key != null){
                    downloadPreview(position, context, motionHolder);
                }
            } else if (holder instanceof DateItemBindingHolder){
                DateItemBindingHolder dateHolder = (DateItemBindingHolder)holder;
                dateHolder.getBinding().setItem((RenvizaMotionDateItem)mDataList.get(position));
            } else {
                //no need to bind data
            }

        }
    }

    private void downloadPreview(final int position, final Context context, final MotionItemBindingHolder holder) {
        // just() reads the item and the map function, including the owner id lookup and the
        // download call, runs at once while binding, so downloadImageAndShow tags the view with
        // this event's key before a later bind retags it; it downloads on an IO thread and draws
        // only while the tag still matches. observeOn moves the log callbacks to the main thread.
        Observable.just(mDataList.get(position)).map(new Func1<RenvizaMotionListItem, Boolean>() {
            @Override
            public Boolean call(RenvizaMotionListItem renvizaMotionListItem) {
                if (renvizaMotionListItem instanceof RenvizaMotionGeneralItem){
                    RenvizaMotionGeneralItem item = (RenvizaMotionGeneralItem)renvizaMotionListItem;
                    // The owner id is found by matching the event's serial number against the
                    // cached node list.
                    long ownerId = DeviceNodeUtils.getOwnerIdBySerialNumber(item.mMotionEvent.mSerialNumber, NVApplication.get(context).getCacheNodeList());
                    HistoryUtils.downloadImageAndShow(mAmazonClientManager, item.mMotionEvent.mBucket, item.mMotionEvent.mKey,
                            ownerId, context, holder.getBinding().itemImage, imageType);
                }
                // Returns true for every item, so the success log fires whenever the map finishes
                // without throwing.
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        LOG.info("show image successfully");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.info("download image failed, {}", throwable.getMessage());
                        LOG.error(Log.getStackTraceString(throwable));
                    }
                });
    }

    @Override
    public int getItemCount() {
        // one extra row for the footer
        if (mDataList == null)
            return 0;
        else
            return mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position equal to the size is the footer; for example, size 5 at position 5 returns 3.
        // Any other position returns the item's own type.
        if (mDataList != null && position == mDataList.size()){
            return FOOTER_VIEW;
        } else {
            return mDataList.get(position).getItemType();
        }
    }


    /**
     * Like the other holders, it gets its binding in onCreateViewHolder right after construction.
     */
    private static class MotionItemBindingHolder extends RecyclerView.ViewHolder{
        private RenvizaMotionItemBinding mBinding;
        public MotionItemBindingHolder(View itemView) {
            super(itemView);
        }

        public RenvizaMotionItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(RenvizaMotionItemBinding binding) {
            this.mBinding = binding;
        }
    }

    private static class DateItemBindingHolder extends RecyclerView.ViewHolder{
        private RenvizaMotionDateItemBinding mBinding;

        public DateItemBindingHolder(View itemView) {
            super(itemView);
        }

        public RenvizaMotionDateItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(RenvizaMotionDateItemBinding binding) {
            this.mBinding = binding;
        }
    }

    private static class FooterBindingHolder extends RecyclerView.ViewHolder{
        private RenvizaMotionListFooterBinding mBinding;

        public FooterBindingHolder(View itemView) {
            super(itemView);
        }

        public RenvizaMotionListFooterBinding getBinding() {
            return mBinding;
        }

        public void setBinding(RenvizaMotionListFooterBinding binding) {
            this.mBinding = binding;
        }
    }
}
