/*
 * Full-screen player for an incoming doorbell ring call, built on MediaPlayerActivity. The static
 * start methods put the device node, doorbell param and a media component key into an intent.
 * setupComponent later looks up the MediaComponent for instanceKey and injects this activity. A
 * home-button listener finishes the activity on a press; it starts in onResume and stops in
 * onPause, so it only listens while the screen is in front.
 */
package com.melsatra.mynetvue4.ui.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.common.base.Throwables;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.base.MediaComponentManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.module.MediaModule;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RingCallActivity extends MediaPlayerActivity {

    private final static Logger LOG = LoggerFactory.getLogger(RingCallActivity.class.getSimpleName());
    private HomeButtonListener mHomeBtnListener;


    /**
     * If no component exists for the key, the error is logged and nothing is injected, so the
     * injected fields stay unset.
     */
    @Override
    protected void setupComponent() {
        MediaComponent manager = NVApplication.get(this).getMediaComponent(instanceKey);
        if (null == manager) LOG.error("inject failed: instanceKey={}", instanceKey);
        else manager.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHomeButtonListener();
    }

    /**
     * Only a short press closes the call; a long press is just logged.
     */
    private void initHomeButtonListener() {
        mHomeBtnListener = new HomeButtonListener(this, new HomeButtonListener.OnHomeBtnPressListener() {
            @Override
            public void onHomeBtnPress() {
                LOG.info("home btn press, close ring call activity");
                finish();
            }

            @Override
            public void onHomeBtnLongPress() {
                LOG.info("home btn long press");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHomeBtnListener != null) {
            mHomeBtnListener.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHomeBtnListener != null) {
            mHomeBtnListener.stop();
        }
    }

    /**
     * Reopens the screen from an existing intent without an answer type.
     */
    public static void start(Context context, Intent intent) {
        start(context, intent, null);
    }

    /**
     * If the doorbell extras cannot be parsed, doorBellV2 stays null and the screen opens as a
     * non-call; it counts as a call only when the param and its list are both non-null.
     */
    public static void start(Context context, Intent intent, BottomBar.ItemType type) {
        NVDeviceEvent.ParamDoorBellV2 doorBellV2 = null;
        try {
            doorBellV2 = new ExtrasParser(null, intent).doorBellParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new IntentBuilder(intent)
                .setClass(context, RingCallActivity.class)
                .newTask()
                .isACall(doorBellV2 == null ? false : (doorBellV2.list != null) ? true : false)
                .answerType(type)
                .start(context);
    }

    /**
     * Creates a new media component for the node and passes its key in the intent, so the activity
     * works with that module and its MediaPlayerParam. A replayTime above zero marks the param as
     * a single replay. A null context or node, or any failure while creating, is only logged and
     * nothing starts.
     */
    public static void start(Context context, NVLocalDeviceNode node, ParamDoorBellV3 doorBellParam, int notifyId, long replayTime) {
        if (context == null || node == null) {
            LOG.error("start failed for null ctx or node!!!");
            return;
        }
        try {
            MediaComponentManager mgr = NVApplication.get(context).getMediaComponentManager();
            long key = mgr.create(context, node, doorBellParam);
            MediaModule module = mgr.getModule(key);
            MediaPlayerParam param = null;
            if (module != null) param = module.getMediaPlayerParam();
            if (param != null && replayTime > 0) param.oneReplay = true;
            new IntentBuilder(context, RingCallActivity.class)
                    .deviceNode(node)
                    .doorBellParam(doorBellParam)
                    .playParam(param)
                    .deviceControllerKey(key)
                    .notifyId(notifyId)
                    .isACall(doorBellParam == null ? false : (doorBellParam.list != null) ? true : false)
                    .newTask()
                    .replayTime(replayTime)
                    .start(context);
        } catch (Exception e) {
            LOG.error("start failed: {}", Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
    }
}
