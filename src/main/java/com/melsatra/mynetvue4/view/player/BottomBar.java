/*
 * Lays out a horizontal row of equal-width player buttons, one per ItemType, and reports clicks by
 * type. updateItems drops nulls and repeats from the requested types and records where the
 * shared-users, lock and light items sit. buildAllItems then reuses, removes or appends child
 * cells to match. Each child is a RelativeLayout holding one centred BottomItem tagged with its
 * ItemType, so setSharedUsersCount, updateLightItemImage and the visibility methods find their
 * cell through the indices and check it by tag. A click logs an analytics event for some types,
 * then goes to the OnItemClickListener.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unused")
public class BottomBar extends LinearLayout {
    //region -------------------field members-------------------
    private static Logger LOG = LoggerFactory.getLogger(BottomBar.class.getSimpleName());

    /**
     * Types currently shown, in child order, after nulls and repeats are removed.
     */
    private ItemType []itemTypes = new ItemType[]{};
    /**
     * Number of cells the last buildAllItems call produced. It is compared with the new count to
     * decide which cells to reuse, remove or append.
     */
    private int lastItemsCount = 0;
    /**
     * Child indices of special items; -1 means absent. All three are reset in
     * updateItems.
     */
    private int idxSharedUsers = -1;
    private int idxLight = -1;
    private int idxLock = -1;
    //endregion -------------------field members-------------------
    /**
     * listener for item click
     */
    public interface OnItemClickListener {
        /**
         * @param bottomBar bottom bar
         * @param bottomItem click item
         * @param type bottom item type
         */
        void onItemClick(BottomBar bottomBar, final BottomItem bottomItem, final ItemType type);
    }

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private OnItemClickListener itemClickListener;

    /**
     * The empty override drops any listener set here, so callers get clicks only through
     * setOnItemClickListener.
     */
    @Deprecated
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * Shows count as a text badge on the shared-users item, and BottomItem hides the badge when
     * count is zero. Does nothing when that item is absent, and logs exceptions instead of
     * throwing.
     */
    public void setSharedUsersCount(int count) {

        try {
            if(idxSharedUsers < 0 || idxSharedUsers >= getChildCount()) return;
            final RelativeLayout itemLayout = (RelativeLayout) getChildAt(idxSharedUsers);
            final BottomItem item = (BottomItem) itemLayout.getChildAt(0);
            // The tag check stops the call when the recorded index points at a cell of another
            // type.
            if(item.getTag() == null || !(ItemType.SHARED_USERS.equals(item.getTag())))  {
                return;
            }

            item.showTextBadge(Integer.toString(count));

        }catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Changes only the light item's icon. Its label and click handling stay as they were built.
     */
    public void updateLightItemImage(int resId) {
        try{
            if(idxLight < 0 || idxLight >= getChildCount()) return;
            final RelativeLayout itemLayout = (RelativeLayout) getChildAt(idxLight);
            final BottomItem item = (BottomItem) itemLayout.getChildAt(0);
            if(item.getTag() == null || !(ItemType.LIGHT.equals(item.getTag()))) {
                return;
            }
            item.setImageResource(resId);
        }catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Replaces the shown items with the given types, in order. Nulls and repeats are skipped, so
     * updateItems(LIGHT, null, LOCK, LIGHT, SHARED_USERS) shows three cells with idxLight 0,
     * idxLock 1 and idxSharedUsers 2. Returns false only for a null array; an empty array removes
     * every cell and returns true.
     */
    public boolean updateItems(ItemType ...items) {
        if(items == null) return false;
        synchronized (itemTypes) {
            idxSharedUsers = -1;
            idxLock = -1;
            idxLight = -1;
            // idx counts only accepted types, so each recorded index matches the child position of
            // its cell.
            int idx = 0;
            ArrayList<ItemType> arrayTypes = new ArrayList<>();
            for(ItemType type : items){
                if(type != null && !arrayTypes.contains(type)){
                    if(type.equals(ItemType.SHARED_USERS)) idxSharedUsers = idx;
                    // idxLock and idxLight are reset above, so they stay -1 when their type is
                    // removed.
                    if(type.equals(ItemType.LOCK)) idxLock = idx;
                    if(type.equals(ItemType.LIGHT)) idxLight = idx;
                    arrayTypes.add(type);
                    ++idx;
                }
            }
            itemTypes = arrayTypes.toArray(new ItemType[0]);
            buildAllItems(itemTypes);


        }
        return true;
    }

    /**
     * Brings the children in line with items while reusing existing cells. Going from 4 cells to 2
     * removes children 3 and 2 and updates 0 and 1. Going from 3 to 5 updates 0 to 2 and appends
     * two new cells.
     */
    private void buildAllItems(ItemType[] items) {
        if(lastItemsCount > items.length) {
            // remove from the end so the remaining indices stay valid
            for(int idx = lastItemsCount - 1; idx >= items.length; --idx) {
                this.removeViewAt(idx);
            }
        }

        int idx = 0;
        for(ItemType item : items) {
            if(idx >= lastItemsCount) {
                buildOneItem(item);
            }else {
                updateOneItem(item, idx);
            }
            ++idx;
        }

        lastItemsCount = items.length;
    }

    /**
     * Appends one cell: the BottomItem is centred in a RelativeLayout added with width 0 and
     * weight 1, so all cells share the bar's width equally. Exceptions are logged rather than
     * thrown.
     */
    private void buildOneItem(ItemType item) {
        try {
            BottomItem bottomItem = new BottomItem(getContext());
            bottomItem.setTag(item);
            bottomItem.setText(getItemText(item));
            bottomItem.setImageResource(getItemImage(item));
            // The click handler reads the type back from the tag set above.
            bottomItem.setOnClickListener(onClickListener);

            RelativeLayout.LayoutParams relLayoutParam = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            relLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout layout = new RelativeLayout(getContext());
            layout.addView(bottomItem,relLayoutParam);
            LinearLayout.LayoutParams layoutParam = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParam.weight = 1.0f;
            addView(layout, layoutParam);
        }catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * One listener serves all items, and v is the BottomItem, which passes itself as the click
     * source. Light, lock, shared-users, call and replay clicks log an analytics event first. The
     * item listener is then called for every type.
     */
    private final OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final ItemType type = (ItemType) v.getTag();
            switch (type) {
                case LIGHT:
                    FirebaseLogUtils.logEventClick(getContext(), "player", "lightClick", "lightClick", "player");
                    break;
                case LOCK:
                    FirebaseLogUtils.logEventClick(getContext(), "player", "lockClick", "lockClick", "player");
                    break;
                case SHARED_USERS:
                    FirebaseLogUtils.logEventClick(getContext(), "player", "shareListClick", "shareListClick", "player");
                    break;
                case CALL_ANSWER:
                    FirebaseLogUtils.logEventClick(getContext(), "player", "answerCall", "answerCall", "player");
                    break;
                case CALL_HANGUP:
                    FirebaseLogUtils.logEventClick(getContext(), "player", "hangupCall", "hangupCall", "player");
                    break;
                case CALL_VOICE:
                    FirebaseLogUtils.logEventClick(getContext(), "player", "voiceOnlyCall", "voiceOnlyCall", "player");
                    break;
                case REPLAY:
                    FirebaseLogUtils.logEventClick(getContext(), "player", "oneKeyReplay", "oneKeyReplay", "player");
                    break;
                default:
                    break;
            }

            if(itemClickListener != null) {
                itemClickListener.onItemClick(BottomBar.this, (BottomItem) v, type);
            }
        }
    };

    /**
     * Reuses the cell at idx for a possibly different type, resetting its tag, text, icon and
     * listener.
     */
    private void updateOneItem(ItemType item, int idx) {
        try {
            final RelativeLayout itemLayout = (RelativeLayout) getChildAt(idx);
            final BottomItem bottomItem = (BottomItem) itemLayout.getChildAt(0);
            // When the slot's type changes, the cell is made visible again, so a slot hidden
            // earlier as the lock or light item does not stay hidden under its new type. A slot
            // that keeps its type also keeps its visibility.
            if(!item.equals(bottomItem.getTag())) itemLayout.setVisibility(View.VISIBLE);
            bottomItem.setTag(item);
            bottomItem.setText(getItemText(item));
            bottomItem.setImageResource(getItemImage(item));
            bottomItem.setOnClickListener(onClickListener);
        }catch (Exception e){
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * GONE takes the cell out of the layout, so the remaining weighted cells widen to fill the
     * bar. Nothing happens when there is no lock item.
     */
    public void lockViewVisibility(boolean visible) {
        if(idxLock < 0 || idxLock >= getChildCount()) return;
        final RelativeLayout itemLayout = (RelativeLayout) getChildAt(idxLock);
        itemLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Works like lockViewVisibility, but for the light item's cell.
     */
    public void lightViewVisibility(boolean visible) {
        if(idxLight < 0 || idxLight >= getChildCount()) return;
        final RelativeLayout itemLayout = (RelativeLayout) getChildAt(idxLight);
        itemLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a type to its icon. UNKNOWN and any other unmatched type fall back to the call-answer
     * icon.
     */
    @DrawableRes
    private int getItemImage(ItemType item) {
        switch (item) {
            case LIGHT:
                return R.drawable.light_selector;
            case LOCK:
                return R.drawable.live_unlock_selector;
            case DELETE:
                return R.drawable.play_delete;
            case SHARED_USERS:
                return R.drawable.live_sharedusers_selector;
            case SHARE:
                return R.drawable.play_share;
            case SAVE:
                return R.drawable.play_savetoalbum;
            case CALL_VOICE:
                return R.drawable.callin_voiceanswer;
            case CALL_HANGUP:
                return R.drawable.callin_hangup;
            case CALL_ANSWER:
                return R.drawable.callin_answer;
            case HISTORY:
                return R.drawable.live_history_selector;
            case REPLAY:
                return R.drawable.icon_btn_replay;
        }
        return R.drawable.callin_answer;
    }

    /**
     * Maps a type to its label. As in getItemImage, unmatched types fall back to the answer label.
     */
    @StringRes
    private int getItemText(ItemType item) {
        switch (item) {
            case LIGHT:
                return R.string.media_player_light;
            case LOCK:
                return R.string.media_player_unlock;
            case DELETE:
                return R.string.delete;
            case SHARED_USERS:
                return R.string.media_player_shared_users;
            case SHARE:
                return R.string.share;
            case SAVE:
                return R.string.download;
            case CALL_VOICE:
                return R.string.media_player_audio_only;
            case CALL_HANGUP:
                return R.string.media_player_decline;
            case CALL_ANSWER:
                return R.string.media_player_answer;
            case HISTORY:
                return R.string.media_player_history;
            case REPLAY:
                return R.string.history_replay;
        }
        return R.string.media_player_answer;
    }

    /**
     * bottom bar item type
     */
    public enum ItemType {
        /**
         * Has no icon or label of its own, so it shows the call-answer ones.
         */
        UNKNOWN,
        LIGHT,
        HISTORY,
        LOCK, SHARED_USERS,
        CALL_HANGUP,CALL_ANSWER,CALL_VOICE,
        DELETE,SAVE,SHARE,
        REPLAY;
    }
}
