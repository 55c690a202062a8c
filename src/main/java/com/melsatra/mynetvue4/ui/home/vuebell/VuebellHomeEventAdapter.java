package com.melsatra.mynetvue4.ui.home.vuebell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.mynetvue4.databinding.ItemListEventBinding;
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryImageType;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.BindingViewHolder;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Event cards of the selected device in the home screen's carousel: the event picture with its
 * date and time. A tap is passed to the presenter with the item and its position.
 */
public class VuebellHomeEventAdapter extends RecyclerView.Adapter<BindingViewHolder<ItemListEventBinding>> {
    public static final Logger LOG = LoggerFactory.getLogger(VuebellHomeEventAdapter.class.getSimpleName());

    private final List<HistoryItem> mItemList = new ArrayList<>();
    private final HomeModel mModel;
    private final AmazonClientManager mClientManager;
    private final HomePresenter mPresenter;
    private final int mItemWidth;
    private final int mItemHeight;

    public VuebellHomeEventAdapter(HomeActivityVueBellImpl activity, HomeModel model,
                                   AmazonClientManager clientManager, HomePresenter presenter) {
        mModel = model;
        mClientManager = clientManager;
        mPresenter = presenter;
        // A card is half the screen wide, with a 4:3 picture.
        mItemWidth = (int) (NVUtils.getScreenWidth(activity) / 2.0);
        mItemHeight = (int) (mItemWidth * 0.75);
    }

    /**
     * The live list; callers may clear it and then call notifyDataSetChanged.
     */
    public List<HistoryItem> getItemList() {
        return mItemList;
    }

    /**
     * @param append true adds the items after the current ones, false replaces them
     */
    public void setItemList(List<HistoryItem> items, boolean append) {
        if (!append) {
            mItemList.clear();
        }
        if (items != null) {
            mItemList.addAll(items);
        }
    }

    @Override
    public BindingViewHolder<ItemListEventBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemListEventBinding binding = ItemListEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(mItemWidth, mItemHeight);
        } else {
            params.width = mItemWidth;
            params.height = mItemHeight;
        }
        binding.getRoot().setLayoutParams(params);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ItemListEventBinding> holder, int position) {
        HistoryItem item = mItemList.get(position);
        ItemListEventBinding binding = holder.getBinding();
        binding.setPresenter(mPresenter);
        binding.setItem(item);
        binding.setPosition(position);
        binding.executePendingBindings();
        NVLocalDeviceNode node = mModel.getCurrNode();
        if (node == null) {
            LOG.warn("no current device, event picture {} not loaded", item.mKey);
            return;
        }
        // Pictures are stored under the device owner's account.
        HistoryUtils.downloadImageAndShow(mClientManager, item.mBucket, item.mKey, node.ownerID,
                binding.getRoot().getContext(), binding.itemImageId, HistoryImageType.CENTER_CROP);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }
}
