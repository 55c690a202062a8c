/*
 * Supplies exactly one fixed row, inflated from the empty-list layout. The presenter shows it when
 * the fetched list is null or empty.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;

public class PurchaseHistoryEmptyAdapter extends RecyclerView.Adapter<PurchaseHistoryEmptyAdapter.Holder>
{

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
           View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emty, parent, false);
           return new Holder(view);
    }

    @Override
    public int getItemCount() {
        // Always one, so the placeholder row always shows while this adapter is attached.
        return 1;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
    }

    public class Holder extends RecyclerView.ViewHolder {


        public Holder(View itemView) {
            super(itemView);
        }
    }
}
