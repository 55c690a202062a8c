/*
 * Draws a fixed row of line images with a tick number above it that follows the user's touch and
 * snaps to the nearest tick. init reads the same attributes as TimeSetSeekBar, loads default
 * bitmaps and works out the row's start and end x, leaving one segment of margin on each side.
 * Touch events set cursorX and redraw. Each onDraw draws the segments, turns cursorX into a tick
 * index, reports it to the listener and labels it, then draws the cursor image and text.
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
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.melsatra.mynetvue4.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 自定义刻度SeekBar的View
 * 
 */
public class VolumeSetSeekBar extends View{
    private static final Logger LOG = LoggerFactory.getLogger(VolumeSetSeekBar.class.getSimpleName());
    /** 横线图片 */
    private Bitmap lineBitmap;
    /** 游标图片 */
    private Bitmap cursorBitmap;
    /** 显示刻度个数为5个 */
    private int lenth = 5;
    /** View控件长 */
    private float viewWidth;
    /** View空间高 */
    private float viewHeight;
    /** 高度偏移量 */
    private final int offsetHeight = 40;
    /** 刻度线的起始X坐标 */
    private float LINE_START_X;
    /** 刻度线的结束X坐标 */
    private float LINE_END_X;
    /** 刻度上面显示的数字大小 */
    private int TEXTSIZE = 20;
    private Paint mTextPaint;
    private Paint paint;
    /** 游标的X轴坐标 */
    private float cursorX = 0;
    /**
     * Optional labels indexed by tick; a tick without an entry is labelled with its number.
     */
    String[] strArry;
    /** 游标底下的文字 */
    private String cursorText = "Start";
    /** 从第几个开始画游标 */
    private int lineStartCount = 0;
    OnSetTimeListener listener;
    private Activity activity;
    private float startX;
    /**
     * The last tick index drawn, updated on every draw.
     */
    private int currShowNumber = 0;
    
    public VolumeSetSeekBar(Context context) {
        super(context);
        activity = context instanceof Activity ? (Activity) context : null;
        init(activity, null);
    }
    
