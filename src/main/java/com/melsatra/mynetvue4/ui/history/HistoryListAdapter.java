/*
 * Shows history events in a RecyclerView: one data-bound row per HistoryItem, then one footer row
 * after the last item. Item rows get the presenter for their layout bindings. The footer binding
 * gets the adapter itself, so it can read mIsAllEventLoaded. setItemList changes the backing list
 * and flag but calls no notify method, so the caller must refresh the view afterwards. Binding an
 * item row puts placeholders in both image views and then starts downloads through HistoryUtils
 * when the item has an event key or a contact avatar.
 */
package com.melsatra.mynetvue4.ui.history;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.HistoryFooterViewBinding;
import com.melsatra.mynetvue4.databinding.HistoryItemBinding;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger LOG = LoggerFactory.getLogger(HistoryListAdapter.class.getSimpleName());

    /**
     * View types: FOOTER_VIEW is used only for the position equal to the item count, and
     * NORMAL_VIEW for every other position.
     */
    protected static final int FOOTER_VIEW = 1;
    protected static final int NORMAL_VIEW = 2;

    private Context mContext;
    private HistoryPresenterInterface mPresenter;
    /**
     * The adapter's own list; getItemList returns it directly, so changes made by callers change
     * the rows shown.
     */
    private List<HistoryItem> mItemList = new ArrayList<>();
    private AmazonClientManager mAmazonClientManager;
    private HistoryManager mHistoryManager;
    private NVLocalDeviceNode mNode;

    /**
     * Public so the footer layout, which is bound to this adapter, can read it; setItemList sets
     * it from isLoadAll.
     */
    public ObservableBoolean mIsAllEventLoaded = new ObservableBoolean();

    public HistoryListAdapter(Context context, @NonNull HistoryPresenterInterface presenter,
                              @NonNull AmazonClientManager acm, @NonNull HistoryManager hm,
                              @NonNull NVLocalDeviceNode node) {
        mContext = context;
        mPresenter = presenter;
        mAmazonClientManager = acm;
        mHistoryManager = hm;
        mNode = node;
    }

    /**
     * With isAdd false the list is replaced; with isAdd true the items are appended. For example,
     * 20 rows plus 10 appended give 30 items and 31 rows with the footer. The elements are copied
     * in, not the list reference.
     */
    public void setItemList(List<HistoryItem> items, boolean isAdd, boolean isLoadAll) {
        if (!isAdd) {
            mItemList.clear();
        }
        mItemList.addAll(items);
        mIsAllEventLoaded.set(isLoadAll);
    }

    public List<HistoryItem> getItemList() {
        return mItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            HistoryFooterViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.history_footer_view, parent, false);
            // The footer layout receives the adapter rather than an item, giving it access to
            // mIsAllEventLoaded.
            binding.setAdapter(this);
            FooterBindingHolder holder = new FooterBindingHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        } else {
            HistoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.history_item, parent, false);
            // The presenter is fixed per holder when it is created, so setPresenter affects only
            // holders inflated later.
            binding.setPresenter(mPresenter);
            BindingHolder holder = new BindingHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer holders need nothing per position; their binding already holds the adapter.
        if (holder instanceof BindingHolder) {
            BindingHolder bindingHolder = (BindingHolder) holder;
            bindingHolder.getBinding().setItem(mItemList.get(position));
            // Applies the new item at once instead of on the next frame, so a recycled row does
            // not briefly show its previous item's fields.
            bindingHolder.getBinding().executePendingBindings();
            setImage(bindingHolder, position);
            setHeadImage(bindingHolder, position);
        } else if (holder instanceof FooterBindingHolder) {
        }
    }

    /**
     * The placeholder avatar is always set first, because recycled holders may still show the
     * previous row's avatar, and the view's tag is cleared so that row's download no longer draws
     * here. A download is started only when the item has a contact with an avatar.
     */
    private void setHeadImage(BindingHolder holder, final int position) {
        if(mItemList.get(position).showVistorHeadInfo()) {
            final Context context = holder.getBinding().getRoot().getContext();
            holder.getBinding().userHead.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.history_profile));
            holder.getBinding().userHead.setTag("");
            SmartGuardDescription sd  = mItemList.get(position).getSmartGuardDescription();
            if(sd != null) {
                // Both contact and avatar must be non-null, because downloadPreviewImage reads
                // contact.avatar without checking.
                if (sd.contact != null && sd.contact.avatar != null) {
                    downloadPreviewImage(position, holder, context, true);
                }
            }
        }
    }

    /**
     * The default image is set before any download so a recycled row never shows a stale picture.
     * The tag is emptied (not nulled: HistoryUtils calls equals on it) so that a download for the
     * row shown before no longer draws here; with no mKey the default image stays.
     */
    private void setImage(BindingHolder holder, final int position) {
        final Context context = holder.getBinding().getRoot().getContext();
        holder.getBinding().eventImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.history_default));
        holder.getBinding().eventImage.setTag("");
        final String key = this.mItemList.get(position).mKey;
        if (null != key) { //如果mKey不为null，说明有图片，设置图片
            String filePath = HistoryUtils.getAlarmEventFilePath(this.mItemList.get(position).mKey);
            // filePath is used only for this log line; the download below runs whether or not the
            // file exists.
            LOG.info("position :{} ,is file exist: {}, item time:{}", position, FileUtils.isFileExist(filePath), mItemList.get(position).mTime);
            downloadPreviewImage(position, holder, context, false);
        }
    }

    /**
     * Calls downloadImageAndShow at once, while binding, so the view is tagged with this row's key
     * before a later bind retags it; that method downloads on the io scheduler and draws only
     * while the tag still matches, so a holder recycled before the load finishes keeps its new
     * row's image. Only the log runs on the main thread afterwards.
     */
    private void downloadPreviewImage(final int position, final BindingHolder holder, final Context context, final boolean isDownHead) {
        Observable.just(mItemList.get(position)).map(new Func1<HistoryItem, Boolean>() {
            @Override
            public Boolean call(HistoryItem historyItem) {
                if(isDownHead) {
                    // Relies on setHeadImage having checked contact and avatar before passing
                    // isDownHead as true.
                    String url = historyItem.getSmartGuardDescription().contact.avatar;
                    // The bucket and key are parsed from the avatar URL; 0 is passed in the slot
                    // where event images pass the owner ID, along with the profile placeholder.
                    HistoryUtils.downloadImageAndShow(mAmazonClientManager, HistoryUtils.getBucketOfPic(url),
                            HistoryUtils.getKeyOfPic(url),0, context, holder.getBinding().userHead,
                            R.drawable.history_profile);
                }else {
                    // Event images use the item's own bucket and key plus the device node's owner
                    // ID.
                    HistoryUtils.downloadImageAndShow(mAmazonClientManager, historyItem.mBucket, historyItem.mKey, mNode.ownerID,  context, holder.getBinding().eventImage);
                }
                // The value is constant; it only signals the subscriber that the map step
                // finished.
                return true;
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                LOG.info("show image successfully, position:{}", position);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LOG.info("download image failed, {}", throwable.getMessage());
                LOG.error(Log.getStackTraceString(throwable));
            }
        });
    }

    @Override
    public int getItemCount() {
        // one extra row for the footer
        return mItemList == null? 0 : mItemList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // position == size picks the one slot after the last item.
        if (mItemList != null && position == mItemList.size()) {
            return FOOTER_VIEW;
        }
        return NORMAL_VIEW;
    }

    public void setPresenter(HistoryPresenterInterface presenter) {
        // A null presenter never replaces a non-null one, but any different non-null presenter
        // does.
        if (mPresenter == null) {
            mPresenter = presenter;
        } else if (presenter != null && mPresenter != presenter) {
            mPresenter = presenter;
        }
    }

    /**
     * getBinding returns null until setBinding runs; onCreateViewHolder calls it right after
     * construction.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        private HistoryItemBinding mBinding;

        public BindingHolder(View itemView) {
            super(itemView);
        }

        public HistoryItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(HistoryItemBinding mBinding) {
            this.mBinding = mBinding;
        }
    }

    public class FooterBindingHolder extends RecyclerView.ViewHolder {

        private HistoryFooterViewBinding mBinding;

        public FooterBindingHolder(View itemView) {
            super(itemView);
        }

        public HistoryFooterViewBinding getBinding() {
            return mBinding;
        }

        public void setBinding(HistoryFooterViewBinding mBinding) {
            this.mBinding = mBinding;
        }
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position itself, so a row's ID changes when items are inserted or removed
        // before it.
        return position;
    }
}
