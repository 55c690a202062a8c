/*
 * Lists a user's saved bank cards in a RecyclerView, followed by one trailing "add card" row.
 * getItemCount adds one slot for that row, and getItemViewType marks the last position as the
 * footer. The footer holder is built from mFooterView, which setFooterView inflates. Each card row
 * has a radio button, and checkPostion keeps exactly one row checked across rebinds. Card checks
 * and add-card clicks are forwarded to the optional cardItemListener.
 */
package com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.HistoryListAdapter;
import com.melsatra.mynetvue4.ui.pay.PayUtils;
import com.renviza.android.common.webapi.pojo.device.BankCardInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private View mFooterView;
    private static final Logger LOG = LoggerFactory.getLogger(HistoryListAdapter.class.getSimpleName());
    private List<BankCardInfo> mItemList;
    /**
     * May be null, in which case clicks only update the checked row.
     */
    cardItemListener listener;
    /**
     * A value of -1 means no card is checked. Every bind compares its row against this value, so
     * at most one radio button shows as checked.
     */
    int checkPostion = -1;
    private int TYPE_FOOT = 2;
    private int TYPE_NORMAL = 3;

    public void setCardItemListener(cardItemListener listener) {
        this.listener = listener;
    }

    public CardListAdapter(Context context) {
        mItemList = new ArrayList<>();
        mContext = context;
    }

    public class CardHolder extends RecyclerView.ViewHolder {
        TextView cardTV;
        RadioButton cb;
        ImageView cardIcon;

        public CardHolder(View view) {
            super(view);
            cardTV = (TextView) view.findViewById(R.id.card_number);
            cb = (RadioButton) view.findViewById(R.id.check_id);
            cardIcon = (ImageView) view.findViewById(R.id.cad_icon);
        }
    }

    public class AddCardHolder extends RecyclerView.ViewHolder {

        LinearLayout add;
        RadioButton addRB;

        public AddCardHolder(View view) {
            super(view);
            add = (LinearLayout) view.findViewById(R.id.add_card_ll);
            addRB = (RadioButton)view.findViewById(R.id.add_rb);
        }
    }

    /**
     * Replaces the contents of the adapter's own list by clearing it and then adding the given
     * items. Later changes to the caller's list therefore do not affect the adapter.
     */
    public void notifyDataSetChanged(List<BankCardInfo> dataTmpChangedList) {
        BankCardInfo checked = checkPostion >= 0 && checkPostion < mItemList.size()
                ? mItemList.get(checkPostion) : null;
        mItemList.clear();
        mItemList.addAll(dataTmpChangedList);
        checkPostion = checked == null ? -1 : mItemList.indexOf(checked);
        notifyDataSetChanged();
    }

    /**
     * Removes the first card equal to the argument. If there is none, the call only redraws.
     */
    public void removeNotifyDataSetChanged(BankCardInfo cardInfo) {
        int index = mItemList.indexOf(cardInfo);
        if (index >= 0) {
            mItemList.remove(index);
            if (index == checkPostion) {
                checkPostion = -1;
            } else if (index < checkPostion) {
                checkPostion--;
            }
        }
        notifyDataSetChanged();
    }

    public void addNotifyDataSetChanged(BankCardInfo card) {
        mItemList.add(card);
        notifyDataSetChanged();
    }

    /**
     * The footer is inflated without a parent, and the insert is reported at the last position,
     * where the footer always sits.
     */
    public void setFooterView() {
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_setting_card_list_add, null);
        notifyItemInserted(getItemCount()-1);
    }

    /**
     * Replaces the list reference itself and triggers no refresh.
     */
    public void setItemList(List<BankCardInfo> list) {
        mItemList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, so with no cards, position 0 is the footer.
        if(position == getItemCount()-1){
            return TYPE_FOOT;
        }else{
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(mFooterView != null && viewType == TYPE_FOOT){
            return new AddCardHolder(mFooterView);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_setting_card_list, null);
            return new CardHolder(view);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Both the footer row and its radio button fire the same add callback.
        if(holder instanceof AddCardHolder){
            AddCardHolder holder2 = (AddCardHolder)holder;
            holder2.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddItenClick();
                    }
                }
            });
            holder2.addRB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddItenClick();
                    }
                }
            });
        }else {
            CardHolder holder2 = (CardHolder) holder;
            if (position == checkPostion) {
                holder2.cb.setChecked(true);
            } else {
                holder2.cb.setChecked(false);
            }
            // The position is captured at bind time. A click reports that card, records it as
            // checked and redraws every row so the previously checked radio button clears.
            holder2.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemChcek(mItemList.get(position));
                    }
                    checkPostion = position;
                    notifyDataSetChanged();
                }
            });
            String cardN0 = mItemList.get(position).cardNumber;
            // The icon is chosen from the card number. When the icon is R.drawable.ame, the number
            // is grouped with numberSeparationForAmerica. Otherwise it is split by
            // numberSeparation using two spaces.
            int pictureId = PayUtils.getCardImageRes(cardN0);
            holder2.cardIcon.setImageResource(pictureId);

            if (pictureId == R.drawable.ame) {
                holder2.cardTV.setText(PayUtils.numberSeparationForAmerica(
                        String.valueOf(PayUtils.makeChars(cardN0))));
            } else {
                holder2.cardTV.setText(PayUtils.numberSeparation(
                        String.valueOf(PayUtils.makeChars(cardN0)), "  "));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add-card footer.
        return mItemList.size() + 1;
    }

    /**
     * Callbacks for checking a card and for asking to add one.
     */
    public interface cardItemListener{
        public void onItemChcek(BankCardInfo info);
        public void onAddItenClick();
    }
}
