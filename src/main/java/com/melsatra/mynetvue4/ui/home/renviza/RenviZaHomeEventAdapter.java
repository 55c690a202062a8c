package com.melsatra.mynetvue4.ui.home.renviza;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.RenvizaHomeItemBinding;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RenviZaHomeEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<RenviZaHomeItem> mItemList;
    private HomeRenviZaPresenter mPresenter;

    public RenviZaHomeEventAdapter(HomeRenviZaPresenter presenter) {
        mItemList = new ArrayList<>();
        mPresenter = presenter;
    }

    protected void setItemList(List<RenviZaHomeItem> nodeList){
        mItemList.clear();
        mItemList.addAll(nodeList);
    }

    protected void updateDeviceMotionCount(long deviceId, int count) {
        int index = getItemIndexByDeviceId(deviceId);
        if (index < 0) return;
        mItemList.get(index).mNewMotionNum.set(count);
    }


    protected void updateDeviceRingCount(long deviceId, int count) {
        int index = getItemIndexByDeviceId(deviceId);
        if (index < 0) return;
        mItemList.get(index).mMissRingNum.set(count);
    }

    protected int getItemIndexByDeviceId(long deviceId) {
        for (RenviZaHomeItem item : mItemList) {
            if (item.mNode.deviceID == deviceId)
                return mItemList.indexOf(item);
        }

        return -1;
    }

    public List<RenviZaHomeItem> getItemList() {
        return mItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RenvizaHomeItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.renviza_home_item, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RenvizaHomeItemBinding nBinding = ((BindingHolder)holder).getBinding();
        final String bgPath = NVUtils.getPictureBlurPath(mItemList.get(position).mNode.serialNumber);

        nBinding.setItem(mItemList.get(position));
        nBinding.setPresenter(mPresenter);
        if (isBgImageExist(bgPath)) {
            final String lastModified = bgPath + new File(bgPath).lastModified();
            Picasso.with(nBinding.getRoot().getContext()).load(new File(bgPath))
                    .stableKey(lastModified).noFade().placeholder(R.drawable.renviza_default)
                    .fit().into(nBinding.bgImage);
        } else {
            Picasso.with(nBinding.getRoot().getContext()).load(R.drawable.renviza_default).noFade()
                    .placeholder(R.drawable.renviza_default)
                    .fit().into(nBinding.bgImage);
        }
    }

    private boolean isBgImageExist(String bgPath) {
        return bgPath != null ? new File(bgPath).exists() : false;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        private RenvizaHomeItemBinding mBinding;
        public BindingHolder(View itemView) {
            super(itemView);
        }

        public RenvizaHomeItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(RenvizaHomeItemBinding binding) {
            mBinding = binding;
        }
    }
}
