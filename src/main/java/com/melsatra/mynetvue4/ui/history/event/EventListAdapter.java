/*
 * Binds a list of local alarm events to grid cells. Each cell gets the presenter and its event,
 * first shows a default image, then starts a download of the event's picture from a bucket and key
 * built from the event's pic and the device node. The list is replaced whole by setEventList, and
 * the caller must call notifyDataSetChanged afterwards. The observable all-loaded flag is read by
 * the activity's endless scroll listener.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.EventListItemBinding;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryImageType;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.BindingHolder> {

    private static final Logger LOG = LoggerFactory.getLogger(EventListAdapter.class.getSimpleName());


    /**
     * Starts empty, so getItemCount is 0 before the first load.
     */
    private List<NVLocalDeviceAlarmEvent> mEventList = new ArrayList<>();
    public ObservableBoolean mIsAllEventLoaded = new ObservableBoolean();
    private EventListPresenterInterface mPresenter;
    private NVLocalDeviceNode mNode;
    private AmazonClientManager mAmazonClientManager;

    public EventListAdapter(AmazonClientManager amazonClientManager, NVLocalDeviceNode node,
            EventListPresenterInterface presenter) {
        this.mAmazonClientManager = amazonClientManager;
        this.mNode = node;
        this.mPresenter = presenter;
    }

    public void setEventList(List<NVLocalDeviceAlarmEvent> list, boolean loadAll) {
        // The reference is stored, not copied. The presenter builds a new list for each load, so
        // later loads do not change this one in place.
        this.mEventList = list;
        mIsAllEventLoaded.set(loadAll);
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row itself.
        EventListItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.event_list_item, parent,
                        false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        // The holder's constructor gets only the root view, so the binding is attached right
        // after.
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        holder.getBinding().setPresenter(mPresenter);
        NVLocalDeviceAlarmEvent model = mEventList.get(position);
        holder.getBinding().setEvent(model);
        LOG.info("motion event json:{} ", JSON.toJSONString(mEventList.get(position)));

        // Resets to the default image first so a recycled cell does not show the previous event's
        // picture while the new download runs.
        holder.getBinding().item.setImageDrawable(ContextCompat.getDrawable
                (holder.getBinding().getRoot().getContext(),
                        R.drawable.event_image_default));
        if (model != null) {
            LOG.info("begin download motion event image");
            // The bucket comes from pic alone, the key also uses the node's serial number and
            // owner name, and the download passes the owner id.
            String bucketOfPic = HistoryUtils.getBucketOfPic(model.pic);
            String keyOfPic = HistoryUtils.getKeyOfPic(model.pic, mNode.serialNumber, mNode.ownerName);
            HistoryUtils.downloadImageAndShow(mAmazonClientManager, bucketOfPic, keyOfPic,
                    mNode.ownerID, holder.getBinding().getRoot().getContext(), holder.getBinding()
                            .item, HistoryImageType.CENTER_CROP);
        }

    }

    @Override
    public int getItemCount() {
        return mEventList.size();
    }


    public static class BindingHolder extends RecyclerView.ViewHolder {

        /**
         * Set right after construction in onCreateViewHolder.
         */
        private EventListItemBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);

        }

        public EventListItemBinding getBinding() {
            return binding;
        }

        public void setBinding(EventListItemBinding binding) {
            this.binding = binding;
        }

    }

}
