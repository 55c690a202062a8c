/*
 * Backs the card list with one row per saved bank card plus a trailing footer row, and every row
 * binds the presenter. The activity feeds it cards through setCardList, addCard and deleteCard.
 * Each of these resets the selection to index 0 and redraws every row. The selected index and the
 * edit mode live in observable fields handed to the row bindings. getSelectedCard turns the index
 * back into a card for the payment.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.BankCardPayListFooterItemBinding;
import com.melsatra.mynetvue4.databinding.BankCardPayListItemBinding;
import com.renviza.android.common.webapi.pojo.device.BankCardInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BankCardPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final Logger LOG = LoggerFactory.getLogger(BankCardPayAdapter.class.getSimpleName());
    /**
     * The footer type is returned only for position mItemList.size(), one past the last card.
     */
    protected static final int FOOTER_VIEW = 1;
    protected static final int NORMAL_VIEW = 2;

    private BankCardPayActivity mActivity;
    private BankCardPayPresenter mPresetner;
    private List<BankCardInfo> mItemList = new ArrayList<>();
    public ObservableBoolean mIsEditMode = new ObservableBoolean(false);
    /**
     * Starts at 0 and is reset to 0 on every list change, so after any add or delete the first
     * card is selected. It can point past the end when the list is empty.
     */
    public ObservableInt mCurrentSelectCardIndex = new ObservableInt();

    public BankCardPayAdapter(BankCardPayActivity activity, BankCardPayPresenter presetner) {
        mActivity = activity;
        mPresetner = presetner;
    }

    public void setCardList(List<BankCardInfo> cardInfos) {
        mItemList.clear();
        mItemList.addAll(cardInfos);
        mCurrentSelectCardIndex.set(0);
        notifyDataSetChanged();
    }

    public void addCard(BankCardInfo cardInfo) {
        mItemList.add(cardInfo);
        mCurrentSelectCardIndex.set(0);
        notifyDataSetChanged();
    }

    public void deleteCard(BankCardInfo cardInfo) {
        // List.remove matches by equals. A card not in the list leaves the list unchanged, but the
        // selection still resets.
        mItemList.remove(cardInfo);
        mCurrentSelectCardIndex.set(0);
        notifyDataSetChanged();
    }

    public void setMode(boolean isEditMode) {
        mIsEditMode.set(isEditMode);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 cards, positions 0 to 2 are cards and position 3 is the footer.
        if (mItemList != null && position == mItemList.size()) {
            return FOOTER_VIEW;
        }
        return NORMAL_VIEW;
    }

    public void setSelectedItem(int index) {
        mCurrentSelectCardIndex.set(index);
    }

    public BankCardInfo getSelectedCard() {
        // With an empty list, index 0 is not below size 0, so null is returned instead of reading
        // past the end.
        if (mCurrentSelectCardIndex.get() < mItemList.size())   {
            return mItemList.get(mCurrentSelectCardIndex.get());
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            BankCardPayListFooterItemBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.bank_card_pay_list_footer_item, parent, false);
            // The footer gets only the presenter; it has no card or index.
            binding.setPresenter(mPresetner);
            FooterBindingHolder holder = new FooterBindingHolder(binding.getRoot());
            holder.setBinding(binding);
            return holder;
        }
        BankCardPayListItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.bank_card_pay_list_item, parent, false);
        binding.setPresenter(mPresetner);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BindingHolder) {
            BindingHolder bindingHolder = (BindingHolder) holder;
            final BankCardPayListItemBinding binding = bindingHolder.getBinding();
            // The row layout receives its position and this adapter, which exposes setSelectedItem
            // and the selection fields.
            binding.setIndex(position);
            binding.setAdapter(this);
            binding.setCardInfo(mItemList.get(position));
            String number = mItemList.get(position).cardNumber;

            // The icon resource picked from the number also chooses the formatting. The ame
            // drawable gets the American grouping; every other card gets groups split by two
            // spaces.
            int resId = PayUtils.getCardImageRes(number);
            binding.cardIcon.setImageResource(resId);

            if (resId == R.drawable.ame) {
                binding.cardNumber.setText(PayUtils.numberSeparationForAmerica(String.valueOf(PayUtils.makeChars(number))));
            } else {
                binding.cardNumber.setText(PayUtils.numberSeparation(String.valueOf(PayUtils.makeChars(number)), "  "));
            }
            // Applies the bindings at once, so the row shows this position's values before it is
            // drawn.
            bindingHolder.getBinding().executePendingBindings();
        } else if (holder instanceof FooterBindingHolder) {
            // the footer needs no per-position binding
        }
    }

    @Override
    public int getItemCount() {
        // One more than the card count for the footer, so even an empty list shows one row.
        return mItemList.size() + 1;
    }

    /**
     * Keeps the inflated binding so onBindViewHolder can reach the row's views without
     * findViewById.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder {
        private BankCardPayListItemBinding mBinding;
        public BindingHolder(View itemView) {
            super(itemView);
        }

        public BankCardPayListItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(BankCardPayListItemBinding binding) {
            mBinding = binding;
        }

    }

    public static class FooterBindingHolder extends RecyclerView.ViewHolder {
        private BankCardPayListFooterItemBinding mBinding;
        public FooterBindingHolder(View itemView) {
            super(itemView);
        }

        public BankCardPayListFooterItemBinding getBinding() {
            return mBinding;
        }

        public void setBinding(BankCardPayListFooterItemBinding binding) {
            mBinding = binding;
        }
    }

}
