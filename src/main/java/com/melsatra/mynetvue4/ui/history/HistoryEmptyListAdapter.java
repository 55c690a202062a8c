/*
 * RecyclerView adapter that always shows a single row inflated from history_empty_list, with
 * nothing bound to it.
 */
package com.melsatra.mynetvue4.ui.history;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;

public class HistoryEmptyListAdapter extends RecyclerView.Adapter<HistoryEmptyListAdapter.BindingHolder> {

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_empty_list,
                parent, false);
        return new BindingHolder(view);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Fixed at 1, so the placeholder row always shows.
        return 1;
    }

    public class BindingHolder extends RecyclerView.ViewHolder {

        public BindingHolder(View itemView) {
            super(itemView);
        }
    }
}
