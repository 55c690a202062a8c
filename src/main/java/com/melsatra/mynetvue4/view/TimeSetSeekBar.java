/*
 * Draws a ruler of repeated line images that the user drags sideways under a cursor image and
 * label fixed at the view's centre. Construction reads the layout attributes, falls back to
 * default bitmaps and fixes the view height from the bitmap and text sizes, while onMeasure
 * supplies the width and the centre. Drags change totalOffset, which is kept between -maxOffset
 * and 0. Each onDraw applies any pending start position, draws the segments, reports the tick
 * under the centre to the listener, then draws the cursor and its text.
 */
package com.melsatra.mynetvue4.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melsatra.mynetvue4.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 录像时间设置的SeekBar
 */
public class TimeSetSeekBar extends View{
    private static final Logger LOG = LoggerFactory.getLogger(TimeSetSeekBar.class.getSimpleName());
    /** 横线图片 */
    private Bitmap lineBitmap;
    /** 游标图片 */
    private Bitmap cursorBitmap;
    /** 显示长度 */
    private int length = 6;
    private float viewWidth;
    private float viewHeight;
    /**
     * Vertical gap in pixels, used between the line and the cursor and below the text;
     * measureViewHeight counts it three times.
     */
    private float widgetOffset = 5;
    /** 总偏移量 */
    private float totalOffset = 0;
    /** 控件中心X位置 */
    private float centerX = 0;
    /** 拖动X位置 */
    private float lastX;
    private Paint paint;
    private Activity activity;
    /** 最大偏移量 */
    private float maxOffset = 0;
    /** cursor文字大小 */
    private int textSize = 40;
    /** 游标底下的文字 */
    private String cursorText = "Start";
    /** 游标文字画笔 */
    private Paint mTextPaint;
    /** 文字宽高 */
    private int textWidth, textHeight;
    /** 初始化游标位置,默认为-1不移动 */
    private int originPosition = -1;
    /** 刻度改变监听器 */
    OnSetPositionChangeListener listener;
    
    public TimeSetSeekBar(Context context) {
        super(context);
        // Any Context may be given (a themed wrapper, a dialog's); activity is then null.
        activity = context instanceof Activity ? (Activity) context : null;
        init(activity, null);
    }
    
