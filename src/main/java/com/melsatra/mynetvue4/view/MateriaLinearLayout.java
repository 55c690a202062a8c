package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsatra.mynetvue4.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Draws a press ripple over the innermost child under the initial touch: a growing circle in water
 * mode, otherwise a fading rectangle.
 */
public class MateriaLinearLayout extends LinearLayout {
    /*════════════════════════════════════════════════════
                   Constants
    ════════════════════════════════════════════════════*/

    /**
     * default frame rate (delay between frames in ms)
     */
    private static final int DEFAULT_FRAME_RATE = 10;

    /**
     * default Radius (based on pixel value) (10)
     */
    private static final int DEFAULT_RADIUS = 10;

    private static final int DEFAULT_DURATION = 50;

    /**
     * default max circle scale
     */
    private static final float DEFAULT_SCALE = 1.1f;

    /**
     * default alpha value of the ripple
     */
    private static final int DEFAULT_ALPHA = 0x78;

    /**
     * default alpha stepping
     */
    private static final int DEFAULT_ALPHA_STEP = 20;

    /*════════════════════════════════════════════════════
                    Instance fields
    ════════════════════════════════════════════════════*/
    private int mFrameRate = DEFAULT_FRAME_RATE;
    private int mDuration = DEFAULT_DURATION;
    private Paint mPaint = new Paint();

    /**
     * center of the ripple, relative to this layout
     */
    private Point mCenterPoint = null;

    /**
     * current Radius (for animation)
     */
    private int mRadius = DEFAULT_RADIUS;

    /**
     * maximum ripple radius, depends on the target view size and the scale
     */
    private int mMaxRadius = DEFAULT_RADIUS;

    /**
     * circle color
     */
    private int mCirclelColor = Color.WHITE;

    /**
     * for each frame, stepping = (mMaxRadius - DEFAULT_RADIUS) / mTotalFrames
     */
    private int mRadiusStep = 1;

    /**
     * relative scale:should always be bigger than 1
     */
    private float mCircleScale = DEFAULT_SCALE;

    /**
     * current alpha level of the ripple
     */
    private int mColorAlpha = DEFAULT_ALPHA;

    /**
     * alpha decrease per frame
     */
    private int mAlphaStep = DEFAULT_ALPHA_STEP;

    /**
     * initial alpha, restored on reset
     */
    private int mBackupAlpha;

    /**
     * The innermost child view that was touched
     */
    private View mTargetView;

    /**
     * The rectangle of the touched view
     */
    private RectF mTargetRectf;

    static final Logger mLoger = LoggerFactory.getLogger(MateriaLinearLayout.class);

    private boolean modelWater = false;

    private String GONE_PRESS_EFFECT = "gonePressEffect";

    /**
     * Initialize attributes from XML
     * @param context Context
     * @param attrs XML attributes
     */
    public MateriaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MateriaLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MateriaLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public MateriaLinearLayout(Context context) {
        this(context, null);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        if (attrs != null) {
            initTypedArray(context, attrs);
        }
        initPaint();

        setWillNotDraw(false);  // the layout draws the ripple itself
        setDrawingCacheEnabled(true);
    }

