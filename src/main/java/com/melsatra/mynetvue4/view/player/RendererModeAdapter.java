/*
 * Spinner adapter that shows renderer-mode icons from two parallel arrays of drawable resource
 * ids, normal and highlighted. getView draws the highlighted icon at selectedItem. updateData
 * swaps the arrays, updateSelectedItem moves the highlight, and both call notifyDataSetChanged to
 * redraw.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.ViewUtils;

public class RendererModeAdapter extends BaseAdapter {

    private int[] drawables;
    /**
     * Indexed by the same position as drawables, so it needs at least as many entries as
     * drawables.
     */
    private int[] drawablesHighLight;
    /**
     * Starts at the first item and is not adjusted when updateData changes the arrays.
     */
    private int selectedItem = 0;

    RendererModeAdapter(Context context, int[] drawables, int[] drawablesHighLight) {
        this.drawables = drawables;
        this.drawablesHighLight = drawablesHighLight;
    }

    public void updateData(int[] drawables, int[] drawablesHighLight){
        this.drawables = drawables;
        this.drawablesHighLight = drawablesHighLight;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the normal resource id, boxed, never the highlighted one.
        return drawables[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled through the holder tag. A recycled view used at position 0 has its
        // top margin reset to zero.
        RendererModeAdapter.RendererModeItemHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_spinner_dropdown_image_item, null);
            vh = new RendererModeAdapter.RendererModeItemHolder();
            vh.imageView = (ImageView) convertView.findViewById(R.id.simple_image_view);
            convertView.setTag(vh);
        } else {
            vh = (RendererModeAdapter.RendererModeItemHolder) convertView.getTag();
        }
        int drawable = drawables[position];
        if (selectedItem == position) {
            drawable = drawablesHighLight[position];
        }
        vh.imageView.setImageResource(drawable);
        // The margin comes from ViewUtils.getDimension for 6.0f. If the layout params are not
        // margin params, the cast fails, the error is dropped and the view is returned without a
        // margin.
        if (position != 0) {
            // every item after the first gets a top margin
            try {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vh.imageView.getLayoutParams();
                params.topMargin = (int) ViewUtils.getDimension(parent.getContext(), 6.0f);
                vh.imageView.setLayoutParams(params);
            } catch (Exception e) {
                //ignore
            }
        } else if (vh.imageView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vh.imageView.getLayoutParams();
            params.topMargin = 0;
            vh.imageView.setLayoutParams(params);
        }
        return convertView;
    }

    /**
     * Cached in the row's tag so recycled rows skip findViewById.
     */
    static class RendererModeItemHolder {
        ImageView imageView;
    }

    public void updateSelectedItem(int position){
        this.selectedItem = position;
        notifyDataSetChanged();
    }
}