    public TimeSetSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = context instanceof Activity ? (Activity) context : null;
        init(activity, attrs);
    }

    public TimeSetSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = context instanceof Activity ? (Activity) context : null;
        init(activity, attrs);
    }
    /**
     * The listener is called from drawLine on every draw, not only when the tick changes, so it
     * can receive the same position again and again.
     */
    public void setPositionChangeListener(OnSetPositionChangeListener l){
        this.listener = l;
    }
    
    /**
     * Only attributes actually set in XML appear in the index list, so any absent attribute keeps
     * its field default. Both drawable attributes must be bitmap drawables, because they are cast
     * to BitmapDrawable.
     */
    private void setAttrs(AttributeSet attrs){
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.TimeSetSeekBar);
        int nCount = typedArray.getIndexCount();
        
        for(int i=0; i<nCount; i++){
            int nAttr = typedArray.getIndex(i);
            switch (nAttr) {
                case R.styleable.TimeSetSeekBar_cursorBackground:
                    cursorBitmap = ((BitmapDrawable)typedArray.getDrawable(nAttr)).getBitmap();
                    break;
                case R.styleable.TimeSetSeekBar_widgetOffset:
                    widgetOffset = typedArray.getInt(nAttr, 0);
                    break;
                case R.styleable.TimeSetSeekBar_cursorText:
                    cursorText = typedArray.getString(nAttr);
                    break;
                case R.styleable.TimeSetSeekBar_textSize:
                    textSize = typedArray.getInt(nAttr, 0);
                    break;
                case R.styleable.TimeSetSeekBar_cursor_position:
                    originPosition = typedArray.getInt(nAttr, 0);
                    break;
                case R.styleable.TimeSetSeekBar_lineEnableBackground:
                    lineBitmap = ((BitmapDrawable)typedArray.getDrawable(nAttr)).getBitmap();
                    break;
                case R.styleable.TimeSetSeekBar_duration:
                    length = typedArray.getInt(nAttr, 0);
                    break;
            }
        }
        typedArray.recycle();
    }
    
    private void init(Activity activity, AttributeSet attrs){
        // When attrs are absent or omit either bitmap, the default image is used for it.
        if (attrs != null) {
            setAttrs(attrs);
        }
        if (lineBitmap == null) {
            lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line);
        }
        if (cursorBitmap == null) {
            cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.start);
        }
        
        paint = new Paint();
        paint.setAntiAlias(true);
        mTextPaint = new Paint(Paint.DITHER_FLAG);
        mTextPaint.setAntiAlias(true);
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/Lato-Light.ttf");
        mTextPaint.setTypeface(typeFace);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(Color.BLACK);
        
        // maxOffset needs the final line bitmap and length, so it comes after the attribute read
        // and the default loading; with a 30px segment and length 6, the ruler can scroll 180px.
        maxOffset = lineBitmap.getWidth() * length;
        // getTextSize needs the paint's final size and typeface, and measureViewHeight needs
        // textHeight, so these two calls stay last and in this order.
        getTextSize();
        measureViewHeight();
    }
    
    /**
     * 获取文字尺寸
     */
    private void getTextSize() {
        // getTextBounds gives the tight box around the glyphs, so textHeight leaves out ascent and
        // descent space the text does not use; a null text leaves both sizes at 0.
        if (mTextPaint != null && cursorText != null) {
            Rect rect = new Rect();
            mTextPaint.getTextBounds(cursorText, 0, cursorText.length(), rect);
            textWidth = rect.width();
            textHeight = rect.height();
            LOG.info("cursor text width: {}, height: {}", textWidth, textHeight);
        }
    }
    
    /** 测量控件高度 */
    private void measureViewHeight(){
        // Stacks the line, cursor and text heights plus three gaps; for example, 20 + 40 + 30 +
        // 3*5 gives 105px.
        viewHeight = lineBitmap.getHeight() + cursorBitmap.getHeight() + textHeight + 3 * widgetOffset;
        LOG.info("line height:{}, cursor image height:{}, cursor text height:{}, view height:{}", lineBitmap.getHeight(), cursorBitmap.getHeight(), textHeight, viewHeight);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used, whatever its mode; the height spec is ignored
        // and viewHeight is used instead.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        centerX = viewWidth/2;
        setMeasuredDimension((int)viewWidth, (int)viewHeight);
    }
    
    /**
     * A start position becomes a negative offset of that many segments. Resetting originPosition
     * to -1 makes it apply only once, so later drags are not overwritten on the next draw.
     */
    private void initPosition(){
        if (originPosition != -1) {
            totalOffset = -originPosition*lineBitmap.getWidth();
            LOG.info("init offset = {}", totalOffset);
            originPosition = -1;
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        initPosition();
        super.onDraw(canvas);
        refreshLine(canvas);
        drawCursor(canvas);
    }

    /**
     * 获取seekBar的长度
     * @return
     */
    public int getLength() {
        return length;
    }
    
    /** 通过代码设置初始游标位置 */
    public void setPosition(int position){
        // The value waits in originPosition until the next onDraw; postInvalidate lets this be
        // called from outside the UI thread.
        originPosition = position;
        postInvalidate();
    }
    
    /** 刷新刻度线 */
    private void refreshLine(Canvas canvas){
        drawLine(canvas);
    }
    
    /**
     * 回调当前的刻度
     * @param number
     */
    private void showNumber(int number){
        if (listener != null) {
            listener.onPositionChange(number);
        }
    }
    
    /** 绘制刻度 */
    private void drawLine(Canvas canvas){
        // Clamping again here covers offsets set through setPosition, which onTouchEvent never
        // checks; position 9 with length 6 ends at -maxOffset.
        if (totalOffset >= 0) {
            totalOffset = 0;
        }else if (totalOffset <= -maxOffset) {
            totalOffset = -maxOffset;
        }
        
        // The int division truncates toward zero and snaps the offset to whole segments: with 30px
        // segments, an offset of -75 gives -2*30 = -60, so the ruler moves in 30px steps.
        int displayOffset = (int)totalOffset / lineBitmap.getWidth() * lineBitmap.getWidth();
        float lineX;
        // There are length segments but length + 1 tick positions, so the last pass draws nothing
        // and only checks the centre.
        for (int i = 0; i <= length; i++) {
            lineX = centerX + displayOffset + lineBitmap.getWidth()*i;
            
            if (i < length) {
                canvas.drawBitmap(lineBitmap, lineX, 0, paint);
            }
            
            // Since displayOffset is a multiple of the segment width, the tick reported is i =
            // -displayOffset / width; for -60 with 30px segments that is tick 2.
            if (lineX >= centerX && lineX < centerX + lineBitmap.getWidth()) {
                showNumber(i);
            }
        }
    }
    /** 绘制游标和显示文字 */
    private void drawCursor(Canvas canvas){
        // The cursor image is centred on centerX and sits one gap below the line images, which are
        // drawn at y = 0.
        canvas.drawBitmap(cursorBitmap,
                centerX - cursorBitmap.getWidth() / 2,
                lineBitmap.getHeight() + widgetOffset, paint);

        mTextPaint.setColor(Color.BLACK);
        canvas.drawText(
                cursorText,
                centerX - textWidth / 2,
                viewHeight - widgetOffset,
                mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            // Each move is measured from the previous event, so dragging right raises totalOffset
            // toward 0 and lowers the reported tick.
            float move = event.getX() - lastX;
            lastX = event.getX();
            totalOffset += move;
            if (totalOffset > 0) {
                totalOffset = 0;
            }else if (totalOffset < -maxOffset) {
                totalOffset = -maxOffset;
            }
            invalidate();
            break;
        case MotionEvent.ACTION_DOWN:
            lastX = event.getX();
            break;
        default:
            break;
        }
        
        // Consuming every event keeps the later MOVE events of a gesture coming to this view.
        return true;
    }
    
    public interface OnSetPositionChangeListener{
        void onPositionChange(int position);
    }
}
