package com.melsatra.mynetvue4.ui.home.renviza;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;

public class RenviZaEmptyHomeEventAdapter extends RecyclerView.Adapter<RenviZaEmptyHomeEventAdapter.BindingHolder>{
    private HomeActivityRenviZaImpl mActivity;

    public RenviZaEmptyHomeEventAdapter(HomeActivityRenviZaImpl activity) {
        mActivity = activity;
    }
    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mynetvue_home_empty_list, parent, false);
        return new BindingHolder(itemView);
    }
    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void onAddDeviceClick(View view){
        if (!mActivity.isRefreshing()) {
            mActivity.onRightClick(view);
        }
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        public BindingHolder(View itemView) {
            super(itemView);
        }
    }
}
