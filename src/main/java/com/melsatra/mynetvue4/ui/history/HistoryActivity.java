/*
 * Shows one device's event history as swipeable list pages (all, motions, rings) kept in step with
 * a row of radio buttons. onCreate restores the device node from saved state or the launch intent.
 * If no node is there, it fetches the node on an IO thread behind a progress dialog. Once a node
 * is known, init clears that device's stored counts and notifications, builds the fragments, a
 * shared model and one presenter, and wires the ViewPager and radio group. The static start
 * methods are the entry points; they pack either the node as JSON or just a device id, plus
 * endpoint, opening page and an optional time range, into intent extras.
 */
package com.melsatra.mynetvue4.ui.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.HistoryActivityBinding;
import com.melsatra.mynetvue4.ui.history.event.PlayBaseEventActivity;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryListType;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryTag;
import com.melsatra.mynetvue4.ui.home.renviza.OwnDeviceEventCountUtils;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.utils.NotificationUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class HistoryActivity extends BaseActivity {
    private static final Logger             LOG                 = LoggerFactory.getLogger(HistoryActivity.class.getSimpleName());
    /**
     * Reference to this activity, used from the anonymous Rx and dialog callbacks where this would
     * name the inner object.
     */
    private BaseActivity                    mActivity;
    private HistoryActivityBinding          mBinding;
    /**
     * Pager pages in display order, filled by initFragmentList and handed to the adapter; cleared
     * in onDestroy.
     */
    private List<Fragment>                  mHistoryFragmentList = new ArrayList<>();
    private HistoryPagerAdapter             mPagerAdapter;
    @Inject DeviceManager                   deviceManager;
    @Inject HistoryManager                  historyManager;
    @Inject AmazonClientManager             amazonClientManager;
    @Inject NVUserCredential                userCredential;
    private NVLocalDeviceNode               mDeviceNode;
    /**
     * Page to open on, read only from the launch intent; after recreation from saved state it
     * stays 0.
     */
    private int                             mInitialPage = 0;
    /**
     * Recomputed in init from the device abilities; decides whether a ring fragment is built at
     * all.
     */
    private boolean                         mShowRingEvent = true;
    private HistoryModelInterface           mModel;
    private HistoryPresenterInterface       mPresenter;
    private Subscription                    mDeviceNodeSubscription;
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            setRadioBtnTypeface(checkedId);

            // Selecting a page fires onPageSelected, which re-checks the same button with this
            // listener detached, so the two never loop.
            switch (checkedId) {
                case R.id.all_page:
                    mBinding.historyListVp.setCurrentItem(HistoryTag.ALL_PAGE);
                    break;
                case R.id.motions_page:
                    mBinding.historyListVp.setCurrentItem(HistoryTag.MOTION_PAGE);
                    break;
                case R.id.rings_page:
                    mBinding.historyListVp.setCurrentItem(HistoryTag.RING_PAGE);
                    break;
            }
        }
    };

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The presenter is told first so it knows the active page before the radio row is
            // restyled.
            mPresenter.setCurrentPage(position);
            setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Optional history range from the extras, 0 when absent; passed to HistoryModel and kept
     * across recreation.
     */
    private long startTime = 0;
    private long endTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.history_activity);
        FirebaseLogUtils.logEventClick(this, "history", "HistoryActivity", "HistoryActivity", "history");

        // Fills mDeviceNode and the time range; only the start variants that take a device id
        // leave the node null.
        getDeviceNodeFromIntent(savedInstanceState);

        // Without a node, init cannot run, because it reads the node's ability and id, so the node
        // is fetched first and init runs on success.
        if(mDeviceNode == null) {
            getDeviceNodeFromServer();
        }
        else {
            init();
        }
    }

    private void init() {
        // The ring page is shown when the device can record rings or is a battery device; this
        // must be set before initFragmentList, which depends on it.
        mShowRingEvent = DeviceType.canRingRecord(mDeviceNode.ability) || DeviceType.isBattery(mDeviceNode.ability);
        mBinding.setShowRingEvent(mShowRingEvent);
        // The user is now looking at this device's history, so its unread counters and pending
        // notifications are dropped.
        clearMotionAndRingCount();
        initFragmentList();
        initViewPager();
        setRadioGroup();
    }

    private void getDeviceNodeFromServer() {
        final NVDialogFragment progress = NVDialogFragment.newProgressDialog(mActivity);
        // The lookup runs on the IO scheduler, and the result is delivered on the main thread so
        // init can touch views.
        mDeviceNodeSubscription = Observable.fromCallable(new Callable<NVLocalDeviceNode>() {
            @Override
            public NVLocalDeviceNode call() throws Exception {
                Intent intent = getIntent();
                // A missing deviceId extra reads as 0 and is still queried; only -1 skips the
                // request.
                long deviceId = intent.getLongExtra("deviceId", 0);
                String endpoint = getIntent().getStringExtra("endpoint");

                if (deviceId == -1) {
                    // A null result makes the success handler close the screen instead of calling
                    // init.
                    return null;
                }

                return deviceManager.getDeviceLiveInfo(endpoint, deviceId).deviceNode;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The progress dialog is shown when the subscription starts, before the
                        // network call finishes.
                        DialogUtils.showDialogFragment(mActivity, progress);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalDeviceNode>() {
                    @Override
                    public void call(NVLocalDeviceNode deviceNode) {
                        // The progress dialog is dismissed first in both outcomes so it never
                        // stays over the next screen.
                        DialogUtils.dismissDialog(mActivity, progress);
                        if(deviceNode == null) {
                            finish();
                        }
                        else {
                            mDeviceNode = deviceNode;
                            init();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the user gets a choice: retry reruns this whole method with a
                        // fresh progress dialog, and cancel closes the activity.
                        DialogUtils.dismissDialog(mActivity, progress);
                        NVDialogFragment fragment = NVDialogFragment.newInstance(mActivity, R.string.get_device_info_fail)
                                .setPositiveBtn(R.string.add_dev_device_retry, new NVDialogFragment.PositiveButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        getDeviceNodeFromServer();
                                    }
                                })
                                .setNegativeBtn(R.string.dialog_cancel, new NVDialogFragment.NegativeButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        mActivity.finish();
                                    }
                                });
                        DialogUtils.showDialogFragment(mActivity, fragment);
                    }
                });
    }

    private void clearMotionAndRingCount() {
        // -1 stands for no device when the node is null; init only calls this once a node is set.
        long deviceId = -1;
        if(mDeviceNode != null) {
            deviceId = mDeviceNode.deviceID;
        }

        OwnDeviceEventCountUtils.clearCount(OwnDeviceEventCountUtils.getSharePreferences(this), deviceId);
        NotificationUtils.clearMotionNotifications(this, deviceId);
        NotificationUtils.clearRingNotification(this, deviceId);
    }

    public static void start(Context context, NVLocalDeviceNode deviceNode) {
        // Opens on page 0.
        start(context, deviceNode, 0);
    }
    public static void start(Context context, NVLocalDeviceNode deviceNode, int initial) {
        Intent intent = new Intent(context, HistoryActivity.class);
        // The node travels as JSON so onCreate can parse it back and skip the server lookup; the
        // node's own webEndpoint is used, so it must not be null.
        intent.putExtra("deviceNode", JSON.toJSONString(deviceNode));
        intent = getBaseHistoryIntent(intent, deviceNode.webEndpoint, initial);
        context.startActivity(intent);
    }

    /**
     * Only the id is passed, so the activity must fetch the node from the server using the
     * endpoint extra.
     */
    public static void start(Context context, long deviceId, int initialPage, String endpoint) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(getBaseHistoryIntent(intent, endpoint, initialPage));
    }

    /**
     * Same as the id variant, plus a history range that ends up in HistoryModel.
     */
    public static void start(Context context, long deviceId, int initialPage, String endpoint, long startTime, long endTime) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("historyStartTime", startTime);
        intent.putExtra("historyEndTime", endTime);
        context.startActivity(getBaseHistoryIntent(intent, endpoint, initialPage));
    }

    private static Intent getBaseHistoryIntent(Intent intent, String endpoint, int initial) {
        // NEW_TASK lets callers start this from a non-activity context; CLEAR_TOP reuses an
        // existing instance in the task by clearing what sits above it. Returns the same intent it
        // was given.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("endpoint", endpoint);
        intent.putExtra("initialPage", initial);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ring events are reloaded when request 5 returns RESULT_OK, or when any request returns
        // result code 6.
        if((requestCode == PlayBaseEventActivity.REQUEST_DELETE_OK && resultCode == Activity.RESULT_OK)
                || resultCode == PlayBaseEventActivity.RESULT_CLOUD_VIDEO_OPEN_OK) {
            mPresenter.refreshRingEvent();
        }
    }

    private void getDeviceNodeFromIntent(@Nullable Bundle savedInstanceState) {
        String nodeJson = null;
        // Saved state wins over the intent, so a recreated activity keeps the node it had rather
        // than refetching.
        if(savedInstanceState != null) {
            nodeJson = savedInstanceState.getString("deviceNode");
            startTime = savedInstanceState.getLong("historyStartTime", 0);
            endTime = savedInstanceState.getLong("historyEndTime");
        }
        else {
            nodeJson = getIntent().getStringExtra("deviceNode");
            mInitialPage = getIntent().getIntExtra("initialPage", 0);
            startTime = getIntent().getLongExtra("historyStartTime", 0);
            endTime = getIntent().getLongExtra("historyEndTime", 0);
        }

        if(nodeJson != null) {
            // The JSON written by start or onSaveInstanceState is parsed back into a node here.
            mDeviceNode = JSON.parseObject(nodeJson, NVLocalDeviceNode.class);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The node is saved as JSON so recreation finds it and skips the server fetch.
        outState.putString("deviceNode", JSON.toJSONString(mDeviceNode));
        outState.putLong("historyStartTime", startTime);
        outState.putLong("historyEndTime", endTime);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupComponent() {
        // Fills the four @Inject fields from the user component; they must be set before init
        // hands them to fragments and presenter.
        NVApplication.get(this).getUserComponent().inject(this);
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setRadioGroup() {
        mBinding.historyRg.setOnCheckedChangeListener(mCheckedChangeListener);
        // initViewPager already set page 0; this moves to the opening page, and any change there
        // fires onPageSelected, which checks the matching button.
        mBinding.historyListVp.setCurrentItem(mInitialPage);
        // Page 0 fires no page change, so the fonts are set explicitly here.
        setRadioBtnTypeface(mInitialPage);
    }

    private int getCurrentRefreshPageIndex() {
        if (mBinding == null) {
            // Returns 0 when no binding exists yet.
            return 0;
        }

        return mBinding.historyListVp.getCurrentItem();
    }

    private void setCurrentTab(final int position) {
        /**
         * The listener is detached while the radio button is checked, so the
         * change doesn't feed back into the ViewPager.
         */
        mBinding.historyRg.setOnCheckedChangeListener(null);
        // An index outside 0 to 2 still restyles all three buttons as light but leaves the checked
        // button unchanged.
        setRadioBtnTypeface(position);

        switch (position) {
            case HistoryTag.ALL_PAGE:
                mBinding.allPage.setChecked(true);
                break;
            case HistoryTag.MOTION_PAGE:
                mBinding.motionsPage.setChecked(true);
                break;
            case HistoryTag.RING_PAGE:
                mBinding.ringsPage.setChecked(true);
                break;
            default:
                break;
        }
        mBinding.historyRg.setOnCheckedChangeListener(mCheckedChangeListener);
    }

    /**
     * The current page gets the regular font and the rest get light; for page 1, motions is
     * regular and all and rings are light.
     */
    private void setRadioBtnTypeface(int currPage) {
        Typeface lightFont = TypefaceUtils.load(getAssets(), "fonts/Lato-Light.ttf");
        Typeface normalFont = TypefaceUtils.load(getAssets(), "fonts/Lato-Regular.ttf");

        mBinding.allPage.setTypeface(currPage == HistoryTag.ALL_PAGE ? normalFont : lightFont);
        mBinding.motionsPage.setTypeface(currPage == HistoryTag.MOTION_PAGE ? normalFont : lightFont);
        mBinding.ringsPage.setTypeface(currPage == HistoryTag.RING_PAGE ? normalFont : lightFont);
    }

    private void initViewPager() {
        mPagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager(), mHistoryFragmentList);

        mBinding.historyListVp.setAdapter(mPagerAdapter);
        mBinding.historyListVp.addOnPageChangeListener(mPageChangeListener);
        // A limit of 3 keeps every page alive, so switching tabs doesn't recreate the fragments or
        // reload their lists.
        mBinding.historyListVp.setOffscreenPageLimit(3);
        mBinding.historyListVp.setCurrentItem(0);
    }

    private void initFragmentList() {
        HistoryFragment allHistoryFragment = new HistoryFragment();
        HistoryFragment motionHistoryFragment = new HistoryFragment();
        // Stays null when the ring page is hidden, and is passed to the presenter that way.
        HistoryFragment ringHistoryFragment = null;
        allHistoryFragment.setType(HistoryListType.ALL);
        allHistoryFragment.setDeviceNode(mDeviceNode);
        allHistoryFragment.setManager(historyManager, amazonClientManager);
        // The all-events list gets a true init flag when it is the opening page or when there is
        // no ring page; the other lists get it only when they are the opening page.
        allHistoryFragment.setInitStatus(!mShowRingEvent || mInitialPage == 0);
        motionHistoryFragment.setType(HistoryListType.MOTIONS);
        motionHistoryFragment.setDeviceNode(mDeviceNode);
        motionHistoryFragment.setManager(historyManager, amazonClientManager);
        motionHistoryFragment.setInitStatus(mInitialPage == 1);
        if (mShowRingEvent) {
            ringHistoryFragment = new HistoryFragment();
            ringHistoryFragment.setType(HistoryListType.RINGS);
            ringHistoryFragment.setDeviceNode(mDeviceNode);
            ringHistoryFragment.setManager(historyManager, amazonClientManager);
            ringHistoryFragment.setInitStatus(mInitialPage == 2);
        }

        // One model with the device and time range, shared through the presenter by all pages.
        mModel = new HistoryModel(mDeviceNode, startTime, endTime);

        mPresenter = new HistoryPresenter(allHistoryFragment, motionHistoryFragment, ringHistoryFragment, mModel, userCredential);
        mPresenter.setManager(historyManager, amazonClientManager);
        mPresenter.setDeviceManager(deviceManager);

        // Fragments and presenter refer to each other, so the presenter is attached only after it
        // has been built from the fragments.
        allHistoryFragment.setPresenter(mPresenter);
        mHistoryFragmentList.add(allHistoryFragment);

        motionHistoryFragment.setPresenter(mPresenter);
        if (mShowRingEvent) {
            mHistoryFragmentList.add(motionHistoryFragment);

            ringHistoryFragment.setPresenter(mPresenter);
            mHistoryFragmentList.add(ringHistoryFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDeviceNodeSubscription != null) {
            mDeviceNodeSubscription.unsubscribe();
        }
        mHistoryFragmentList.clear();
    }
}
