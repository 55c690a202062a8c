/*
 * RecyclerView adapter that shows PhoneInfo rows followed by one trailing "add" row. The item
 * count is always the list size plus one, and the last position gets the footer type. Delete mode
 * switches each row between showing a checkbox and showing an image. Footer clicks and checkbox
 * clicks are reported through phoneItemListener. The notify methods change mItemList and then
 * redraw everything.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.renviza.android.common.localweb.pojo.device.motion.PhoneInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionPhoneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final Logger LOG = LoggerFactory.getLogger(MotionPhoneListAdapter.class.getSimpleName());

    /**
     * The two type values only need to differ from each other.
     */
    private static final int TYPE_FOOT = 2;
    private static final int TYPE_NORMAL = 3;

    private Context mContext;
    /**
     * Inflated in setFooterView. While it is null, onCreateViewHolder builds a phone row layout
     * for every view type.
     */
    private View mFooterView;
    private List<PhoneInfo> mItemList = new ArrayList<>();
    private phoneItemListener listener;
    private boolean isDelModel = false;

    public MotionPhoneListAdapter(Context context, DeviceManager manager) {
        this.mContext = context;
    }

    public  void setPhoneItemListener(phoneItemListener mListener){
        this.listener = mListener;
    }

    /**
     * Copies the given elements into the adapter's own list, then redraws.
     */
    public void notifyDataSetChanged(List<PhoneInfo> list) {
        mItemList.clear();
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes by equals. An absent item leaves the list unchanged, but the list still redraws.
     */
    public void removeNotifyDataSetChanged(PhoneInfo item) {
        mItemList.remove(item);
        notifyDataSetChanged();
    }

    public void addNotifyDataSetChanged(PhoneInfo item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    public void setFooterView() {
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_montion_phone_add, null);
        // Reports an insertion at the last position, which is the footer slot.
        notifyItemInserted(getItemCount() - 1);
    }

    public void setItemList(List<PhoneInfo> itemList) {
        // Keeps the caller's list object itself and triggers no redraw.
        this.mItemList = itemList;
    }

    public void setMode(boolean isDelItem) {
        // A full redraw is needed because every bound row has to switch between checkbox and
        // image.
        this.isDelModel = isDelItem;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position){
        // Example: with three phones the count is 4, so positions 0 to 2 are normal rows and
        // position 3 is the footer.
        if (position == getItemCount() - 1){
            return TYPE_FOOT;
        }
        return TYPE_NORMAL;
    }

    protected int getNormalType(){
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(mFooterView != null && viewType == TYPE_FOOT){
            return new AddHolder(mFooterView);
        }else {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.item_montion_phone, null);
            return new PhoneHolder(layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof AddHolder) {
            ((AddHolder)holder).addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onAddItenClick();
                    }
                }
            });
        }else {
            final PhoneHolder phoneHolder = (PhoneHolder) holder;
            // Reached only for positions below the footer, so the index is within mItemList.
            PhoneInfo item = mItemList.get(position);
            // The checkbox and the image are exclusive: delete mode shows the checkbox, normal
            // mode shows the image.
            phoneHolder.cb.setVisibility(isDelModel? View.VISIBLE:View.GONE);
            phoneHolder.cb.setChecked(false);
            phoneHolder.im.setVisibility(!isDelModel? View.VISIBLE:View.GONE);
            phoneHolder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // Reports the item at the position captured when this row was bound.
                        listener.onItemChcek(mItemList.get(position));
                    }
                }
            });
            phoneHolder.phoneTv.setText(item.phoneNumber);
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is always counted, so an empty list still gives a count of 1, with the
        // footer at position 0.
        return mItemList.size()+1;
    }

    public class PhoneHolder extends RecyclerView.ViewHolder {

        TextView phoneTv;
        CheckBox cb;
        ImageView im;

        public PhoneHolder(View itemView) {
            super(itemView);
            phoneTv = (TextView) itemView.findViewById(R.id.phone_tv);
            cb      = (CheckBox) itemView.findViewById(R.id.phone_cb);
            im      = (ImageView) itemView.findViewById(R.id.phone_im);
        }
    }

    public class AddHolder extends RecyclerView.ViewHolder {
        View addView;

        public AddHolder(View view) {
            super(view);
            addView = view.findViewById(R.id.phone_add);
        }
    }

    /**
     * Callbacks for the footer's add click and for a row's checkbox click.
     */
    public interface phoneItemListener{

        public void onAddItenClick();

        public void onItemChcek(PhoneInfo phoneInfo);
    }

}
