/*
 * Shows a rename screen for one device: an auto-complete field with recommended names and a row of
 * tags with common names, both supplied by DeviceNameChanageModel. preSetupComponent recovers a
 * key from saved state or the intent, and setupComponent uses that key to fetch a MediaComponent
 * that fills the injected fields. initBinding then builds the model and presenter and wires the
 * views. Back presses go to the presenter, which decides whether to save or just finish.
 */
package com.melsatra.mynetvue4.ui.devsettings.info;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.databinding.ActivityChangeDeviceNameBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.tagvue.Tag;
import com.melsatra.mynetvue4.view.tagvue.TagListView;
import com.melsatra.mynetvue4.view.tagvue.TagView;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceNameChangeActivity extends BaseActivity {
    private static final Logger LOG = LoggerFactory.getLogger(DeviceInfoActivity.class.getSimpleName());
    @Inject
    NVLocalDeviceNode deviceNode;
    @Inject
    Long instanceKey;
    @Inject
    MediaPlayerParam   mediaPlayerParam;

    @Inject
    DeviceManager deviceSettingManager;

    public ActivityChangeDeviceNameBinding mBinding;
    private DeviceNameChanageModel         mModel;
    /**
     * Filled by setUpData and never cleared, so a second call would add duplicate tags.
     */
    private final List<Tag>                mTags = new ArrayList<>();
    private DeviceNameChanagePresenter     mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.info("after injected: instanceKey={}", instanceKey);
        initBinding();
    }


    private void initBinding() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_change_device_name);
        if (deviceNode == null) {
            // Fallback for when injection supplied no node, such as when no component was found
            // for the key.
            deviceNode = NVUtils.parseDeviceNode(getIntent());
            LOG.warn("parse node from intent: {}", JSON.toJSONString(deviceNode));
        }
        // Falls back to the serial number so the model starts with a non-null name to show.
        if ( deviceNode.deviceName == null ) {
            deviceNode.deviceName = deviceNode.serialNumber;
        }
        // The model must exist before the presenter, which keeps a reference to it, and before
        // initView, which reads its name lists.
        mModel = new DeviceNameChanageModel(deviceNode);
        mBinding.setModel(mModel);
        mPresenter = new DeviceNameChanagePresenter(this, deviceSettingManager, mModel);
        mBinding.setPresenter(mPresenter);
        initView(mBinding);//内部方法，初始化控件
        mBinding.completeNameEt.setThreshold(1000);//阻止自动弹出推荐
        mBinding.completeNameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field lowers the threshold so suggestions open after one typed
                // character. setCompleteText raises it back to 1000.
                mBinding.completeNameEt.setThreshold(1);
            }
        });
    }

    //内部方法，初始化常用名称的Tag
    private void setUpData() {
        // Ids run 0, 1, 2 in the order getCommonName returns the names, and every tag starts
        // checked.
        int id = 0;
        for (String tag : mModel.getCommonName(this)) {
            Tag tag1 = new Tag();
            tag1.setId(id++);
            tag1.setChecked(true);
            tag1.setTitle(tag);

            mTags.add(tag1);
        }
    }

    public void cleanTextClik(View view) {
        // Hides the clicked view itself and empties the field. setCompleteText also blocks the
        // suggestion popup again.
        view.setVisibility(View.GONE);
        setCompleteText("");
    }

    public void setCompleteText(String s) {
        mBinding.completeNameEt.setText(s);
        mBinding.completeNameEt.setThreshold(1000);//阻止自动弹出推荐
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly while a presenter exists. The presenter finishes only when
        // the name is unchanged or the rename succeeds.
        if ( mPresenter != null ) {
            mPresenter.onBackBtnClick(null);
        } else {
            super.onBackPressed();
        }
    }

    //init Tag and Adapter
    private void initView(ActivityChangeDeviceNameBinding mBinding) {
        setUpData();
        mBinding.tagview.setTags(mTags);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
                mModel.getRecommendedList(this));
        mBinding.completeNameEt.setAdapter(adapter);
        mBinding.tagview.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag tag) {
                // Choosing a tag replaces the field text with the tag title and hides the delete
                // icon.
                setCompleteText(tag.getTitle() + "");
                mBinding.deleteTextIm.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Callers start the screen here. The node and the key travel as intent extras, which
     * initBinding and preSetupComponent read back.
     */
    public static void start(Context context, NVLocalDeviceNode node, long deviceManagerKey) {
        new IntentBuilder(context, DeviceNameChangeActivity.class)
                .deviceNode(node)
                .deviceControllerKey(deviceManagerKey)
                .start(context);
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            // Saved state is passed along with the intent so the key stored by onSaveInstanceState
            // is found after recreation. If parsing throws, the trace is printed and instanceKey
            // keeps its prior value.
            instanceKey = new ExtrasParser(savedInstanceState, getIntent()).deviceControllerKey();
            LOG.info("preSetupComponent: instanceKey={}", instanceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the key lets a recreated activity look up the same MediaComponent.
        super.onSaveInstanceState(new InstanceStateSaver(outState)
                .deviceControllerKey(instanceKey)
                .saved());
    }

    @Override
    protected void setupComponent() {
        MediaComponent component = NVApplication.get(this).getMediaComponent(instanceKey);
        // Without a component nothing is injected, so deviceSettingManager stays null when handed
        // to the presenter.
        if (component == null) {
            LOG.error("setupComponent failed for key={}", instanceKey);
        } else {
            component.inject(this);
        }
    }
}
