/*
 * Builds one bar button: a badge-capable icon above a text label, inflated from a layout resource.
 * Styled attributes can set the icon background, icon and text at creation, and setText and
 * setImageResource change them later. Only the icon is clickable, and its clicks go to the
 * listener stored by setOnClickListener, with this item as the source. The badge methods pass
 * through to the icon view, with showTextBadge first checking the count.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeViewHelper;
import cn.bingoogolapple.badgeview.BGABadgeable;
import cn.bingoogolapple.badgeview.BGADragDismissDelegate;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.MateriaLinearLayout;

public class BottomItem extends MateriaLinearLayout implements BGABadgeable {
    private BGABadgeImageView imageView;

    private TextView textView;

    private OnClickListener onClickListener;

    public BottomItem(Context context) {
        this(context, null);
    }

    public BottomItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BottomItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOrientation(VERTICAL);
        // The container itself is not clickable. Touches are taken by the icon, which is made
        // clickable below.
        setClickable(false);
        inflate(context, R.layout.bottom_item, this);

        imageView = (BGABadgeImageView) findViewById(R.id.item_icon);
        imageView.setClickable(true);
        textView = (TextView) findViewById(R.id.item_text);

        // Reads the BottomItem styleable attributes from XML and default styles. getIndexCount and
        // getIndex visit only the attributes actually set.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.BottomItem, defStyleAttr, defStyleRes);
        int arrCount = arr.getIndexCount();
        Drawable d;
        for (int i = 0; i < arrCount; ++i) {
            int r = arr.getIndex(i);
            // indices into R.styleable.BottomItem
            switch (r) {
                case R.styleable.BottomItem_itemBackground:
                    // A null drawable leaves the inflated background or icon in place.
                    d = arr.getDrawable(r);
                    if (d != null)
                        imageView.setBackground(d);
                    break;
                case R.styleable.BottomItem_itemIcon:
                    d = arr.getDrawable(r);
                    if (d != null)
                        imageView.setImageDrawable(d);
                    break;
                case R.styleable.BottomItem_itemText:
                    textView.setText(arr.getText(r));
                    break;
            }
        }
        // The TypedArray must be recycled once it has been read.
        arr.recycle();

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes BottomItem.this rather than the icon, so a listener such as BottomBar's
                // can read the item's tag and cast the source to BottomItem.
                if (onClickListener != null) onClickListener.onClick(BottomItem.this);
            }
        });
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText(@StringRes int resId) {
        textView.setText(resId);
    }

    public void setImageResource(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Stores the listener for icon clicks instead of registering it on the layout, which stays
     * unclickable.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }

    @Override
    public void showCirclePointBadge() {
        imageView.showCirclePointBadge();
    }

    /**
     * Hides the badge when the text parses to zero or is not a number. So "0" and "abc" hide it,
     * while "3" shows "3".
     */
    @Override
    public void showTextBadge(String text) {
        int count = 0;
        try{
            count = Integer.parseInt(text);
        }catch (Exception e) {
            // non-numeric text is treated as zero
        }
        if(count == 0) {
            imageView.hiddenBadge();
        }else {
            imageView.showTextBadge(text);
        }
    }

    @Override
    public void hiddenBadge() {
        imageView.hiddenBadge();
    }

    @Override
    public void showDrawableBadge(Bitmap bitmap) {
        imageView.showDrawableBadge(bitmap);
    }

    @Override
    public boolean callSuperOnTouchEvent(MotionEvent event) {
        return imageView.callSuperOnTouchEvent(event);
    }

    @Override
    public void setDragDismissDelegage(BGADragDismissDelegate delegate) {
        imageView.setDragDismissDelegage(delegate);
    }

    @Override
    public boolean isShowBadge() {
        return imageView.isShowBadge();
    }

    @Override
    public BGABadgeViewHelper getBadgeViewHelper() {
        return imageView.getBadgeViewHelper();
    }
}
