/*
 * Builds a title bar by inflating a fixed layout into this view and keeping references to its
 * images, texts and right-hand checkbox. XML attributes are read once at construction to set
 * images, texts, the owner label and click handlers. A handler given by name is looked up by
 * reflection on the view's context class at its first click. After that, public setters change the
 * text, visibility, colors and listeners of the same child views, and the bar never intercepts
 * touches, so its children receive them directly.
 */
package com.melsatra.mynetvue4.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.utils.TextViewUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVTitleBar extends MaterialRelativeLayout {
    /**
     * Used only by the reflective click handler, to log the lookup and any invocation failure.
     */
    private static final Logger LOG = LoggerFactory.getLogger(NVTitleBar.class.getSimpleName());
    private View mView;
    private ImageView mLeftImage;
    private ImageView mRightImage;
    private ImageView mCenterImage;
    private TextView mLeftTextView;
    private TextView mRightTextView;
    private TextView mOwnerText;
    private TextView txtRecording;
    private CheckBox mRightCb;

    public NVTitleBar(Context context) {
        this(context, null);
    }

    public NVTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NVTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run first, because setAttrs writes into the child views that init looks up,
        // and those would still be null otherwise.
        init();
        setAttrs(context, attrs);
    }


    private void init() {
        // With this view as the root, inflate attaches the layout as children and returns this
        // view, so mView and this are the same object.
        mView = inflate(getContext(), R.layout.nv_title_bar_layout, this);
        mLeftImage = (ImageView) mView.findViewById(R.id.title_bar_back_image);
        mRightImage = (ImageView) mView.findViewById(R.id.title_bar_right_image);
        mCenterImage = (ImageView) mView.findViewById(R.id.title_bar_center_image);
        mLeftTextView = (TextView) mView.findViewById(R.id.title_bar_text);
        mRightTextView = (TextView) mView.findViewById(R.id.title_bar_right_text);
        mOwnerText = (TextView) mView.findViewById(R.id.owner_text);
        txtRecording = (TextView) mView.findViewById(R.id.title_bar_recording_text);
        mRightCb = (CheckBox) mView.findViewById(R.id.title_bar_right_cb);
        // The same helper runs again in initRingCallTitleView after the title's layout params
        // change.
        setLeftTextViewEllipsize();
    }
    public void setTitleText(String title){

        mLeftTextView.setText(title);

        // Any call makes the title visible, so a title set here shows even when the XML set none.
        mLeftTextView.setVisibility(VISIBLE);
    }
    public ImageView getLeftImageView(){
        return this.mLeftImage;
    }
    public CheckBox getRightCheckBox(){
        return this.mRightCb;
    }
    public void setRecordingText(String recording){
        // Only a GONE label is made visible; an INVISIBLE one stays hidden while its text still
        // changes.
        if(this.txtRecording.getVisibility()==GONE)
            this.txtRecording.setVisibility(VISIBLE);
        this.txtRecording.setText(recording);
    }
    // Cases are attribute positions within the NVTitleBar styleable.
    private void setAttrs(Context context, AttributeSet attrs) {
        // Both default style values are 0, so only values from the XML tag or the theme are read.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NVTitleBar, 0, 0);
        // getIndexCount counts only attributes that carry a value, so a child whose attribute is
        // absent keeps the state the inflated layout gave it.
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.NVTitleBar_leftImageSrc:
                    setImageSrc(attr, a, mLeftImage);
                    break;
                case R.styleable.NVTitleBar_rightCheckBoxSrc:
                    setCheckBoxImageSrc(attr, a);
                    break;
                case R.styleable.NVTitleBar_rightImageSrc:
                    setImageSrc(attr, a, mRightImage);
                    break;
                case R.styleable.NVTitleBar_centerImageSrc:
                    setImageSrc(attr, a, mCenterImage);
                    break;
                case R.styleable.NVTitleBar_titleText:
                    String title = a.getString(attr);
                    mLeftTextView.setText(title);
                    mLeftTextView.setVisibility(VISIBLE);
                    break;
                case R.styleable.NVTitleBar_rightText:
                    String ruleText = a.getString(attr);
                    mRightTextView.setText(ruleText);
                    mRightTextView.setVisibility(VISIBLE);
                    break;
                case R.styleable.NVTitleBar_leftBtnOnClick:
                    setOnClickListener(context, attr, a, mLeftImage);
                    // The left image is forced visible once a handler is named, even without
                    // leftImageSrc; the right-side handler cases leave visibility to the image and
                    // text attributes.
                    mLeftImage.setVisibility(View.VISIBLE);
                    break;
                case R.styleable.NVTitleBar_rightBtnOnClick:
                    setOnClickListener(context, attr, a, mRightImage);
                    break;
                case R.styleable.NVTitleBar_rightCheckBoxOnClick:
                    setOnClickListener(context, attr, a, mRightCb);
                    break;
                case R.styleable.NVTitleBar_rightTextOnClick:
                    setOnClickListener(context, attr, a, mRightTextView);
                    break;
                case R.styleable.NVTitleBar_isOwner:
                    // The default true is only a fallback, since this case runs only when the
                    // attribute is present; isOwner=false shows the shared string.
                    boolean isOwner = a.getBoolean(attr, true);
                    mOwnerText.setText(isOwner ? R.string.own : R.string.shared);
                    mOwnerText.setVisibility(VISIBLE);
            }
        }
        // The array must not be read after recycle, which is why setOnClickListener copies the
        // handler name out while the loop runs.
        a.recycle();
    }

    public ImageView getRightImageView() {
        return mRightImage;
    }

    public void setTitleText(CharSequence text) {
        mLeftTextView.setText(text);
        mLeftTextView.setVisibility(VISIBLE);
    }

    public void setTitleText(@StringRes int resId) {
        mLeftTextView.setText(resId);
        mLeftTextView.setVisibility(VISIBLE);
    }

    public void setRightTextViewEnable(boolean enabled){
        // Enabled text uses the dark gray and disabled text the light gray, and the enabled flag
        // is set either way.
        if(enabled)
            mRightTextView.setTextColor(getContext().getResources().getColor(R.color.nvDarkGray));
        else
            mRightTextView.setTextColor(getContext().getResources().getColor(R.color.nvLightGray));
        mRightTextView.setEnabled(enabled);
    }
    public void setRightText(CharSequence text) {
        mRightTextView.setText(text);
        mRightTextView.setVisibility(VISIBLE);
    }

    public void setRightText(@StringRes int resId) {
        mRightTextView.setText(resId);
        mRightTextView.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color){
        mRightTextView.setTextColor(color);
    }

    public void setRightImageVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the image's space, so views placed relative to it do
        // not move.
        mRightImage.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void hideAll(){
        // Only these six views are hidden; the checkbox and the recording text keep their current
        // visibility, and INVISIBLE keeps each view's space in the layout.
        mLeftImage.setVisibility(INVISIBLE);
        mRightImage.setVisibility(INVISIBLE);
        mLeftTextView.setVisibility(INVISIBLE);
        mRightTextView.setVisibility(INVISIBLE);
        mCenterImage.setVisibility(INVISIBLE);
        mOwnerText.setVisibility(INVISIBLE);
    }

    public void initRingCallTitleView(){
        mOwnerText.setVisibility(GONE);
        mRightImage.setVisibility(INVISIBLE);
        mLeftImage.setVisibility(INVISIBLE);
        // The cast requires the title's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException; the params are changed in place and then set again so the view
        // applies them.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams)mLeftTextView.getLayoutParams();
        rl.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        rl.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Placing the title to the left of the right image, which stays in the layout because it
        // is only INVISIBLE, stops the full-width title from running under it.
        rl.addRule(RelativeLayout.LEFT_OF, R.id.title_bar_right_image);
        mLeftTextView.setLayoutParams(rl);
        mLeftTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setLeftTextViewEllipsize();
    }

    private void setLeftTextViewEllipsize(){
        TextViewUtils.setTextViewEllipsize(mLeftTextView);
    }

    public void setIsOwner(boolean isOwner) {
        mOwnerText.setText(isOwner ? R.string.own : R.string.shared);
        mOwnerText.setVisibility(VISIBLE);
    }

    public void setOnLeftBtnClick(OnClickListener onClickListener) {
        // The same listener goes on the image and the title, so a tap on either one runs it.
        mLeftImage.setOnClickListener(onClickListener);
        mLeftTextView.setOnClickListener(onClickListener);
        mLeftImage.setVisibility(VISIBLE);
    }

    public void setOnRightBtnClick(OnClickListener onClickListener) {
        // Unlike the left side, visibility is not changed here; the right image or text shows only
        // if something else made it visible.
        mRightImage.setOnClickListener(onClickListener);
        mRightTextView.setOnClickListener(onClickListener);
    }

    public void setOnCenterImgClick(OnClickListener onClickListener) {
        mCenterImage.setOnClickListener(onClickListener);
    }

    public void setLfetBtnImageSrc(@DrawableRes int drawable) {
        mLeftImage.setImageResource(drawable);
        mLeftImage.setVisibility(View.VISIBLE);
    }

    private void setImageSrc(int attr, TypedArray a, ImageView imgView) {
        Drawable drawable = a.getDrawable(attr);
        // A null drawable leaves the view as it was, including its visibility.
        if (drawable != null) {
            imgView.setImageDrawable(drawable);
            imgView.setVisibility(View.VISIBLE);
        }
    }

    private void setCheckBoxImageSrc(int attr, TypedArray a) {
        Drawable drawable = a.getDrawable(attr);
        if (drawable != null) {
            mRightCb.setButtonDrawable(drawable);
            mRightCb.setVisibility(View.VISIBLE);
        }
    }

    // Never intercepts; exceptions from the parent are only logged.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // The parent's return value is discarded, so only its side effects run.
            super.onInterceptTouchEvent(event);
        }catch(Exception e){
            // This prints the stack trace rather than using LOG, and the event still falls through
            // to return false.
            e.printStackTrace();
        }
        // Returning false on every event lets the child views receive the whole touch stream.
        return false;
    }
    // Binds a click handler named in XML, resolved by reflection on the context class.
    @TargetApi(4)
    private void setOnClickListener(final Context context, int attr, TypedArray a, final View targetView) {
        if (context.isRestricted()) {
            // A restricted context makes construction fail here, before any listener is set.
            throw new IllegalStateException();
        }
        // The name is read now, while the array is still valid, and the closure keeps only the
        // string; a null name leaves the view without a listener.
        final String handlerName = a.getString(attr);
        if (handlerName != null) {
            targetView.setOnClickListener(new OnClickListener() {
                private Method mHandler;

                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View v) {
                    // The lookup runs on the first click and is then cached. It uses the view's
                    // getContext(), not the context parameter, and getMethod finds only a public
                    // method taking a single View.
                    if (mHandler == null) {
                        try {
                            LOG.info("context class name :"+getContext().getClass().getName()+"   handler name : "+handlerName);
                            mHandler = getContext().getClass().getMethod(handlerName,
                                    View.class);
                        } catch (NoSuchMethodException e) {
                            // A missing method therefore fails at click time, not during
                            // inflation.
                            throw new IllegalStateException("NoSuchMethodException");
                        }
                    }
                    try {
                        // targetView is passed to the handler, and it is the view the listener was
                        // set on, so it is the clicked view.
                        mHandler.invoke(getContext(), targetView);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        LOG.error(Throwables.getStackTraceAsString(e));
                        // A failure inside the handler is logged with its full stack trace, then
                        // rethrown unchecked with only its message.
                        throw new IllegalStateException(e.getMessage());
                    }
                }
            });
        }
    }
}
