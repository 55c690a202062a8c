/*
 * Draws a press highlight over whichever leaf child is touched, without consuming the touch.
 * onInterceptTouchEvent sees each event, and on a down it searches the child tree by screen
 * coordinates. It stores the hit child's bounds (converted to this layout's coordinates), their
 * center and the animation steps, then invalidates. Each dispatchDraw draws the children and then
 * one frame of either a growing circle (water mode) or a filled rectangle, clipped to those bounds
 * with fading alpha. It schedules the next frame mFrameRate ms later until the radius reaches
 * mMaxRadius, when reset clears the shared state.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaterialRelativeLayout extends RelativeLayout {
    private static final int DEFAULT_FRAME_RATE = 10;
    private static final int DEFAULT_DURATION = 50;
    private static final int DEFAULT_RADIUS = 10;
    private static final int DEFAULT_ALPHA_STEP = 20;
    private static final float DEFAULT_SCALE = 1.1f;
    private static final int DEFAULT_ALPHA = 120;
    private static String needShow = "pressEffect";
    static final Logger mLoger = LoggerFactory.getLogger(MaterialRelativeLayout.class);
    private int mFrameRate = DEFAULT_FRAME_RATE; // animation frame between 10ms
    private int mDuration = DEFAULT_DURATION; // animation time
    /**
     * Holds screen coordinates after initViewRect and this layout's coordinates after
     * removeExtraHeight; reset sets it to null.
     */
    private RectF mTargetRectf; // the background bound of touched subView
    private Paint mPaint = new Paint();
    private Point mCenterPoint = null; // draw a circle at this point
    private int mRadius = DEFAULT_RADIUS; // current circle radius
    private int mMaxRadius = DEFAULT_RADIUS; // the maximum circle radius
    private int mCirclelColor = Color.WHITE;
    private int mRadiusStep = 1; // the setp between current radius and next radius
    private float mCircleScale = DEFAULT_SCALE;
    private int mColorAlpha = DEFAULT_ALPHA; // current paint alpha
    private int mAlphaStep = DEFAULT_ALPHA_STEP; // decrease setp for every animation frame,
    /**
     * Starting alpha saved by initPaint so reset can restore mColorAlpha after each animation has
     * faded it.
     */
    private int mBackupAlpha;
    private boolean modelWater = false;
    /**
     * Child found on the last down event; together with mCenterPoint it decides whether
     * drawRippleIfNecessary paints anything.
     */
    private View mTargetView;
    private String GONE_PRESS_EFFECT = "gonePressEffect";

    public MaterialRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MaterialRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaterialRelativeLayout(Context context) {
        this(context, null);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Render only when Views are in fact in Android OS.
        // Initialize only non-Design mode /////////
        if (isInEditMode()) {
            return;
        }
        if (attrs != null) {
            initTypedArray(context, attrs);
        }
        initPaint();
        // Clears the will-not-draw flag that ViewGroup sets by default, so this group takes part
        // in drawing.
        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
        ////////////////////////
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // When attrs is present but the color is missing, it defaults to gray rather than the
        // field's white.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaterialLayout);
        mCirclelColor = typedArray.getColor(R.styleable.MaterialLayout_ml_color, Color.GRAY); //默认颜色设置为灰色
        mDuration = typedArray.getInteger(R.styleable.MaterialLayout_ml_duration, DEFAULT_DURATION);//完成所有动画的时间
        mFrameRate = typedArray.getInteger(R.styleable.MaterialLayout_ml_framerate, DEFAULT_FRAME_RATE);//没帧动画相隔10毫秒
        mColorAlpha = typedArray.getInteger(R.styleable.MaterialLayout_ml_alpha, DEFAULT_ALPHA);//初始透明度为120
        mCircleScale = typedArray.getFloat(R.styleable.MaterialLayout_ml_scale, DEFAULT_SCALE);
        modelWater = typedArray.getBoolean(R.styleable.MaterialLayout_ml_water_mode,false);
        typedArray.recycle(); //在执行这个方法之后,系统会对TypedArray进行缓存.
    }

    private void initPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCirclelColor);
        mPaint.setAlpha(mColorAlpha);
        mBackupAlpha = mColorAlpha;
    }

    // 判断触摸的点是否在某个View中
    private boolean isInFrame(View view, float x, float y) {
        // Also leaves mTargetRectf set to this view's screen bounds; findTargetView stops right
        // after a successful check, so the rectangle always belongs to the view it returns.
        initViewRect(view);
        return mTargetRectf.contains(x, y);
    }

    // 初始化触摸到的子View的位置和大小
    private void initViewRect(View view) {
        int[] location = {0, 0};
        // 获取View的坐标
        view.getLocationOnScreen(location);
        mLoger.debug("touchView: x{}, y{}", location[0], location[1]);
        // Built from the raw screen position and measured size, matching the coordinate space of
        // MotionEvent.getRawX and getRawY.
        mTargetRectf = new RectF(location[0], location[1], location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
    }

    // 去除自身布局的margin值
    private void removeExtraHeight() {
        int[] location = {0, 0};
        // Shifts the target bounds by this layout's own screen position so they match the canvas
        // coordinates used in dispatchDraw.
        this.getLocationOnScreen(location);
        mTargetRectf.top -= location[1];
        mTargetRectf.bottom -= location[1];
        mTargetRectf.left -= location[0];
        mTargetRectf.right -= location[0];
        mLoger.debug("mTargetRectf: top{}, bottom{}, left{}, right{}", mTargetRectf.top, mTargetRectf.bottom, mTargetRectf.left, mTargetRectf.right);
        // Example: left 0, right 201, top 0, bottom 101 give x = 201 / 2 = 100 by integer division
        // and y = 50.5 truncated to 50.
        int x = (int) (mTargetRectf.left + mTargetRectf.right) / 2;
        int y = (int) ((mTargetRectf.top + mTargetRectf.bottom) / 2.0f);
        mCenterPoint = new Point(x, y);
    }

    //找到被点击的View
    private View findTargetView(ViewGroup viewGroup, float x, float y) {
        // Depth-first search through nested groups, in child order; the first leaf that contains
        // the point wins.
        View targetView = null;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            int[] local = {0, 0};
            childAt.getLocationOnScreen(local);
            // Skips children whose bottom edge is above the touch. A remaining child that is a
            // ViewGroup is searched and its result returned if found; otherwise later siblings
            // are checked.
            if ((local[1] + childAt.getHeight() < y)) {
                continue;
            }
            if (childAt instanceof ViewGroup) {
                targetView = findTargetView((ViewGroup) childAt, x, y);
                if (targetView != null) {
                    return targetView;
                }
            } else if (isInFrame(childAt, x, y)) {
                targetView = childAt;
                break;
            }
        }
        return targetView;
    }

    private boolean isAnimEnd() {
        // Ends once the growing radius has caught up with the maximum computed for the current
        // target.
        return mRadius >= mMaxRadius;
    }

    // 初始化所有参数
    private void calculateMaxRadius(View childAt) {
        // to get the max radius by the touched subView
        mMaxRadius = (int) (Math.max(childAt.getWidth(), childAt.getHeight()) / 2 * mCircleScale);
        // Example with defaults and a 200 x 100 child: 200 / 2 = 100, times 1.1 gives 110; 50 / 10
        // = 5 frames; radius step (110 - 10) / 5 = 20, so the radius goes 30, 50, 70, 90, 110 and
        // stops on the fifth frame; alpha step (120 - 100) / 5 = 4, fading from 120 to 100.
        int animFrameCount = mDuration / mFrameRate;
        // Kept at least 1 so the radius always grows and the animation ends even when the child is
        // small compared with DEFAULT_RADIUS.
        mRadiusStep = Math.max(1, (mMaxRadius - DEFAULT_RADIUS) / animFrameCount);
        mAlphaStep = (mColorAlpha - 100) / animFrameCount;
    }

    // 找到按下的子View并开始绘制按压效果
    private void deliveryTouchDownEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        // Raw coordinates are used because the search compares them with getLocationOnScreen
        // positions.
        mTargetView = findTargetView(MaterialRelativeLayout.this, event.getRawX(), event.getRawY());
        if (mTargetView != null) {
            if (GONE_PRESS_EFFECT.equals(mTargetView.getTag())) { // exclude some child view
                return;
            }

            // Must follow findTargetView, which left mTargetRectf holding the hit view's screen
            // bounds to convert.
            removeExtraHeight();
            // to get the max radius by the touched subView
            calculateMaxRadius(mTargetView);
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN starts an effect; the parent's return value is passed on, so the effect
        // does not change which view gets the gesture.
        deliveryTouchDownEvent(event);
        return super.onInterceptTouchEvent(event);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the highlight lands on top of them.
        super.dispatchDraw(canvas);
        drawRippleIfNecessary(canvas,modelWater);
    }

    private void drawRippleIfNecessary(Canvas canvas, boolean model) {
        if (isFoundTouchedSubView()) {
            // State advances before drawing, so the first frame already shows DEFAULT_RADIUS plus
            // one step.
            mRadius += mRadiusStep;
            mColorAlpha -= mAlphaStep;
            // Confines the circle or rectangle to the touched child's bounds.
            canvas.clipRect(mTargetRectf);
            mPaint.setAlpha(mColorAlpha);
            if (model){
                canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mRadius, mPaint);
            }else {
                canvas.drawRect(mTargetRectf,mPaint);
            }
        }
        // reset also invalidates, so the next pass draws without the highlight.
        if (isAnimEnd()) { // reset initial parameters
            reset();
        } else { // prepare to next animation frame
            invalidateDelayed();
        }
    }

    private void invalidateDelayed() {
        // Each frame posts a new Runnable to this view's queue, with mFrameRate as the delay in
        // milliseconds.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        }, mFrameRate); // delayed sometime to run the "invalidate" code command
    }

    private boolean isFoundTouchedSubView() {
        return mCenterPoint != null && mTargetView != null;
    }

    // reset initial parameters
    private void reset() {
        // Clearing mCenterPoint and mTargetView stops drawing until the next down event sets them
        // again; mMaxRadius and the steps stay until the next calculateMaxRadius.
        mCenterPoint = null;
        mTargetRectf = null;
        mRadius = DEFAULT_RADIUS;
        mColorAlpha = mBackupAlpha;
        mTargetView = null;
        invalidate();
    }

}
