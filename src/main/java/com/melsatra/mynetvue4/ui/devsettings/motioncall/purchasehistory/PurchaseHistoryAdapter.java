/*
 * Shows one row per motion call service, with a progress bar of remaining over total count, a
 * remaining/total message and the service's start and end dates. The adapter owns its list, and
 * notifyDataSetChanged(list) replaces the whole list. The last row is reported as a separate view
 * type but uses the same layout and holder.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.renviza.android.common.localweb.pojo.device.motion.MotionService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOT = 2;
    private static final int TYPE_NORMAL = 3;
    private static final Logger LOG = LoggerFactory.getLogger(PurchaseHistoryAdapter.class.getSimpleName());
    /**
     * Shared by all instances and used only in onBindViewHolder.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");

    private List<MotionService> mItemList = new ArrayList<>();
    private Context mContext;

    public PurchaseHistoryAdapter(Context context, DeviceManager manager) {
        mContext = context;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show. The argument must not be null.
     */
    public void notifyDataSetChanged(List<MotionService> lists) {
        mItemList.clear();
        mItemList.addAll(lists);
        notifyDataSetChanged();
    }

    public void setItemList(List<MotionService> itemList) {
        mItemList = new ArrayList<>(itemList);
    }

    @Override
    public int getItemViewType(int position) {
        // With three items, positions 0 and 1 are TYPE_NORMAL and position 2 is TYPE_FOOT.
        if(position == getItemCount() -1){
            return TYPE_FOOT;
        }
        return TYPE_NORMAL;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same row layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_purchase_history, null);
        return new RecordHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordHolder recordHolder = (RecordHolder) holder;

        if(mItemList.isEmpty()) {
            return;
        }

        // A position outside the list leaves the row as it was.
        if(position >= mItemList.size() || position < 0) {
            return;
        }

        MotionService service = mItemList.get(position);

        int progress = 0;
        if (service.totalCount != 0) {
            // Gives the remaining share as a truncated whole percentage: 1 remaining of 3 gives
            // 33.3, stored as 33. A zero total skips the division, so the bar shows 0.
            progress = (int) ((float) service.remainCount / service.totalCount * 100);
        }

        recordHolder.progressBar.setProgress(progress);
        recordHolder.messageTv.setText(mContext.getString(R.string.motion_call_purchase_message, service.remainCount, service.totalCount));
        // Prints the period as the start date, a hyphen, then the end date.
        recordHolder.timeTv.setText(formatter.format(service.startTime) + "-" + formatter.format(service.endTime));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Lets the presenter size the recycled view pool for ordinary rows.
     */
    protected int getNormalType()
    {
        return TYPE_NORMAL;
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        TextView timeTv;
        TextView messageTv;
        ProgressBar progressBar;

        public RecordHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            messageTv = (TextView) itemView.findViewById(R.id.message_tv);
            progressBar = (ProgressBar) itemView.findViewById(R.id.history_progressBar);
        }
    }
}