    public VolumeSetSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = context instanceof Activity ? (Activity) context : null;
        init(activity, attrs);
    }

    public VolumeSetSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = context instanceof Activity ? (Activity) context : null;
        init(activity, attrs);
    }
    /**
     * onTimeSet fires on each draw from showNumber, so it repeats even when the tick is unchanged.
     */
    public void setTimeListener (OnSetTimeListener listener){
        this.listener = listener;
    }
    
    /**
     * Redraws at once, so the labels change without waiting for a touch.
     */
    public void setStringArray(String[] strArry){
        this.strArry = strArry;
        this.invalidate();
    }
    
    public int getLenth() {
        return lenth;
    }
    private void setAttrs(AttributeSet attrs){
        // Reads the TimeSetSeekBar attribute set; cursor_position becomes lineStartCount, and
        // widgetOffset is not read.
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.TimeSetSeekBar);
        int nCount = typedArray.getIndexCount();
        
        for(int i=0; i<nCount; i++){
            int nAttr = typedArray.getIndex(i);
            switch (nAttr) {
                case R.styleable.TimeSetSeekBar_cursorBackground:
                    cursorBitmap = ((BitmapDrawable)typedArray.getDrawable(nAttr)).getBitmap();
                    break;
                case R.styleable.TimeSetSeekBar_cursorText:
                    cursorText = typedArray.getString(nAttr);
                    break;
                case R.styleable.TimeSetSeekBar_textSize:
                    TEXTSIZE = typedArray.getInt(nAttr, 0);
                    break;
                case R.styleable.TimeSetSeekBar_cursor_position:
                    lineStartCount = typedArray.getInt(nAttr, 0);
                    break;
                case R.styleable.TimeSetSeekBar_lineEnableBackground:
                    lineBitmap = ((BitmapDrawable)typedArray.getDrawable(nAttr)).getBitmap();
                    break;
                case R.styleable.TimeSetSeekBar_duration:
                    lenth = typedArray.getInt(nAttr, 0);
                    break;

                    
            }
        }
        typedArray.recycle();
    }
    
    private void init(Activity activity, AttributeSet attrs){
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

        mTextPaint.setTextSize(TEXTSIZE);
        mTextPaint.setColor(Color.BLACK);
        // Both sizes depend on the final bitmaps and lenth, so they come after the attribute read
        // and the default loading.
        viewHeight = getViewHeight();
        viewWidth = getViewWidth();
        
        // The row starts one segment in from the left: with 40px segments and lenth 5, it runs
        // from x = 40 to x = 240 in a view 280px wide.
        LINE_START_X = lineBitmap.getWidth();
        LINE_END_X = LINE_START_X + lineBitmap.getWidth()*lenth;
        
        cursorX = LINE_START_X + lineStartCount*lineBitmap.getWidth();
    }
    
    private int getViewWidth(){
        return  2*lineBitmap.getWidth() + lenth* lineBitmap.getWidth();
    }
    
    private int getViewHeight(){
        return  cursorBitmap.getHeight() + lineBitmap.getHeight() + offsetHeight;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // viewHeight, a sum in pixels, is scaled as if it were dp, so 100 at density 2 becomes
        // 200px. The width is the unscaled pixel width, and both specs are ignored.
        int realHight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, viewHeight, getResources().getDisplayMetrics());
        setMeasuredDimension( (int)viewWidth, realHight);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
        drawNumber(canvas, cursorX);
        drawCursor(canvas);
    }
    
    private void drawNumber(Canvas canvas, float x){
        
        int currNumber = 0;
        // Positions left of the row or past its end stay at the first or last tick.
        if (x <= LINE_START_X) {
            currNumber = 0;
        }else if (x >= LINE_END_X) {
            currNumber = lenth;
        }else {
            // Each tick i owns the band from half a segment before it to half a segment after it,
            // so x rounds to the nearest tick: with start 40 and 40px segments, x = 75 lies in
            // (60, 100] and gives tick 1.
            int halfP = lineBitmap.getWidth()/2;
            for (int i = 0; i<=lenth; i++) {
                if (x > LINE_START_X+i*lineBitmap.getWidth()-halfP
                        &&x <= LINE_START_X+(i+1)*lineBitmap.getWidth()-halfP) {
                    currNumber = i;
                    break;
                }
            }
        }
        
        // The label is drawn at the snapped tick's x, not at the touch x.
        showNumber(currNumber, canvas, LINE_START_X+currNumber*lineBitmap.getWidth());
    }
    
    public void setCurrPosition(int currPosition){
        // Like init, this places the cursor on the given tick, then requests a redraw.
        cursorX = LINE_START_X + currPosition * lineBitmap.getWidth();
        invalidate();
    }
    
    private void showNumber(int currNumber, Canvas canvas, float x){
        
        if (listener != null) {
            listener.onTimeSet(currNumber);
        }
        
        currShowNumber = currNumber;
        // The label is centred on x by its measured width, while the numeric fallback is shifted a
        // fixed 5px to the left.
        if (strArry != null && currNumber < strArry.length) {
            float textWidth = mTextPaint.measureText(strArry[currNumber]);
            canvas.drawText(
                    ""+strArry[currNumber],
                    x-textWidth/2,
                    viewHeight /3,
                    mTextPaint);
        }else {
            float textWidth = 5;
            canvas.drawText(
                    ""+currNumber,
                    x-textWidth,
                    viewHeight /3,
                    mTextPaint);
        }
        
        
    }
    
    private void drawLine(Canvas canvas){
        float x = LINE_START_X;
        for (int i = 0; i < lenth; i++) {
            // Segments sit at half the view height, below the labels, which are drawn at one
            // third.
            canvas.drawBitmap(lineBitmap, x, viewHeight/2, paint);
            x += lineBitmap.getWidth();
        }
    }
    private void drawCursor(Canvas canvas){
        // The cursor image and text are placed from lineStartCount, not cursorX, so touches move
        // only the number label.
        canvas.drawBitmap(cursorBitmap,
                lineStartCount*lineBitmap.getWidth(),
                viewHeight,
                paint);

        canvas.drawText(cursorText,
                lineStartCount*lineBitmap.getWidth() - cursorBitmap.getWidth()/2, viewHeight  + cursorBitmap.getHeight() + offsetHeight,
                mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // DOWN and MOVE store the touch x even outside the row but redraw only inside
        // (LINE_START_X, LINE_END_X]. A stored x outside the row still snaps to tick 0 or lenth on
        // the next draw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cursorX = event.getX();
                startX = event.getX();
                if (LINE_START_X < cursorX && cursorX <= LINE_END_X) {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                cursorX = event.getX();
                startX = event.getX();
                if (LINE_START_X < cursorX && cursorX <= LINE_END_X) {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            {
                // On release, x is truncated to whole pixels, and the redraw test leaves out
                // LINE_END_X itself.
                cursorX = (int) event.getX();
                if (LINE_START_X < cursorX && cursorX < LINE_END_X) {
                    invalidate();
                }
            }
                break;

            default:
                break;
        }
        
        // Consuming every event keeps the MOVE and UP events of a gesture coming to this view.
        return true;
    }
    
    public interface OnSetTimeListener{
        void onTimeSet(int pos);
    }
}
