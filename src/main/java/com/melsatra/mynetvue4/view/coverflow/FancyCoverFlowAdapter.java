package com.melsatra.mynetvue4.view.coverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter for {@link FancyCoverFlow}: subclasses build each cover in {@link #getCoverFlowItem}.
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getCoverFlowItem(position, convertView, parent);
    }

    /**
     * @param reusableView an earlier cover to fill again, or null
     */
    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
