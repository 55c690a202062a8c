/*
 * Feeds the list of message strings into the hang-up popup's recycler view. Each row binding gets
 * the shared presenter once, when it is created. On every bind it gets its position and this
 * adapter, so the row can look up its own text through getItem.
 */
package com.melsatra.mynetvue4.ui.player;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.BindingRecyclerViewAdapter;
import com.melsatra.mynetvue4.view.BindingViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HangUpFeedbackAdapter  extends BindingRecyclerViewAdapter<ItemSelectMessageOnHangUpBinding, String> {

    private final HangUpFeedbackPresenter mPresenter;

    /**
     * Package-private. The list goes into the data set through update before any row is bound.
     */
    HangUpFeedbackAdapter(HangUpFeedbackPresenter presenter, List<String> data) {
        mPresenter = presenter;
        update(data);
    }

    @Override
    protected Collection<String> onCreateDataSet() {
        // Keep this an ArrayList, because getItem casts the data set to one.
        return new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_message_on_hangup;
    }

    @Override
    public BindingViewHolder<ItemSelectMessageOnHangUpBinding> onCreateViewHolder(ItemSelectMessageOnHangUpBinding binding, int viewType) {
        binding.setPresenter(mPresenter);
        return new BindingViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(ItemSelectMessageOnHangUpBinding binding, BindingViewHolder<ItemSelectMessageOnHangUpBinding> holder, int position) {
        binding.setIndex(position);
        binding.setAdapter(this);
    }

    public String getItem(int index) {
        if (getDataSet() == null) return null;
        ArrayList<String> list = (ArrayList)getDataSet();
        // Out-of-range indexes give null instead of throwing. For a two-item list, index 2 or -1
        // returns null.
        return index < 0 || index >= list.size() ? null : list.get(index);
    }
}