    /**
     * get attribute information
     */
    private void initTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaterialLayout);
        // The circle color defaults to light gray here, not white.
        mCirclelColor = typedArray.getColor(R.styleable.MaterialLayout_ml_color, Color.LTGRAY);
        mDuration = typedArray.getInteger(R.styleable.MaterialLayout_ml_duration, DEFAULT_DURATION);
        mFrameRate = typedArray.getInteger(R.styleable.MaterialLayout_ml_framerate, DEFAULT_FRAME_RATE);
        mColorAlpha = typedArray.getInteger(R.styleable.MaterialLayout_ml_alpha, DEFAULT_ALPHA);
        mCircleScale = typedArray.getFloat(R.styleable.MaterialLayout_ml_scale, DEFAULT_SCALE);
        // Water mode draws an expanding circle; otherwise the whole target rectangle is filled.
        modelWater = typedArray.getBoolean(R.styleable.MaterialLayout_ml_water_mode,false);
        typedArray.recycle();
    }

    /**
     * Initialize parameters
     */
    private void initPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCirclelColor);
        mPaint.setAlpha(mColorAlpha);
        mBackupAlpha = mColorAlpha;
    }

    /**
     * Determine if the touch point within the rectangle
     */
    private boolean isInFrame(View curView, float eventX, float eventY) {
        initViewRect(curView);
        mLoger.debug("mTargetRectf contains: top{}, bottom{}, left{}, right{}, event x:{} ,event y{}",
                mTargetRectf.top, mTargetRectf.bottom, mTargetRectf.left, mTargetRectf.right, eventX, eventY);
        return mTargetRectf.contains(eventX, eventY);
    }

    private void initViewRect(View curView) {
        int[] loc = new int[2];
        curView.getLocationOnScreen(loc);

        mLoger.debug("touchView: x{}, y{}", loc[0], loc[1]);
        // This rectangle is in screen coordinates, matching the raw event coordinates it is tested
        // against.
        mTargetRectf = new RectF(loc[0], loc[1], loc[0] + curView.getWidth(), loc[1] + curView.getHeight());
    }

    private void removeExtraHeight() {
        // Convert the screen coordinates into coordinates relative to this layout
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        // Subtracts this layout's own screen position to get local coordinates; e.g. layout top at
        // 200 and view top at 250 gives 50.
        mTargetRectf.top -= loc[1];
        mTargetRectf.bottom -= loc[1];
        mTargetRectf.left -= loc[0];
        mTargetRectf.right -= loc[0];

        mLoger.debug("mTargetRectf: top{}, bottom{}, left{}, right{}",
                mTargetRectf.top, mTargetRectf.bottom, mTargetRectf.left, mTargetRectf.right);
        // The center is truncated to whole pixels.
        int tmpCenterX = (int) (mTargetRectf.left + mTargetRectf.right) / 2;
        int tmpCenterY = (int) ((mTargetRectf.top + mTargetRectf.bottom) / 2);
        mCenterPoint = new Point(tmpCenterX, tmpCenterY);
    }

    /**
     * Retrieve the effective click element
     */
    private View findTargetView(ViewGroup viewGroup, float eventX, float eventY) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View curView = viewGroup.getChildAt(i);
            int[] loc = new int[2];
            curView.getLocationOnScreen(loc);
            // Children lying entirely above the touch point are skipped. Each remaining
            // ViewGroup is searched, and its result is returned only when a view was found, so
            // later siblings are still checked.
            if (loc[1] + curView.getHeight() < eventY) {
                // The child's bottom is above the touch point, skip it
                continue;
            }

            if (curView instanceof ViewGroup) {
                View found = findTargetView((ViewGroup) curView, eventX, eventY);
                if (found != null) {
                    return found;
                }
            } else if (isInFrame(curView, eventX, eventY)) {
                return curView;
            }
        }
        // No touched element found
        return null;
    }

    /**
     * Determine whether the background animation is complete
     */
    private boolean isAnimEnd() {
        return mRadius >= mMaxRadius;
    }

    /**
     * Calculate the maximum radius according to scaling
     */
    private void calculateMaxRadius(View curView) {
        // The scaled circle should be able to cover the longest side of the view
        mMaxRadius = (int) (Math.max(curView.getWidth(), curView.getHeight()) / 2 * mCircleScale);
        // Total number of frames, and the radius/transparency step per frame
        int totalFrames = mDuration / mFrameRate;
        mRadiusStep = Math.max(1, (mMaxRadius - DEFAULT_RADIUS) / totalFrames);
        mAlphaStep = (mColorAlpha - 100) / totalFrames;
    }

    /**
     * Handle a touch-down event: find the touched view and start the ripple
     */
    private void deliveryTouchDownEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are screen based, the same space used by findTargetView and
            // isInFrame.
            mTargetView = findTargetView(this, event.getRawX(), event.getRawY());
            if (mTargetView != null) {
                // Views tagged "gonePressEffect" opt out of the ripple.
                if(GONE_PRESS_EFFECT.equals(mTargetView.getTag())){
                    return;
                }
                // This must run before drawing, because it converts the rectangle to local
                // coordinates and sets the center that drawing requires.
                removeExtraHeight();
                calculateMaxRadius(mTargetView);
                invalidate();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting only observes the touch on its way to the children; the default result is
        // kept, so the children still receive it.
        deliveryTouchDownEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The ripple is drawn after the children so that it appears on top of them.
        super.dispatchDraw(canvas);
        drawRippleIfNecessary(canvas,modelWater);
    }

    private void drawRippleIfNecessary(Canvas canvas,boolean modelWater) {
        if (isFoundTouchedSubView()) {
            mRadius += mRadiusStep;
            mColorAlpha -= mAlphaStep;

            // Clipping keeps the circle inside the touched view's bounds.
            canvas.clipRect(mTargetRectf);
            mPaint.setAlpha(mColorAlpha);
            if(modelWater){
                canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mRadius, mPaint);
            }else{
                canvas.drawRect(mTargetRectf, mPaint);
            }

        }
        // Each frame grows the radius and fades the alpha until the radius reaches the maximum,
        // then the state is reset.
        if (isAnimEnd()) {
            // Animation finished, reset the state
            reset();
        } else {
            invalidateDelayed();
        }
    }

    /**
     * Redraw the delay
     */
    private void invalidateDelayed() {
        // mFrameRate is the delay in milliseconds between frames.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        }, mFrameRate);
    }

    /**
     * Whether a touched child view has been found
     */
    private boolean isFoundTouchedSubView() {
        return mCenterPoint != null && mTargetView != null;
    }

    /**
     * Restores the starting alpha and radius, and clears the target so that no ripple is drawn
     * until the next touch-down.
     */
    private void reset() {
        mCenterPoint = null;
        mTargetRectf = null;
        mRadius = DEFAULT_RADIUS;
        mColorAlpha = mBackupAlpha;
        mTargetView = null;
        invalidate();
    }

}
