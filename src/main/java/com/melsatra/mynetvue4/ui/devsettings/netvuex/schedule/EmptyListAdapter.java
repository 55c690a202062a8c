/*
 * A RecyclerView adapter that always shows exactly one placeholder row built from the empty_list
 * layout, optionally with custom description text.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;

public class EmptyListAdapter extends RecyclerView.Adapter<EmptyListAdapter.BindingHolder> {

    /**
     * Null means the layout's own description text is left unchanged.
     */
    private String mDescription = null;

    public EmptyListAdapter() {
    }

    public EmptyListAdapter(String description) {
        this.mDescription = description;
    }

    @Override public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_list,
                parent, false);
        // The description is written when the view is created rather than when it is bound,
        // because the single row never changes.
        if (mDescription != null) {
            TextView tv = (TextView) v.findViewById(R.id.empty_description);
            if (tv != null) {
                tv.setText(mDescription);
            }
        }
        return new BindingHolder(v);
    }

    /**
     * The count is fixed at 1, so the list shows the placeholder even when there is no data.
     */
    @Override public int getItemCount() {
        return 1;
    }

    /**
     * Nothing to bind; the row is static.
     */
    @Override public void onBindViewHolder(BindingHolder holder, int position) {

    }

    public class BindingHolder extends RecyclerView.ViewHolder{

        public BindingHolder(View itemView) {
            super(itemView);
        }
    }
}
