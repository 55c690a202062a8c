/*
 * RecyclerView adapter that lists the users a device is shared with, followed by one trailing row
 * for adding a user. Positions 0 to size-1 come from mItemList, and the last position is always
 * the add row. isDelModel switches the user rows between showing an avatar and showing a checkbox.
 * Clicks are reported through shareItemListener, and every list change made here ends in a full
 * notifyDataSetChanged.
 */
package com.melsatra.mynetvue4.ui.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.view.CircleImageView;
import com.renviza.android.common.webapi.pojo.sharing.NVDeviceSharing;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SharedAdapter extends                       RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger                                       LOG      = LoggerFactory.getLogger(SharedAdapter.class.getSimpleName());

    private Context mContext;

    private List<NVDeviceSharing> mItemList = new ArrayList<>();

    private boolean isDelModel = false;//默认是添加模式，true时为删除模式

    private static final int TYPE_FOOT = 2; // 尾部item
    private static final int TYPE_NORMAL = 3; // 正常的item

    private View mFooterView;

    AmazonClientManager mAmazonClientManager;

    /**
     * detect the item is checked or not
     */
    shareItemListener listener;

    public void setShareItemListener(shareItemListener listener) {
        this.listener = listener;
    }

    public SharedAdapter(Context context, AmazonClientManager amazonClientManager, DeviceManager manager) {
        this.mContext = context;
        this.mAmazonClientManager = amazonClientManager;
    }


    /**
     * Replaces the contents of the adapter's own list with the given entries. The given list
     * itself is not kept.
     */
    public void notifyDataSetChanged(List<NVDeviceSharing> list) {
        mItemList.clear();// First clear
        mItemList.addAll(list);// Second add
        notifyDataSetChanged();
    }

    public void removeNotifyDataSetChanged(NVDeviceSharing item) {
        mItemList.remove(item);
        notifyDataSetChanged();
    }

    public void addNotifyDataSetChanged(NVDeviceSharing item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Inflates the add row's view. Until this runs, onCreateViewHolder never builds an AddHolder.
     */
    public void setFooterView() {
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_shared_users_add, null);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Keeps the caller's list itself instead of a copy and does not notify. Later add, remove and
     * clear calls therefore change the caller's list, and the caller must refresh the view.
     */
    public void setItemList(List<NVDeviceSharing> itemList) {
        mItemList = itemList;
    }


    /**
     * Rebinds every row so that each one switches between checkbox and avatar.
     */
    public void setMode(boolean isDelModel) {
        this.isDelModel = isDelModel;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 shares getItemCount is 4, so positions 0 to 2 are TYPE_NORMAL and
        // position 3 is TYPE_FOOT. An empty list leaves only the footer, at position 0.
        if(position == getItemCount() - 1) {
            return TYPE_FOOT;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer reuses the single view inflated by setFooterView instead of inflating a new
        // one.
        if (mFooterView != null && viewType == TYPE_FOOT) {
            return new AddHolder(mFooterView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_share_user, null);
            return new ShareHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof AddHolder) {
            ((AddHolder) holder).cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!= null) {
                        listener.onAddItenClick();
                    }
                }
            });
        } else {
            ShareHolder shareHolder = (ShareHolder)holder;
            final NVDeviceSharing model = mItemList.get(position);

            // In delete mode the checkbox replaces the avatar; otherwise the avatar shows and the
            // checkbox is hidden.
            shareHolder.cb.setVisibility(this.isDelModel ? View.VISIBLE : View.GONE);
            shareHolder.head.setVisibility(this.isDelModel ? View.GONE : View.VISIBLE);

            // The listener captures this bind's position. The add, remove and replace methods all
            // call notifyDataSetChanged and rebind the rows, so the captured index matches the
            // current list.
            shareHolder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemChcek(mItemList.get(position));
                    }
                }
            });

            shareHolder.shareTV.setText(model.toUsername);

            setImage(model, shareHolder.head, position);
        }
    }

    /**
     * Automatically download the image on the Amazon
     * @param model
     * @param imageView
     */
    private void setImage(final NVDeviceSharing model, final CircleImageView imageView, int i) {
        NVUserCredential userCredential = NVRestFactory.getKeyManager().getUserCredential();
        // The default head is set first so that a recycled view never keeps the previous user's
        // avatar. It stays in place when the share has no icon.
        imageView.setImageResource(R.drawable.head);
        if (model != null && !TextUtils.isEmpty(model.icon)) {// 有头像信息时，从亚马逊上自动下载头像
            LOG.info("user {} header : {}", model.toUsername, model.icon);
            // HistoryUtils splits the icon string into a bucket and a key. The userID of the key
            // manager's current credential is sent along with the download.
            HistoryUtils.downloadImageAndShow(mAmazonClientManager, HistoryUtils.getBucketOfPic(model.icon),
                    HistoryUtils.getKeyOfPic(model.icon, null, null), userCredential.userID, imageView.getContext(), imageView, R.drawable.head);
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add row, which is present even when there are no shares.
        return mItemList.size() + 1;
    }

    protected int getNormalType() {
        return TYPE_NORMAL ;
    }


    /**
     * Holds a user row's name text, its delete-mode checkbox and its avatar.
     */
    public class ShareHolder extends RecyclerView.ViewHolder {
        TextView shareTV;
        CheckBox cb;
        CircleImageView head;

        public ShareHolder(View itemView) {
            super(itemView);
            shareTV = (TextView) itemView.findViewById(R.id.share_name_tv);
            cb = (CheckBox) itemView.findViewById(R.id.share_cb);
            head = (CircleImageView) itemView.findViewById(R.id.head);
        }
    }

    /**
     * Holds the add row; clicks on its add_cb checkbox go to onAddItenClick.
     */
    public class AddHolder extends RecyclerView.ViewHolder {
        CheckBox cb;

        public AddHolder(View itemView) {
            super(itemView);
            cb = (CheckBox) itemView.findViewById(R.id.add_cb);
        }
    }

    /**
     * Callbacks for the add row and for a user row's checkbox. Both are skipped while no listener
     * is set.
     */
    public interface shareItemListener {
        void onAddItenClick();

        void onItemChcek(NVDeviceSharing model);
    }
}
