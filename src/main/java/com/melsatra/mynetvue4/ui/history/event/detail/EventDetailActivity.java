/*
 * Shows a swipeable pager of alarm event images for one device, with save and share actions, plus
 * replay when the device has an SD card or full recording is on. The device node and event list
 * arrive as JSON, together with the alarm id and a starting position, either from the intent built
 * by start or from saved state after recreation. init parses them and builds one EventDetailModel
 * for the starting event, then shares that model with the presenter and the adapter. Page changes
 * swap the model's event and its position text, and the presenter does the saving and sharing and
 * reports back through onSaveToAlbumComplete.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.EventDetailActivityBinding;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.player.BottomItem;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventDetailActivity extends BaseActivity implements EventDetailViewInterface {
    private static final Logger                   LOG = LoggerFactory.getLogger(EventDetailActivity.class.getSimpleName());
    @Inject
    AmazonClientManager                           amazonClientManager;
    @Inject
    HistoryManager                                historyManager;
    private EventDetailActivityBinding            mBinding;
    private EventDetailAdapter                    mEventDetailAdapter;
    private EventDetailPresenterInterface         mPresenter;
    private String                                mNodeJson;
    private String                                mEventListJson;
    private String                                mAlarmId;
    /**
     * Zero-based index of the page being shown; it defaults to the first event.
     */
    private int                                   currPostion           = 0;
    /**
     * Used as both the width and the height of the image in the save-confirmation dialog.
     */
    private int                                   dialogImageSize = 80;
    NVLocalDeviceNode                             node;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData(savedInstanceState);
        init();
    }

    private void getIntentData(Bundle savedInstanceState) {
        // Saved state wins over the intent, because after recreation it holds what
        // onSaveInstanceState stored under the same keys.
        if (savedInstanceState != null) {
            mNodeJson = savedInstanceState.getString("deviceNode");
            mEventListJson = savedInstanceState.getString("eventlist");
            mAlarmId = savedInstanceState.getString("alarmId");
            currPostion = savedInstanceState.getInt("postion",0);
        } else {
            mNodeJson = getIntent().getStringExtra("deviceNode");
            mEventListJson = getIntent().getStringExtra("eventlist");
            mAlarmId = getIntent().getStringExtra("alarmId");
            currPostion = getIntent().getIntExtra("postion",currPostion);
        }
    }

    private void init() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.event_detail_activity);
        // The anonymous TypeReference keeps the List element type for fastjson. The JSON must
        // parse to a non-null list with an element at currPostion, or the get below throws.
        List<NVLocalDeviceAlarmEvent> mList = JSON.parseObject(mEventListJson, new TypeReference<List<NVLocalDeviceAlarmEvent>>() {
        });
        node = JSON.parseObject(mNodeJson, NVLocalDeviceNode.class);
        // The position text is one-based: currPostion 2 in a list of 5 events gives "3/5".
        EventDetailModel model = new EventDetailModel(node, mList.get(currPostion), this, mAlarmId, (currPostion + 1) + "/" + mList.size());
        mBinding.setModel(model);
        mPresenter = new EventDetailPresenter(amazonClientManager, model, this);
        mBinding.titleBar.setTitleText(mBinding.getModel().getTitleStr());
        mEventDetailAdapter = new EventDetailAdapter(this, model, amazonClientManager);
        mEventDetailAdapter.notifyDataSetChanged(mList);
        mBinding.imagePager.setAdapter(mEventDetailAdapter);
        mBinding.imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currPostion = position;
                mBinding.getModel().setEvent(mEventDetailAdapter.getevent(position), EventDetailActivity.this);
                // Same one-based format as in init, so selecting page 0 of 4 shows "1/4".
                mBinding.getModel().setPostionStr((position + 1) + "/" + mEventDetailAdapter.getCount());
                mBinding.titleBar.setTitleText(mBinding.getModel().getTitleStr());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.setPresenter(mPresenter);
        // The listener is attached before this jump, so a selection event raised by it is handled
        // by onPageSelected, just like a swipe.
        mBinding.imagePager.setCurrentItem(currPostion);

        // REPLAY is added when the node has an SD card or full recording is both supported and
        // switched on. Otherwise the bar holds only SAVE and SHARE.
        if (!(node.sdcard || canFullRecord())) {
            mBinding.bottomBar.updateItems(BottomBar.ItemType.SAVE, BottomBar
                    .ItemType.SHARE);
        } else {
            mBinding.bottomBar.updateItems(BottomBar.ItemType.SAVE, BottomBar
                    .ItemType.SHARE, BottomBar.ItemType.REPLAY);
        }
        mBinding.bottomBar.setOnItemClickListener(new BottomBar.OnItemClickListener() {
            @Override
            public void onItemClick(BottomBar bottomBar, BottomItem item, BottomBar.ItemType itemType) {
                switch (itemType) {
                    case SAVE:
                        onDownloadClick(bottomBar);
                        break;
                    case SHARE:
                        onShareClick(bottomBar);
                        break;
                    case REPLAY:
                        onReplay();
                        break;
                }
            }
        });
    }

    public void onReplay() {
        // Replays from the alert time of whichever event the model holds, and onPageSelected keeps
        // that event in step with the visible page.
        MediaPlayerActivity.replay(this, node, mBinding.getModel().getEvent().alertTime);
    }

    private boolean canFullRecord() {
        // Both the ability check and the node's fullRecordOn flag must be true.
        return DeviceType.canFullRecord(node.ability) && node.fullRecordOn;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the raw JSON strings rather than the parsed objects, so getIntentData can re-read
        // them exactly as it does from the intent.
        savedInstanceState.putString("deviceNode", mNodeJson);
        savedInstanceState.putString("eventlist", mEventListJson);
        savedInstanceState.putString("alarmId", mAlarmId);
        savedInstanceState.putInt("postion", currPostion);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }

    public void onBackClick(View view) {
        this.finish();
    }

    public void onDownloadClick(View view) {
        mPresenter.saveToAlbum();
    }

    public void onShareClick(View v) {
        mPresenter.shareImage();
    }

    @Override
    public void onSaveToAlbumComplete() {
        // Shown once the presenter reports that a save has finished, with a single acknowledge
        // button.
        NVDialogFragment dialog = NVDialogFragment.newInstance(this, getResources().getString(R.string.download_btn_tips), R.drawable.popup_savetoalbum, dialogImageSize, dialogImageSize);
        dialog.setPositiveBtn(R.string.dialog_got_it);
        DialogUtils.showDialogFragment(this, dialog);
    }

    public static void start(Context context, String nodeJson, String eventListJson, String alarmId, int currPos) {
        // The node and list travel as JSON strings under the keys getIntentData reads, and currPos
        // must be a valid index into that list.
        Intent start = new Intent(context, EventDetailActivity.class);
        start.putExtra("deviceNode", nodeJson);
        start.putExtra("eventlist", eventListJson);
        start.putExtra("alarmId", alarmId);
        start.putExtra("postion", currPos);
        context.startActivity(start);
    }

    @Override
    public Context getContext() {
        // The presenter sees this activity only through EventDetailViewInterface, so this method
        // is how it gets a Context.
        return this;
    }
}
