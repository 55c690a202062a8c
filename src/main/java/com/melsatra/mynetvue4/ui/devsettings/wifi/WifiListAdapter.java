/*
 * Turns a list of WiFi networks into RecyclerView rows and keeps track of the selected row. The
 * list is filled either from the phone's ScanResult entries or from the device's
 * NVCameraPluginParamWiFi entries, and each load replaces the whole list. Every row binding
 * receives the presenter, this adapter and its own position, so item layouts can compare their
 * index with mCurrentSelectedIndex. The presenter reads that same observable to decide which SSID
 * to configure.
 */
package com.melsatra.mynetvue4.ui.devsettings.wifi;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.WifiListItemBinding;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFi;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.BindingHolder> {

    private final static Logger LOGGER = LoggerFactory.getLogger(WifiListAdapter.class.getSimpleName());

    private WifiListPresenter mPresenter;

    private final List<WifiListItem> mItemList = new ArrayList<>();

    /**
     * A value of -1 means nothing is selected; offline loads reset it to -1, while online loads
     * point it at the device's current SSID.
     */
    public final ObservableInt mCurrentSelectedIndex = new ObservableInt(-1);

    private WifiListModel mModel;

    public WifiListAdapter(WifiListPresenter presenter, WifiListModel model) {
        this.mPresenter = presenter;
        this.mModel = model;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        WifiListItemBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.wifi_list_item, parent, false);
        binding.setPresenter(mPresenter);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    protected String getSsidInPosition(int position) {
        // Positions past the end give an empty SSID instead of throwing, but a negative position
        // still throws.
        return position < mItemList.size() ? mItemList.get(position).SSID : "";
    }


    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        try {
            WifiListItem item = mItemList.get(position);
            holder.getBinding().setIndex(position);
            holder.getBinding().setAdapter(this);
            holder.getBinding().setSsid(item.SSID);
            // calculateSignalLevel reduces the stored level to one of 4 steps, 0 to 3, which then
            // picks a frame in the signal drawable.
            int level = WifiManager.calculateSignalLevel(item.level, 4);
            int id = (item.isOpen ? R.drawable.wifi_signal_open : R.drawable.wifi_signal);
            // The drawable is set before the level, so the level applies to the newly chosen open
            // or secured icon.
            holder.getBinding().signalLevel.setImageResource(id);
            holder.getBinding().signalLevel.setImageLevel(level);
        }catch (Exception e) {
            // A failed bind is only logged, so the row keeps the values from whatever it last
            // displayed.
            LOGGER.error("{}", Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    protected void setPresenter(WifiListPresenter presenter){
        this.mPresenter = presenter;
    }

    protected void setOfflineWifiList(List<ScanResult> wifiList) {
        mItemList.clear();
        // Clearing the selection here stops an old index from pointing at an unrelated network in
        // the new scan.
        mCurrentSelectedIndex.set(-1);
        for (ScanResult scan : wifiList) {
            mItemList.add(new WifiListItem(scan));
        }
        notifyDataSetChanged();
    }

    /**
     * Every device entry needs a non-null ssid, because equals is called on it.
     */
    protected void setOnlineWifiList(List<NVCameraPluginParamWiFi> wifiList) {
        mItemList.clear();
        int i = 0;
        for (NVCameraPluginParamWiFi scan : wifiList) {
            mItemList.add(new WifiListItem(scan));
            // If several entries match, the last one wins; if none matches, the previous index is
            // left as it was.
            if(scan.ssid.equals(mModel.devNode.wifiSSID)) {
                mCurrentSelectedIndex.set(i);
            }
            i++;
        }
        notifyDataSetChanged();
    }

    protected WifiListItem getItemOfIndex(int index) {
        return mItemList.get(index);
    }

    protected void setCurrentSelectedIndex(int index){
        mCurrentSelectedIndex.set(index);
    }

    protected static class BindingHolder extends RecyclerView.ViewHolder  {

        private WifiListItemBinding mBinding;

        public BindingHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(WifiListItemBinding binding) {
            mBinding = binding;
        }

        public WifiListItemBinding getBinding() {
            return mBinding;
        }
    }

}
