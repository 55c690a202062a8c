/*
 * Backs a pager with one zoomable photo page per alarm event. The list is swapped in through
 * notifyDataSetChanged(List), and each page is inflated from a data-bound layout. Its image is
 * fetched through HistoryUtils using the owner and serial fields of the shared model's node, and
 * tapping it opens HistoryImageShowActivity on the event's local file path. A page built while the
 * model or its node is null shows no image.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.mynetvue4.PhotoItemBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.HistoryImageShowActivity;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventDetailAdapter extends PagerAdapter {

    private static final Logger LOG = LoggerFactory.getLogger(EventDetailAdapter.class.getSimpleName());
    private Activity                         activity;
    private EventDetailModelInterface          mModel;
    private AmazonClientManager amazonClientManager;
    /**
     * Starts empty so getCount is zero before the first list arrives; it may later hold null,
     * which getCount also reports as zero.
     */
    private List<NVLocalDeviceAlarmEvent>            data = new ArrayList<>();


    public EventDetailAdapter(Activity activity, EventDetailModelInterface model, AmazonClientManager client) {
        this.activity = activity;
        this.mModel = model;
        this.amazonClientManager = client;

    }


    /**
     * Keeps the caller's list by reference rather than copying it, then refreshes the pager;
     * because getItemPosition returns POSITION_NONE, every existing page is torn down and rebuilt.
     */
    public void notifyDataSetChanged(List<NVLocalDeviceAlarmEvent> events) {
        this.data = events;
        notifyDataSetChanged();
    }

    public List<NVLocalDeviceAlarmEvent> getData() {
        return data;
    }

    public NVLocalDeviceAlarmEvent getevent(int i){
        // An index outside the current list throws, as List.get does.
        return data.get(i);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, because instantiateItem returns that view as the
        // page object.
        return view == (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final NVLocalDeviceAlarmEvent event = data.get(position);

        // Inflated with no parent and without attaching, so the root can be added to the container
        // explicitly below.
        PhotoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_photo, null, false);

        setImageForLocal(event, binding.image);

        setDeviceOnClickListener(event, binding.image);

        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    private void setImageForLocal(NVLocalDeviceAlarmEvent event, PhotoView polygonImageView) {
        // The scale type is set before the node check, so even a page that gets no image stretches
        // to its bounds.
        polygonImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if(mModel == null || mModel.getNode() == null){
            return;
        }
        HistoryUtils.downloadImageAndShow(amazonClientManager, event.pic, mModel.getNode().ownerID, mModel.getNode().serialNumber , mModel.getNode().ownerName, activity, polygonImageView);

    }

    private void setDeviceOnClickListener(final NVLocalDeviceAlarmEvent event, View targetView) {
        targetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryImageShowActivity.start(activity, HistoryUtils.getAlarmEventFilePath(HistoryUtils.getKeyOfPic(event.pic, mModel.getNode().serialNumber, mModel.getNode().ownerName)));
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager treat every page as gone on each refresh, so a replaced list never
        // leaves stale pages on screen.
        return POSITION_NONE;
    }

}
