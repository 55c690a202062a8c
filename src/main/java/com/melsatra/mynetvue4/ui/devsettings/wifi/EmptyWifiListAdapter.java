/*
 * Supplies a RecyclerView with exactly one row that shows a fixed empty-list layout. It uses
 * WifiListAdapter's holder type, so this adapter and WifiListAdapter produce the same kind of
 * holder.
 */
package com.melsatra.mynetvue4.ui.devsettings.wifi;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;

public class EmptyWifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.BindingHolder> {

    @Override
    public WifiListAdapter.BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The final false leaves attaching the row to the RecyclerView, which adds holder views
        // itself.
        // The empty layout has no binding class, so it is inflated as a plain view.
        return new WifiListAdapter.BindingHolder(inflater.inflate(R.layout.empty_wifi_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(WifiListAdapter.BindingHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the data, so the placeholder is the only item shown.
        return 1;
    }

    protected static class BindingHolder extends RecyclerView.ViewHolder {
        public BindingHolder(View itemView) {
            super(itemView);
        }
    }
}
