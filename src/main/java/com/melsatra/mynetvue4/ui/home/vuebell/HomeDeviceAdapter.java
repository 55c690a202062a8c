/*
 * Feeds a ViewPager with one page per device node, each page showing the device picture, a battery
 * icon and an offline overlay. notifyDataSetChanged filters and sorts the incoming nodes into a
 * new list that replaces data, and lookups by position or device id read that list. Each page's
 * image view carries its node as a tag. Clicking it either opens the media player or shows a
 * dialog, depending on the node's server, reachability and upgrade state. getItemPosition always
 * answers POSITION_NONE, so every data change rebuilds all pages.
 */
package com.melsatra.mynetvue4.ui.home.vuebell;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.home.NVDeviceNodeComparator;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.loadImage.LoadImage;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceFirmwareUpgradeState;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeDeviceAdapter extends PagerAdapter {
    private final static Logger LOG = LoggerFactory.getLogger(HomeDeviceAdapter.class.getSimpleName());
    /**
     * Passed as both width and height of the icon in the upgrade dialog.
     */
    private int dialogImageSize = 80;
    private List<NVLocalDeviceNode> data = new ArrayList<>();
    private Context context;
    private ViewGroup cGroup;

    public HomeDeviceAdapter(Context context) {
        this.context = context;
    }

    public void notifyDataSetChanged(List<NVLocalDeviceNode> list) {
        List<NVLocalDeviceNode> needList = new ArrayList<>();
        if (null != list) {
            for(NVLocalDeviceNode node : list ) {
                // When local devices are set visible in preferences, every node is kept, nulls
                // included. Otherwise only non-null nodes with a nonzero deviceID pass, so a node
                // with deviceID 0 is dropped.
                if (PreferencesUtils.isLocalDevicesVisible(context) || (null != node && 0 != node.deviceID)) {
                    needList.add(node);
               }
            }
        }
        // Sorting a fresh list and then swapping the reference leaves the caller's list in its own
        // order.
        Collections.sort(needList, new NVDeviceNodeComparator());
        data = needList;
        super.notifyDataSetChanged();
    }

    public List<NVLocalDeviceNode> getData() {
        return data;
    }

    public int getNodePositionById(long id) {
        // -1 maps to the first page. An id not found in data also maps to 0, so callers cannot
        // tell a miss from a match at position 0.
        if (-1L == id) {
            return 0;
        }
        for (int i = 0; i < data.size(); i++) {
            if (id == data.get(i).deviceID) {
                return i;
            }
        }
        return 0;
    }

    public NVLocalDeviceNode getNode(int i) {
        return data.get(i);
    }

    public NVLocalDeviceNode getNodeByDeviceId(long deviceId) {
        for (NVLocalDeviceNode node : data)
            if (deviceId == node.deviceID) {
                return node;
        }
        // An unmatched id falls back to the first node. Null is returned only when data is empty.
        return data.isEmpty() ? null : data.get(0);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == (View) o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        cGroup = container;
        NVLocalDeviceNode node = data.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_viewpager, null);
        LoadImage deviceImageView = (LoadImage) view.findViewById(R.id.device_image_view);
        deviceImageView.setBackground(null);
        deviceImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The position doubles as the view id, so image views on different pages get distinct ids.
        deviceImageView.setId(position);
        setImageForLocal(node, deviceImageView);
        setDeviceOnClickListener(node, deviceImageView);
        ImageView power = (ImageView) view.findViewById(R.id.power_view);
        ImageView offlineView = (ImageView) view.findViewById(R.id.online_view);
        showPowerPrecent(power, node);
        // Battery and online state are set once, when the page is created. Because getItemPosition
        // returns POSITION_NONE, a later notifyDataSetChanged recreates the page to show new
        // state.
        setOfflineView(offlineView, deviceImageView, node);

        container.addView(view);
        return view;
    }

    private void showPowerPrecent(ImageView power, NVLocalDeviceNode node) {
        // The icon is visible only for nodes whose ability marks them as battery devices, but an
        // icon is chosen for every node.
        power.setVisibility(DeviceType.isBattery(node.ability) ? View.VISIBLE : View.GONE);
        // The bands are: 1–4 uses the first icon, 5–44 the second, 45–59 the third and 60–89 the
        // fourth. Anything else, including 0 and 90 upward, uses the fifth. For example, 50 falls
        // in 45–59 and shows battery_3_m.
        if (node.powerPercent < 5 && node.powerPercent > 0) {
            power.setImageResource(R.drawable.battery_1_m);
        } else if (node.powerPercent < 45 && node.powerPercent >= 5) {
            power.setImageResource(R.drawable.battery_2_m);
        } else if (node.powerPercent < 60 && node.powerPercent >= 45) {
            power.setImageResource(R.drawable.battery_3_m);
        } else if (node.powerPercent < 90 && node.powerPercent >= 60) {
            power.setImageResource(R.drawable.battery_4_m);
        } else {
            power.setImageResource(R.drawable.battery_5_m);
        }
    }

    private void setOnlineStatusFromSeverView(ImageView offlineView, ImageView imageView, NVLocalDeviceNode node) {
        if (!node.online) {
            offlineView(offlineView, imageView);
        } else {
            onlineView(offlineView, imageView);
        }
    }

    public void onlineView(ImageView offlineView, ImageView imageView) {
        offlineView.setVisibility(View.GONE);
        imageView.clearColorFilter();
    }

    private void offlineView(ImageView offlineView, ImageView imageView) {
        offlineView.setVisibility(View.VISIBLE);
        // Dims the device picture with a translucent black filter while the offline marker is
        // visible.
        imageView.setColorFilter(Color.parseColor("#77000000"));
    }

    private void setOfflineView(ImageView offlineView, ImageView deviceImageView, NVLocalDeviceNode node) {
        // Battery devices show their real online state only while charging. When not charging they
        // are always drawn online, whatever node.online says.
        if (DeviceType.isBattery(node.ability)) {
            if (node.charging) {
                setOnlineStatusFromSeverView(offlineView, deviceImageView, node);
            } else {
               onlineView(offlineView, deviceImageView);
            }
        } else {
            setOnlineStatusFromSeverView(offlineView, deviceImageView, node);
        }
    }

    private void setImageForLocal(NVLocalDeviceNode node, ImageView view) {
        // FIT_XY set here replaces the FIT_CENTER that instantiateItem set just before.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        NVUtils.loadImage(view, getPath(node), R.drawable.vuebell_default);
    }

    /**
     * The click branches cast context to BaseActivity, so the adapter must be built with such an
     * activity, or the cast throws ClassCastException.
     */
    private void setDeviceOnClickListener(NVLocalDeviceNode node, View view) {
        // The node is read back from the tag at click time, so the listener uses whatever node is
        // stored on that view.
        view.setTag(node);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == view.getTag()) {
                    return;
                }
                final NVLocalDeviceNode deviceNode = (NVLocalDeviceNode) view.getTag();
                LOG.debug("create MediaComponent, node: {}", JSON.toJSONString(deviceNode));
                // Only nodes flagged inNewServer, or whose reachability is LOCAL, may play. Any
                // other node gets the in_new_play dialog instead.
                if (deviceNode.inNewServer || deviceNode.reachable == NVDeviceNode.NodeReachable.LOCAL) {
                    // A node in the UPGRADING state never starts the player and gets dialogs
                    // instead.
                    if (deviceNode.upgradeState == NVDeviceFirmwareUpgradeState.UPGRADING) {
                        DialogUtils.showDialogFragment((BaseActivity) context,
                                NVDialogFragment.newInstance((Activity) context, R.string.in_new_play).setPositiveBtn(R.string.dialog_got_it));
                        NVDialogFragment dialogFragment = NVDialogFragment.newInstance((BaseActivity) context,
                                context.getString(R.string.device_update_tips), R.drawable.upgrading_icon,
                                dialogImageSize, dialogImageSize);
                        dialogFragment.setPositiveBtn(R.string.dialog_got_it);
                        DialogUtils.showDialogFragment((BaseActivity) context, dialogFragment);
                    } else {
                        MediaPlayerActivity.start(view.getContext(), deviceNode);
                    }
                } else {
                    DialogUtils.showDialogFragment((BaseActivity) context,
                            NVDialogFragment.newInstance((Activity) context, R.string.in_new_play).setPositiveBtn(R.string.dialog_got_it));
                }
            }
        });
    }

    public String getPath(NVLocalDeviceNode node) {
        // The picture path depends only on the node's serial number.
        return NVUtils.getPicturePath(node.serialNumber);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as its key object. isViewFromObject
        // relies on that view and the key being the same object.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
