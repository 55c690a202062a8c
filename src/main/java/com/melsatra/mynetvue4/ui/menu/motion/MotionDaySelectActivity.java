/*
 * Shows today and the six days before it as yyyy/MM/dd rows, and opens HistoryActivity for one
 * device over the 24 hours that end at the chosen day's 23:59:59.999. The device node travels as
 * JSON under "deviceNode", both in the launching intent and in saved state. getIntentData must run
 * before init, because the row click handler reads mDeviceNode. init fills dayList and gives it to
 * DayAdapter, which keeps a reference to that same list rather than its own copy.
 */
package com.melsatra.mynetvue4.ui.menu.motion;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.melsatra.mynetvue4.DaySelectBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.DaySelectItemBinding;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MotionDaySelectActivity extends BaseActivity{

    private NVLocalDeviceNode         mDeviceNode;
    private LinearLayoutManager       mLayoutManager;
    private ArrayList<Long>           dayList  = new ArrayList<>();
    /**
     * Static, so all instances share one formatter. It formats in the device's default time zone,
     * and only onBindViewHolder uses it.
     */
    private static DateFormat         dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * 86,400,000 ms. Subtracting it always steps back a fixed span, not a calendar day.
     */
    private static long               DAY_TIME   = 24 * 60 * 60 * 1000;
    private Calendar mCalendar = Calendar.getInstance();
    private DaySelectBinding selectBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectBinding =  ActivityUtils.setContentViewWithBinding(this, R.layout.activity_history_oem);
        getIntentData(savedInstanceState);
        init();
    }

    public void onTitleBackPressed(View view) {
        finish();
    }
    @Override
    protected void setupComponent() {
    }

    private void getIntentData(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent. If neither holds a node, mDeviceNode stays
        // null.
        String json = savedInstanceState != null ? savedInstanceState.getString("deviceNode") : getIntent().getStringExtra("deviceNode");
        if(json != null) {
            mDeviceNode = JSON.parseObject(json, NVLocalDeviceNode.class);
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the node as JSON so that getIntentData can restore it after the activity is
        // recreated.
        outState.putString("deviceNode", JSON.toJSONString(mDeviceNode));
        super.onSaveInstanceState(outState);
    }

    /**
     * The node is left out of the intent when it is null. NEW_TASK lets a non-activity context
     * launch this screen, and CLEAR_TOP reuses an instance already in the task by clearing the
     * activities above it.
     */
    public static void start(Context context, NVLocalDeviceNode node, long eventTime) {
        Intent intent = new Intent(context, MotionDaySelectActivity.class);
        if (node != null) {
            intent.putExtra("deviceNode", JSON.toJSONString(node));
        }
        intent.putExtra("eventTime", eventTime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void init() {
        // end of today, then the six days before it
        mCalendar.set(Calendar.DAY_OF_YEAR, mCalendar.get(Calendar.DAY_OF_YEAR));
        // Moves the calendar to the last millisecond of the current day; for example, a time of
        // 10:15 becomes 23:59:59.999 of the same day.
        mCalendar.set(Calendar.HOUR_OF_DAY, 23);
        mCalendar.set(Calendar.MINUTE, 59);
        mCalendar.set(Calendar.SECOND, 59);
        mCalendar.set(Calendar.MILLISECOND, 999);
        // Entry i is endOfToday − i × DAY_TIME for i from 0 to 6, so the list runs newest first
        // and every entry is its day's last millisecond.
        dayList.add(new Long(getOffsetTime(mCalendar.getTime().getTime(), 0)));
        dayList.add(new Long(getOffsetTime(mCalendar.getTime().getTime(), 1)));
        dayList.add(new Long(getOffsetTime(mCalendar.getTime().getTime(), 2)));
        dayList.add(new Long(getOffsetTime(mCalendar.getTime().getTime(), 3)));
        dayList.add(new Long(getOffsetTime(mCalendar.getTime().getTime(), 4)));
        dayList.add(new Long(getOffsetTime(mCalendar.getTime().getTime(), 5)));
        dayList.add(new Long(getOffsetTime(mCalendar.getTime().getTime(), 6)));

        mLayoutManager = new LinearLayoutManager(this);
        selectBinding.recyclerView.setLayoutManager(mLayoutManager);
        selectBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        selectBinding.recyclerView.setAdapter(new DayAdapter(dayList));
        selectBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }
    private long getOffsetTime(long time, int offsetDay) {
        // offsetDay is promoted to long before the multiply; for example, an offset of 6 gives
        // 518,400,000 ms back.
        return time - offsetDay * DAY_TIME;
    }
    private class DayAdapter extends RecyclerView.Adapter<DayAdapter.BindingHolder> {
        ArrayList<Long> dayList;
        public DayAdapter(ArrayList<Long> dayList) {
            this.dayList = dayList;
        }

        @Override
        public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            DaySelectItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.day_select_item, parent, false);
            BindingHolder holder =new BindingHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }

        @Override
        public void onBindViewHolder(BindingHolder holder, final int position) {
            holder.getBinding().item.setText(dateFormat.format(new Date(dayList.get(position))));
            holder.getBinding().item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so the click reads the entry
                    // that was bound at that index.
                    long endTime = dayList.get(position);
                    // The range runs from the previous day's 23:59:59.999 to this day's
                    // 23:59:59.999.
                    long startTime = endTime - DAY_TIME;
                    HistoryActivity.start(MotionDaySelectActivity.this, mDeviceNode.deviceID, 0, mDeviceNode.webEndpoint , startTime, endTime);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dayList.size();
        }

        /**
         * onCreateViewHolder sets the binding right after construction; before that, getBinding
         * returns null.
         */
        public class BindingHolder extends RecyclerView.ViewHolder {
            private DaySelectItemBinding binding;
            public BindingHolder(View itemView) {
                super(itemView);
            }
            public DaySelectItemBinding getBinding() {return binding;}
            public void setBinding(DaySelectItemBinding binding) {
                this.binding = binding;
            }
        }
    }
}
