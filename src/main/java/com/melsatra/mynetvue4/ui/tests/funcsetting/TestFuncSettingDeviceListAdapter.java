/*
 * Feeds a RecyclerView of local device nodes, one data-bound item layout per node. The presenter
 * or activity hands over a list through setNodeList, which resets the selection to the first row.
 * The selection is an ObservableInt, so bound views can watch it. Each row's binding gets its
 * position and this adapter, and the layout calls back into getDeviceInfoStr and the selection
 * index to fill itself. getSelectedNode then reads the chosen node back.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.TestFuncSettingDeviceListItemBinding;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestFuncSettingDeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final Logger LOG = LoggerFactory
            .getLogger(TestFuncSettingDeviceListAdapter.class.getSimpleName());
    private TestFuncSettingDeviceListActivity mActivity;
    private TestFuncSettingDeviceListPresenter mPresenter;
    /**
     * Holds the adapter's own copy of the nodes. setNodeList refills it, so later changes to the
     * caller's list do not show here.
     */
    private List<NVLocalDeviceNode> mItemList = new ArrayList<NVLocalDeviceNode>();
    /**
     * Public and observable so row layouts can react to selection changes. setSelectedItem does
     * not call notifyDataSetChanged.
     */
    public ObservableInt mCurrentSelectNodeIndex = new ObservableInt();

    public TestFuncSettingDeviceListAdapter(
            TestFuncSettingDeviceListActivity activity, TestFuncSettingDeviceListPresenter presenter) {
        this.mActivity = activity;
        this.mPresenter = presenter;
    }

    public void setNodeList(List<NVLocalDeviceNode> list) {
        mItemList.clear();
        mItemList.addAll(list);
        // A new list always starts with the first row selected, even when the list is empty.
        mCurrentSelectNodeIndex.set(0);
        notifyDataSetChanged();
    }

    public void setSelectedItem(int selectedItem) {
        mCurrentSelectNodeIndex.set(selectedItem);
    }

    /**
     * Returns null when the index is at or past the end. For example, after setNodeList with an
     * empty list the index is 0 and the size is 0, so the result is null.
     */
    public NVLocalDeviceNode getSelectedNode() {
        if (mCurrentSelectNodeIndex.get() < mItemList.size()) {
            return mItemList.get(mCurrentSelectNodeIndex.get());
        } else
            return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TestFuncSettingDeviceListItemBinding opsBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.test_func_setting_device_list_item, parent, false);
        BindingHolder holder = new BindingHolder(opsBinding.getRoot());
        holder.setBinding(opsBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;
        TestFuncSettingDeviceListItemBinding binding = bindingHolder.getBinding();
        binding.setIndex(position);
        binding.setAdapter(this);
        // Applies the index and adapter now rather than on the next frame, so a recycled row never
        // shows the previous position's text.
        bindingHolder.getBinding().executePendingBindings();
    }

    /**
     * Builds the name with a shortened serial: the first four characters, four asterisks, then the
     * last five. For example, the serial ABCDEFGHIJ becomes ABCD****FGHIJ. A null name becomes
     * empty text, and an empty serial drops the bracketed part entirely.
     */
    public String getDeviceInfoStr(int position) {
        NVLocalDeviceNode nvLocalDeviceNode = mItemList.get(position);
        if (nvLocalDeviceNode == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(nvLocalDeviceNode.deviceName == null ? "" : nvLocalDeviceNode.deviceName);
            if (!TextUtils.isEmpty(nvLocalDeviceNode.serialNumber)) {
                sb.append("(");
                sb.append(nvLocalDeviceNode.serialNumber.substring(0, 4));
                sb.append("*");
                sb.append("*");
                sb.append("*");
                sb.append("*");
                sb.append(nvLocalDeviceNode.serialNumber.substring(nvLocalDeviceNode.serialNumber.length() - 5));
                sb.append(")");
            }
            return sb.toString();
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        private TestFuncSettingDeviceListItemBinding mBinding;

        public BindingHolder(View itemView) {
            super(itemView);
        }

        public TestFuncSettingDeviceListItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(TestFuncSettingDeviceListItemBinding binding) {
            this.mBinding = binding;
        }
    }

}
