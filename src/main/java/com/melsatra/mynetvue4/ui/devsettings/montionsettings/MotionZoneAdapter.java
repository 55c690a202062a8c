/*
 * Shows a grid of motion-zone cells and tracks which ones are turned on, keyed by cell index from
 * 0 to gridNumber minus 1. The caller loads the state with notifyDataChanged or enableAll and
 * later reads it back with getEnableList. Every bound cell is handed the same observable map plus
 * its own index. Changes to the map are therefore visible through data binding to the cells
 * already on screen.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.utils.ArgumentUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.MotionZoneGridItemBinding;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionZoneAdapter extends RecyclerView.Adapter<MotionZoneAdapter.MotionZoneHolder> {

    /**
     * Shared by every cell binding. The keys are cell indices and the values say whether that zone
     * is enabled.
     */
    public static final Logger LOG = LoggerFactory.getLogger(MotionZoneAdapter.class.getSimpleName());
    private ObservableMap<Integer, Boolean> mGridStatusList = new ObservableArrayMap<>();

    private int mRow;
    private int mGridNumber;

    /**
     * Row count is later used as a divisor for cell height, so zero is rejected here.
     */
    public MotionZoneAdapter(int row, int gridNumber) {
        if (row == 0) {
            throw new IllegalArgumentException("row is 0");
        }
        mRow = row;
        mGridNumber = gridNumber;
    }

    /**
     * Rebuilds the whole map from the given set. With 6 cells and the set {1, 4}, indices 1 and 4
     * map to true and the others to false. Indices in the set at or past gridNumber are ignored.
     */
    public void notifyDataChanged(Set<Integer> zoneList) throws IllegalArgumentException {
        ArgumentUtils.checkObjNotNull(zoneList, "zone list");
        mGridStatusList.clear();
        for (int i = 0; i < mGridNumber; ++i) {
            mGridStatusList.put(i, zoneList.contains(i));
        }
    }

    public void enableAll() {
        mGridStatusList.clear();
        for (int i = 0; i < mGridNumber; ++i) {
            mGridStatusList.put(i, true);
        }
    }


    @Override
    public MotionZoneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        MotionZoneGridItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.motion_zone_grid_item, parent, false);
        // each cell takes an equal share of the parent's height
        binding.zoneBox.setHeight(parent.getMeasuredHeight() / mRow);
        // The root gets the same minimum height so the cell keeps its share. With a parent
        // measured at 601 px and 4 rows, each cell gets 150 px and the leftover pixel goes unused.
        binding.getRoot().setMinimumHeight(parent.getMeasuredHeight() / mRow);
        MotionZoneAdapter.MotionZoneHolder holder = new MotionZoneAdapter.MotionZoneHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    /**
     * Reads the map back into a fresh set holding only the indices marked true. This is the
     * inverse of notifyDataChanged.
     */
    public Set<Integer> getEnableList() {
        Set<Integer> enableList = new HashSet<>();
        for (int i = 0; i < mGridNumber; ++i) {
            if (mGridStatusList.get(i)) {
                enableList.add(i);
            }
        }
        return enableList;
    }

    @Override
    public void onBindViewHolder(MotionZoneHolder holder, int position) {
        holder.getBinding().setDataMap(mGridStatusList);
        holder.getBinding().setIndex(position);
    }

    @Override
    public int getItemCount() {
        return mGridNumber;
    }

    public static class MotionZoneHolder extends RecyclerView.ViewHolder {

        private MotionZoneGridItemBinding mBinding;

        public MotionZoneHolder(View itemView) {
            super(itemView);
        }

        public MotionZoneGridItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(MotionZoneGridItemBinding binding) {
            mBinding = binding;
        }
    }
}
