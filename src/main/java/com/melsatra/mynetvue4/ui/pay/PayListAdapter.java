/*
 * RecyclerView adapter that shows saved cards with masked numbers, followed by one trailing
 * add-card row. The item count is always one more than the card list, and the last position is
 * always the footer. In delete mode, each card row shows a checkbox instead of its brand icon.
 * Clicks go out through cardItemListener: a card's checkbox passes its BankCardInfo, while the
 * footer passes nothing.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.HistoryListAdapter;
import com.renviza.android.common.webapi.pojo.device.BankCardInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger LOG = LoggerFactory.getLogger(HistoryListAdapter.class.getSimpleName());

    private Context mContext;
    private List<BankCardInfo> mItemList = new ArrayList<>();
    private View mFooterView;
    /**
     * When true, card rows show the delete checkbox and hide the icon. It is switched by setMode,
     * which also redraws every row.
     */
    private boolean isDelModel = false;
    private int TYPE_FOOT = 2;
    private int TYPE_NORMAL = 3;
    cardItemListener listener;
    public PayListAdapter(Context context) {
        this.mContext = context;
    }

    public void setCardItemListener(cardItemListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents of the existing list rather than keeping the caller's list, then
     * redraws everything.
     */
    public void notifyDataSetChanged(List<BankCardInfo> list) {
        mItemList.clear();
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * List.remove matches with equals. The presenter passes back the same object it received from
     * onItemChcek, so that row is the one removed.
     */
    public void removeNotifyDataSetChanged(BankCardInfo cardInfo) {
        mItemList.remove(cardInfo);
        notifyDataSetChanged();
    }

    public void addNotifyDataSetChanged(BankCardInfo cardInfo) {
        mItemList.add(cardInfo);
        notifyDataSetChanged();
    }

    public void setFooterView() {
        // Inflates the add-card row once. onCreateViewHolder uses it for the footer position only
        // after this has been called.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_shared_users_add, null);
        notifyItemInserted(getItemCount() - 1);
    }

    public void setItemList(List<BankCardInfo> mItemList) {
        this.mItemList = mItemList;
    }

    public void setMode(boolean isDel) {
        this.isDelModel = isDel;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, even when the list is empty and position 0 is
        // the only row.
        if(position == getItemCount() - 1) return TYPE_FOOT;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOT)
            return new AddHolder(mFooterView);
        View  itemView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_list, null);
        return new ShareHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof  AddHolder) {
            ((AddHolder)holder).cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAddItenClick();
                        }
                    }
                });
        } else {
            ShareHolder vh = (ShareHolder) holder;
            // Delete mode shows the checkbox and hides the brand icon, and normal mode does the
            // reverse.
            vh.cb.setVisibility(isDelModel ? View.VISIBLE : View.GONE);
            vh.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemChcek(mItemList.get(position));
                    }
                }
            });

            vh.cardIcon.setVisibility(!isDelModel ? View.VISIBLE : View.GONE);

            String cardUUid= mItemList.get(position).cardNumber;
            int icon = PayUtils.getCardImageRes(cardUUid);
            vh.cardIcon.setImageResource(icon);

            // Masked numbers use the ame grouping or two-space-separated groups, matching how the
            // input form formats the same card.
            if (icon == R.drawable.ame) {
                vh.cardTV.setText(PayUtils.numberSeparationForAmerica(String.valueOf(makeChars(cardUUid))));
            }else {
                vh.cardTV.setText(PayUtils.numberSeparation(String.valueOf(makeChars(cardUUid)),"  "));
            }
        }
    }

    // number change to ****
    private char[] makeChars(String str) {
        // For a 16-character number, indices 2 through 11 become '*', so 4242424242424242 shows as
        // 42**********4242. Strings of six characters or fewer come back unchanged.
        char[] c = str.toCharArray();
        // 除前两位和后四位外，其余转换为*号
        for (int i = 0; i < c.length; i++) {
            if (i >= 2 && i < c.length - 4) {
                c[i] = '*';
            }
        }
        return c;
    }

    @Override
    public int getItemCount() {
        // One extra position for the add-card footer.
        return mItemList.size() + 1;
    }

    public class ShareHolder extends RecyclerView.ViewHolder {
        TextView cardTV;
        CheckBox cb;
        ImageView cardIcon;
        public ShareHolder(View itemView) {
            super(itemView);
            cardTV = itemView.findViewById(R.id.card_name_tv);
            cb = itemView.findViewById(R.id.delete_cb);
            cardIcon = itemView.findViewById(R.id.cad_icon);
        }
    }

    public class AddHolder extends RecyclerView.ViewHolder {
        CheckBox cb;
        public AddHolder(View itemView) {
            super(itemView);
            cb = itemView.findViewById(R.id.add_cb);
        }
    }

    public interface cardItemListener {
        void onItemChcek(BankCardInfo cardInfo);
        void onAddItenClick();
    }
}
