/*
 * A screen that shows one open-door schedule and lets the user create or delete it on a device.
 * The device-controller key and the schedule item are read from the intent or from saved state in
 * preSetupComponent. setupComponent then uses that key to look up the MediaComponent that injects
 * the device manager, device node and key. onCreate builds the model and presenter and binds both
 * to the layout. Presenter callbacks come back through showDeleteView and finish. The key and item
 * are written back in onSaveInstanceState so that recreation finds the same values.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.databinding.ScheduleDetailActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScheduleDetailActivity extends BaseActivity {

    public static final Logger LOG = LoggerFactory.getLogger(ScheduleDetailActivity.class.getSimpleName());

    @Inject
    DeviceManager              mDeviceManager;
    @Inject
    NVLocalDeviceNode          deviceNode;
    /**
     * Set twice: first from the extras in preSetupComponent, and again by injection from the
     * component's provider.
     */
    @Inject
    Long instanceKey;

    private ScheduleDetailActivityBinding mBinding;
    private ScheduleDetailPresenter       mPresenter;
    private ScheduleListItem mItem;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The log shows the key as it stands after injection, which may differ from the parsed
        // extra.
        LOG.info("after injected: instanceKey={}", instanceKey);
        init();
    }

    /**
     * This needs mItem from preSetupComponent and the injected fields; if injection was skipped,
     * deviceNode and mDeviceManager are still null here.
     */
    private void init() {
        ScheduleDetailModel model = new ScheduleDetailModel(deviceNode, mItem);
        mPresenter = new ScheduleDetailPresenter(this, model, mDeviceManager);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.schedule_detail_activity);
        mBinding.setItem(mItem);
        mBinding.setPresenter(mPresenter);
        mBinding.setModel(model);

        // The delete action is offered only for an existing item whose schedule
        // ScheduleUtils.isScheduleActive accepts; a null item means a new schedule is being
        // created.
        if (mItem != null && ScheduleUtils.isScheduleActive(mItem.mSchedule)) {
            showDeleteView();
        }
    }

    /**
     * Relabels the title bar's right-hand text as a red "delete". The presenter also calls this
     * after a schedule has been created. The null check covers calls made before init has inflated
     * the binding.
     */
    protected void showDeleteView() {
        if (mBinding != null) {
            mBinding.title.setRightText(R.string.delete);
            mBinding.title.setRightTextColor(ContextCompat.getColor(this, R.color.nvRed));
        }
    }

    @Override
    protected void setupComponent() {
        // instanceKey must already be set by preSetupComponent; the application keeps one
        // MediaComponent per key.
        MediaComponent component = NVApplication.get(this).getMediaComponent(instanceKey);
        if(component != null) {
            component.inject(this);
        }else {
            LOG.error("setupComponent failed for key={}", instanceKey);
        }
    }

    public void onBackPress(View v) {
        finish();
    }

    public void onDeleteClick(View v) {
        mPresenter.deleteSchedule();
    }

    /**
     * ExtrasParser reads from savedInstanceState or the intent, so the same values come back after
     * the activity is recreated.
     */
    @Override protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            ExtrasParser extrasParser = new ExtrasParser(savedInstanceState, getIntent());
            this.instanceKey = extrasParser.deviceControllerKey();
            this.mItem = extrasParser.scheduleListItem();
            LOG.info("preSetupComponent: instanceKey={}, item={}", this.instanceKey, mItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the same two values that preSetupComponent reads back through ExtrasParser.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(new InstanceStateSaver(outState)
                .deviceControllerKey(this.instanceKey)
                .scheduleListItem(mItem)
                .saved());
    }

    /**
     * Packs the key and item into the intent that preSetupComponent parses.
     */
    public static void start(Context context, long instanceKey, ScheduleListItem item) {
        new IntentBuilder(context, ScheduleDetailActivity.class)
                .deviceControllerKey(instanceKey)
                .scheduleListItem(item)
                .start(context);
    }
}
