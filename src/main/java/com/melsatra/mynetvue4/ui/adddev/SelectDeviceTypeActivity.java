/*
 * Grid for picking a device type, which then routes to the next add-device step. The supported
 * types come from a comma-separated property and are parsed into DeviceType values for
 * DeviceTypeAdapter. Tapping a cell either goes straight to PowerGuideActivity or
 * ResetGuideActivity with a fixed ConnectType, or opens SelectConnectPopupWindow with a per-type
 * set of options. Several branches read boolean properties when the cell is tapped, so changing
 * those properties changes the flow without editing this code.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.databinding.SelectDevTypeActivityBinding;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevBaseTitleActionActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.EnumUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectDeviceTypeActivity extends AddDevBaseTitleActionActivity implements AdapterView.OnItemClickListener {
    private static final Logger LOG = LoggerFactory.getLogger(SelectDeviceTypeActivity.class.getSimpleName());

    protected SelectDevTypeActivityBinding mBinding;
    private SelectConnectPopupWindow popupWindow;

    /**
     * Adapter over a list of DeviceType. It starts empty and gets its data only through update.
     */
    public static class DeviceTypeAdapter extends BaseAdapter {
        private List<DeviceType> dataSet = new ArrayList<DeviceType>();

        private DeviceTypeAdapter() {
        }

        /**
         * A null list keeps the current data but still notifies, so the grid redraws. A non-null
         * list is held by reference, so later changes the caller makes appear after the next
         * notify.
         */
        void update(List<DeviceType> dataSet){
            if(dataSet != null){
                this.dataSet = dataSet;
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataSet.size();
        }

        @Override
        public Object getItem(int position) {
            return dataSet.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because the list has no identifiers of its own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DeviceTypeItemHolder holder = null;
            // Views are inflated only when there is no recycled one. The holder cached in the tag
            // avoids repeated findViewById calls. The name-visibility property is read only at
            // inflation, so recycled cells keep the visibility they were created with.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.select_device_type_grid_item, null, false);
                holder = new DeviceTypeItemHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
                holder.textView = (TextView) convertView.findViewById(R.id.text_view);
                holder.textView.setVisibility(
                        (Boolean) NVPropertyManager.get(NVPropertyKey.DEVICE_ADD_TYPE_NAME_GONE) ? View.GONE : View.VISIBLE);
                convertView.setTag(holder);
            }else{
                holder = (DeviceTypeItemHolder) convertView.getTag();
            }
            DeviceType deviceType = dataSet.get(position);
            if(deviceType != null) {
                holder.textView.setText(deviceType.NAME);
                holder.imageView.setImageResource(deviceType.ICON);
            }
            return convertView;
        }

        private static class DeviceTypeItemHolder {
            ImageView imageView;
            TextView textView;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityUtils.setContentViewWithBinding(this,
                R.layout.select_dev_type_activity);
        initSupportDeviceLayout();
    }

    private void initSupportDeviceLayout(){
        // Example: the value "VUEBELL,RENVIZA_II" gives two cells in that order. A null or empty
        // value gives an empty grid. Duplicates are kept, and spaces around commas are not trimmed
        // here, so " RENVIZA_II" is passed to the parser as is.
        String deviceTypeArray = NVPropertyManager.get(NVPropertyKey.DEVICE_ADD_SUPPOURT_DEVICE_TYPLIST);
        LOG.info("get types from properties: {}", deviceTypeArray);
        String[] typeArray = (deviceTypeArray != null && !deviceTypeArray.isEmpty()) ? deviceTypeArray.split(",") : null;
        DeviceTypeAdapter adapter = new DeviceTypeAdapter();
        // The adapter and listener are attached before the data is filled in; update then triggers
        // the redraw.
        mBinding.gridView.setAdapter(adapter);
        mBinding.gridView.setOnItemClickListener(this);
        List<DeviceType> typesList = new ArrayList<>();
        if(typeArray != null) {
            for (String type : typeArray) {
                // DeviceType.UNKNOWN is passed as the default. Such a cell shows, but tapping it
                // does nothing because onItemClick has no branch for it.
                DeviceType deviceType = EnumUtils.parse(type, DeviceType.UNKNOWN);
                LOG.info("deviceType: {}.", deviceType);
                typesList.add(deviceType);
            }
        }
        adapter.update(typesList);
    }

    /**
     * Each call creates a new popup anchored at the bottom centre of the grid's window; the field
     * keeps only the latest one.
     */
    private void showSelect(DeviceType deviceType, boolean visibleWifi, boolean visibleLink, boolean visiWiredLink){
        popupWindow = new SelectConnectPopupWindow(this, deviceType, visibleWifi, visibleLink, visiWiredLink);
        popupWindow.showAtLocation(mBinding.gridView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, SelectDeviceTypeActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each guard returns silently, so a tap before setup or on an unexpected adapter or item
        // is ignored.
        if(mBinding == null){
            return;
        }
        ListAdapter adapter = mBinding.gridView.getAdapter();
        if(adapter == null || !(adapter instanceof DeviceTypeAdapter)){
            return;
        }
        DeviceType deviceType = (DeviceType) ((DeviceTypeAdapter)adapter).getItem(position);
        if(deviceType == null){
            return;
        }
        // showSelect's flags are wifi, smart link, wired. Example: for FISH_EYE with its
        // gone-wired property false, the popup offers smart link and wired but not wifi; with the
        // property true, the popup is skipped and SMARTLINK is chosen directly. The VUEBELL
        // property means "show wired", while the RENVIZA_III and FISH_EYE properties mean "hide
        // wired", so true has opposite effects.
        switch (deviceType){
            case VUEBELL:
                if((boolean) NVPropertyManager.get(NVPropertyKey.DEVICE_ADD_SUPPOURT_VUEBELL_VISABLE_WIRED)) {
                    showSelect(deviceType, true, false, true);
                }else{
                    PowerGuideActivity.start(this, deviceType, ConnectType.WIRELESS);
                }
                break;
            case RENVIZA_II:
                showSelect(deviceType, true, false, true);
                break;
            case RENVIZA_III:
                if((boolean)NVPropertyManager.get(NVPropertyKey.DEVICE_ADD_SUPPOURT_RENVIZA_III_GONE_WIRED)){
                    PowerGuideActivity.start(this, deviceType, ConnectType.WIRELESS);
                }else {
                    showSelect(deviceType, true, false, true);
                }
                break;
            case FISH_EYE:
                if((boolean)NVPropertyManager.get(NVPropertyKey.DEVICE_ADD_SUPPOURT_FISHEEYE_GONE_WIRED)){
                    PowerGuideActivity.start(this, deviceType, ConnectType.SMARTLINK);
                }else {
                    showSelect(deviceType, false, true, true);
                }
                break;
            case RENVIZA_LIGHT:
                showSelect(deviceType, true, true, false);
                break;
            case BELLE:
            case RENVIZA_PT:
            case RENVIZA_E:
                PowerGuideActivity.start(this, deviceType, ConnectType.WIRELESS);
                break;
            // BATTERY_VUEBELL skips the power guide and opens the reset guide for adding a device
            // over a wireless connection.
            case BATTERY_VUEBELL:
                ResetGuideActivity.start(this, DeviceType.BATTERY_VUEBELL, ActionType.ADD_DEV, ConnectType.WIRELESS);
                break;
            // Types with no case, UNKNOWN among them, do nothing when tapped.
            default:

        }
    }

    @Override
    protected void setupComponent() {

    }
}
