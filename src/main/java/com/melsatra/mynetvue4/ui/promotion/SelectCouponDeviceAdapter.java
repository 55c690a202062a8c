/*
 * Adapts a list of local device nodes for single selection. setNodeList copies the nodes and
 * resets the selected index to zero, and each row is bound with its position and this adapter. The
 * selection lives in an ObservableInt that bound rows and setSelectedItem share. getSelectedNode
 * maps that index back to a node, and getDeviceInfoStr builds each row's label with the serial
 * number partly masked.
 */
package com.melsatra.mynetvue4.ui.promotion;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.SelectCouponDeviceListItemBinding;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectCouponDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static Logger LOG = LoggerFactory.getLogger(SelectCouponDeviceAdapter.class.getSimpleName());

    /**
     * A private list, so later changes to the caller's list do not reach the adapter.
     */
    private List<NVLocalDeviceNode> mItemList = new ArrayList<>();
    private SelectCouponDevicePresenter mPresenter;
    private SelectCouponDeviceActivity mActivity;
    /**
     * Being observable, a change reaches any binding that reads it without a notifyDataSetChanged
     * call.
     */
    public ObservableInt mCurrentSelectNodeIndex = new ObservableInt();

    public SelectCouponDeviceAdapter(SelectCouponDeviceActivity activity, SelectCouponDevicePresenter presenter) {
        mActivity = activity;
        mPresenter = presenter;
    }

    public void setNodeList(List<NVLocalDeviceNode> nodeList) {
        mItemList.clear();
        mItemList.addAll(nodeList);
        // The selection restarts at the first item whenever the list is replaced.
        mCurrentSelectNodeIndex.set(0);
        notifyDataSetChanged();
    }

    public void setSelectedItem(int index) {
        mCurrentSelectNodeIndex.set(index);
    }

    public NVLocalDeviceNode getSelectedNode() {
        // Guards an index left past the end; with an empty list, index 0 gives null.
        if (mCurrentSelectNodeIndex.get() < mItemList.size()) {
            return mItemList.get(mCurrentSelectNodeIndex.get());
        } else {
            return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectCouponDeviceListItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.select_coupon_device_list_item, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder theHolder = (BindingHolder) holder;
        SelectCouponDeviceListItemBinding binding = theHolder.getBinding();
        // Rows get only their position and this adapter, so the layout reads labels and selection
        // through it.
        binding.setIndex(position);
        binding.setAdapter(this);
        // Applies the bindings now instead of on the next frame, so a recycled row does not
        // briefly show its previous position.
        theHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public String getDeviceInfoStr(int index) {
        NVLocalDeviceNode node = mItemList.get(index);
        if (node == null) {
            return "";
        }
        // A name "Cam" with serial "ABCD1234567890" yields "Cam(ABCD****67890)": the first four
        // characters, four asterisks, then the last five. A null name adds an empty string, and an
        // empty serial adds no parentheses.
        StringBuilder builder = new StringBuilder();
        builder.append(node.deviceName == null ? "" : node.deviceName);
        if (!TextUtils.isEmpty(node.serialNumber)) {
            // mask the middle of the serial number
            builder.append("(")
                    .append(node.serialNumber.substring(0, 4))
                    .append("*").append("*").append("*").append("*")
                    .append(node.serialNumber.substring(node.serialNumber.length() - 5))
                    .append(")");
        }

        return builder.toString();
    }

    /**
     * Holds the row binding so that onBindViewHolder can reuse it without inflating again.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder{
        private SelectCouponDeviceListItemBinding mBinding;

        public BindingHolder(View itemView) {
            super(itemView);
        }

        public SelectCouponDeviceListItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(SelectCouponDeviceListItemBinding binding) {
            mBinding = binding;
        }
    }
}
