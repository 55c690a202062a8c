/*
 * Draws a horizontally scrolling time ruler: a row of hour tiles, each labelled with an hour, and
 * a fixed cursor bitmap sitting over one tile slot. Touch moves shift the tiles' left edge, each
 * draw rebuilds the tile list so it fills the view, and the tile under the cursor is turned into
 * an hour, minute and day offset, then into epoch milliseconds through a shared Calendar. The
 * listener hears beforeTimeChanged on touch down, onTimeChanged on each draw that finds a tile at
 * the cursor, and afterTimeChanged a set delay after the finger lifts.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melsatra.mynetvue4.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayTimeSeekBar extends View {
    private static final Logger LOG                 = LoggerFactory.getLogger(PlayTimeSeekBar.class.getSimpleName());
    private static final int TEXT_COLOR             = 0xfffdfeff;
    private static final int TEXT_COLOR_DISABLE     = 0xffd3d1d2;

    private final boolean DEBUG                     = false;

    /**
     * Top of the tiles; initDefaultTime sets it to 0 and nothing else changes it, so tiles are
     * drawn from the view's top.
     */
    private float time_lineY;

    /**
     * Hour labels (0..23) of the visible tiles from left to right; addLine grows and trims the
     * list as the ruler scrolls.
     */
    private final List<LineTime> lineTimeList       = new ArrayList<LineTime>();

    //draw bitmap
    private Bitmap lineBitmap;
    private int lineBitmapWidth;
    private int lineBitmapHeight;
    private Bitmap cursorBitmap;
    private int cursorBitmapWidth;
    private int cursorBitmapHeight;

    private Bitmap lineDisableBitmap;

    private String cursorText = " ";
    private int currMins;
    private int currTimeHour;
    /**
     * Screen x of the first tile's left edge; each draw adds the move distance and addLine then
     * pulls it back toward the range -lineBitmapWidth..0.
     */
    private float leftX;
    private Paint paint;
    private Paint mTextPaint;

    //默认显示6个
    private int lenth   = 6;
    private int TEXTSIZE = 40;
    /**
     * cuserStartX is the last touch x; cuserMoveX is the distance since the previous move event,
     * added to leftX by the next draw.
     */
    private float cuserStartX = 0;
    private float cuserMoveX = 0;
    /**
     * Index of the tile slot the cursor sits over; the cursor is drawn at lineStartCount *
     * lineBitmapWidth.
     */
    private int lineStartCount = 0;
    private float viewWidth, viewHeight;

    /**
     * Whole days added to the Calendar's date; interDay changes it when a drag crosses midnight
     * and reset clears it.
     */
    private int dayOffset = 0;
    private final Calendar mCanlendar = Calendar.getInstance();

    /**
     * Time of the last finger lift or initDefaultTime call; touch down compares against it to
     * decide whether the pending afterTimeChanged post is dropped.
     */
    private long timeMillsOnActionUp = 0;
    private long timeMillsDelayStopScrolling= 0;
    private boolean needChanage = true;
    private boolean mCanOverScroll = true;
    private boolean mSeekable = true;


    private OnSetTimeListener listener;

    public void setTimeLlistener(OnSetTimeListener listener) {
        this.listener = listener;
    }

    public void setMoveWaitTime(final long timeMillsDelayStopScrolling) {
        this.timeMillsDelayStopScrolling = timeMillsDelayStopScrolling;
    }

    public void reset(long tstams){
        // Zero or negative timestamps are ignored, leaving the ruler as it is.
        if(tstams <= 0) {
            return;
        }
        // The calendar moves to tstams's day, so a day offset left from a drag would count twice.
        resetDayOffset();
        initDefaultTime(tstams);
        invalidate();
    }

    public void resetDayOffset() {
        dayOffset = 0;
    }

    public void setCursorPosition(int cursor) {
        if(lineStartCount == cursor) {
            return;
        }

        lineStartCount = cursor;
        // The current time is read with the old cursor index and current day offset, then the
        // ruler is rebuilt so that same time sits under the new slot.
        reset(getTimeStamp(currTimeHour, currMins));
    }

    public int getCurrCursorPosition() {
        return lineStartCount;
    }

    private void  setAttrs(AttributeSet attrs){
        // Drawable attributes are cast to BitmapDrawable, so they must be bitmap resources; the
        // cast throws otherwise.
        TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.TimeSetSeekBar);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++)
        {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.TimeSetSeekBar_lineEnableBackground:
                    lineBitmap = ((BitmapDrawable) ta.getDrawable(attr)).getBitmap();
                    break;
                case R.styleable.TimeSetSeekBar_lineDisableBackground:
                    lineDisableBitmap = ((BitmapDrawable) ta.getDrawable(attr)).getBitmap();
                    break;
                case R.styleable.TimeSetSeekBar_cursorBackground:
                    cursorBitmap = ((BitmapDrawable) ta.getDrawable(attr)).getBitmap();
                    break;
                case R.styleable.TimeSetSeekBar_cursorText:
                    cursorText = ta.getString(attr);
                    break;
                case R.styleable.TimeSetSeekBar_textSize:
                    TEXTSIZE = ta.getInt(attr, 0);
                    break;
                case R.styleable.TimeSetSeekBar_cursor_position:
                    lineStartCount = ta.getInt(attr, 0);
                    break;
                case R.styleable.TimeSetSeekBar_duration:
                    lenth = ta.getInt(attr, 0);
                    break;
            }
        }
        ta.recycle();	//這句不能少	
        // Sizes and the default time come after all attributes are read, because initDefaultTime
        // uses lenth, lineStartCount and the tile width.
        initBitmapsSize();
        initDefaultTime(System.currentTimeMillis());
    }

    private void initDefaultTime(long timeMillis) {
        mCanlendar.setTimeInMillis(timeMillis);
        currTimeHour    = mCanlendar.get(Calendar.HOUR_OF_DAY);
        currMins        = mCanlendar.get(Calendar.MINUTE);

        lineTimeList.clear();
        // Example: hour 10, lineStartCount 0 and lenth 6 give labels 12, 13, 14, 15, 16, 17;
        // drawLine subtracts the 2 again when reading the cursor.
        for (int i = 0; i < lenth; i++) {
            // The whole sum is wrapped into 0..23, so hour labels never go past 23 or below 0.
            lineTimeList.add(new LineTime(((currTimeHour - lineStartCount + 2 + i) % 24 + 24) % 24));
        }

        timeMillsOnActionUp = System.currentTimeMillis();
        // Example: width 120 and 30 min give 62; the first draw's addLine prepends a tile and
        // moves leftX to -58, leaving label hour+2 at x 62 in cursor slot 0, which drawLine reads
        // back as the hour and 29 minutes.
        leftX = 2 + lineBitmapWidth * (1 - (float) currMins / 60);
        time_lineY  = 0;
    }

    public PlayTimeSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public PlayTimeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PlayTimeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /* ***************************************************
      *  初始化
     */
    private void init(@Deprecated Context context, AttributeSet attrs) {
        if (attrs != null) {
            setAttrs(attrs);
        }
        if (lineBitmap == null || cursorBitmap == null) {
            // Without XML attributes, or where they omit a bitmap, the fallback bitmaps are used;
            // lineDisableBitmap stays null, so the enabled tile is still drawn when seeking is off.
            if (lineBitmap == null) {
                lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line);
            }
            if (cursorBitmap == null) {
                cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.start);
            }
            initBitmapsSize();
            initDefaultTime(System.currentTimeMillis());
        }

        paint = new Paint();
        paint.setAntiAlias(true);

        mTextPaint = new Paint(Paint.DITHER_FLAG);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(TEXTSIZE);
        mTextPaint.setColor(TEXT_COLOR);

        // Size is taken once here from the initial tile count and bitmap sizes, and onMeasure
        // reports it whatever the parent's measure specs are.
        viewHeight = getViewHeight();
        viewWidth = getViewWidth();

        dayOffset = 0;
    }

    private void initBitmapsSize() {
        if (lineBitmap != null) {
            lineBitmapWidth = lineBitmap.getWidth();
            lineBitmapHeight = lineBitmap.getHeight();
        }
        if (cursorBitmap != null) {
            cursorBitmapWidth = cursorBitmap.getWidth();
            cursorBitmapHeight = cursorBitmap.getHeight();
        }
    }

    public void setTimeZone(final TimeZone tz) {
        // The zone is changed before the timestamp is rebuilt, so the shown hour and minute stay
        // the same and the instant they stand for moves to the new zone.
        if(mCanlendar == null || tz == null) return;
        mCanlendar.setTimeZone(tz);
        reset(getTimeStamp(currTimeHour, currMins));
        LOG.info("tz={}, time={}:{}", tz.getID(), currTimeHour, currMins);
    }

    public void setCanOverScroll(boolean overScroll) {
        this.mCanOverScroll = overScroll;
    }

    public int getViewWidth() {
        // Example: 6 tiles 120 px wide and a 40 px cursor give 720 + 40 + 10 = 770.
        return lineBitmapWidth * lineTimeList.size() + cursorBitmapWidth + 10;
    }

    public int getViewHeight() {
        return lineBitmapHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) viewWidth;
        int height = (int) viewHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas, cuserMoveX);
        drawCursor(canvas);
    }

    private void showLineTime(int lineTime, Canvas canvas, float x) {
        // % keeps the sign, so a negative hour would print as "-1:00".
        lineTime = lineTime % 24;
        // Two-digit labels start 10 px further left than one-digit ones.
        float xOffset = lineTime >= 10 ? 80 : 70;
        canvas.drawText(lineTime + ":00", x + lineBitmapWidth - xOffset, (float) lineBitmapHeight / 2 + 15, mTextPaint);
    }

    private Bitmap getDrawableBitmap() {
        // The disabled tile is used only when seeking is off and a disabled bitmap was given.
        return !mSeekable && lineDisableBitmap != null ? lineDisableBitmap : lineBitmap;
    }

    private void drawLine(Canvas canvas, float moveRange) {
        // Every draw adds cuserMoveX, which is why touch up sets it to 0 before later redraws.
        leftX += moveRange;
        addLine();
        for (int i = 0; i < lineTimeList.size(); i++) {
            final float lineX = leftX + lineBitmapWidth * i;
            canvas.drawBitmap(getDrawableBitmap(), lineX, time_lineY, paint);
            // Picks the tile whose left edge lies in the cursor's slot; its label minus 2 is the
            // hour, with -2 and -1 wrapped to 22 and 23.
            if(lineX >= lineStartCount*lineBitmapWidth && lineX < (lineStartCount+1)*lineBitmapWidth){
                currTimeHour = lineTimeList.get(i).lineTime - 2;
                if(currTimeHour == -2) {
                    currTimeHour = 22;
                }
                if(currTimeHour == -1) {
                    currTimeHour = 23;
                }
                // Minutes come from the distance between the tile's left edge and the slot's right
                // edge: width 120 and lineX 62 give 58 px, i.e. 29 min; a left edge exactly on the
                // slot start gives 60.
                currMins = sortMins((lineStartCount+1)*lineBitmapWidth - lineX);
                interDay(lineStartCount*lineBitmapWidth - lineX, currTimeHour, currMins);
                // onTimeChanged fires on every draw that has a tile in the slot, not only while
                // dragging.
                if(listener!=null)
                    listener.onTimeChanged(getTimeStamp(currTimeHour, currMins));
            }
            showLineTime(lineTimeList.get(i).lineTime, canvas, lineX);
        }
    }

    /**
     * Latches that let each midnight crossing change dayOffset once, until the drag reaches the
     * other side of midnight.
     */
    boolean needChangeLeft = true, needChangeRight = true;
    private void interDay(float leftX, int houre, int mutes) {
        // Dragging left (negative move) into hour 0 advances the day; dragging right into hour 23
        // goes back one. Moving the other way at these hours only flips the latches without
        // changing dayOffset.
        if(houre == 0 && mutes > 1) {
            if(cuserMoveX < 0) {
                if(needChangeRight) {
                    dayOffset++;
                    needChangeRight = false;
                    needChangeLeft = true;
                }
            }
            else  {
                if(needChangeRight) {
                    needChangeRight = false;
                    needChangeLeft = true;
                }
            }
        }
        if(houre == 23 && mutes < 59) {
            if(cuserMoveX > 0) {
                if(needChangeLeft){
                    dayOffset--;
                    needChangeLeft = false;
                    needChangeRight = true;
                }
            }
            else {
                if(needChangeLeft){
                    needChangeRight = true;
                    needChangeLeft = false;
                }
            }
        }
    }

    private long getTimeStamp(int hour, int minute) {
        // Moves the shared Calendar to second 1 past midnight of its own date (milliseconds left
        // as they were), then adds the day offset and minutes. Example: 13:05 with dayOffset -1
        // adds 47,100,000 ms and subtracts 86,400,000 ms; the minute product stays below
        // 86,400,000, so int arithmetic does not overflow.
        mCanlendar.set(Calendar.HOUR_OF_DAY, 0);
        mCanlendar.set(Calendar.MINUTE, 0);
        mCanlendar.set(Calendar.SECOND, 1);

        final long curMills =  mCanlendar.getTimeInMillis();
        final long dayMills = 24L * 60 * 60 * 1000 * dayOffset;
        final long offMills = (hour * 60 + minute) * 60 * 1000;
        return curMills + offMills + dayMills;
    }

    public long getCurrTime() {
        return getTimeStamp(currTimeHour, currMins);
    }

    private void addLine() {
        // Prepends earlier hours (0 wraps to 23) until the first tile starts at or left of 0,
        // drops at most one tile off each end, then appends later hours (23 wraps to 0) until the
        // row reaches viewWidth. Both loops read an end tile, so the list must not be empty.
        while (leftX > 0) {
            lineTimeList.add(0, new LineTime(lineTimeList.get(0).lineTime == 0 ? 23 : lineTimeList.get(0).lineTime - 1));
            leftX -= lineBitmapWidth;
        }
        if (leftX < 0 - lineBitmapWidth) {
            lineTimeList.remove(0);
            leftX += lineBitmapWidth;
        }
        if (leftX + lineTimeList.size() * lineBitmapWidth > viewWidth) {
            lineTimeList.remove(lineTimeList.size() - 1);
        }
        while (leftX + lineTimeList.size() * lineBitmapWidth < viewWidth) {
            lineTimeList.add(lineTimeList.size(), new LineTime(lineTimeList.get(lineTimeList.size() - 1).lineTime == 23 ? 0 : lineTimeList.get(lineTimeList.size() - 1).lineTime + 1));
        }
    }

    /**
     * One tile's hour label, kept in 0..23 by initDefaultTime and addLine.
     */
    public class LineTime {
        private int lineTime;
        public LineTime(int lineTime) {
            this.lineTime = lineTime;
        }
    }

    private int sortMins(float leftX){
        // Scales a pixel distance to minutes of a tile as distance * 60 / width; the /100*100
        // leaves the value unchanged apart from float rounding.
        float curRatio = (float)Math.round(leftX * 60 / lineBitmapWidth / 100 * 100);
        return (int)curRatio;
    }

    private void drawCursor(Canvas canvas) {
        canvas.drawBitmap(cursorBitmap, lineStartCount * lineBitmapWidth, lineBitmapHeight - cursorBitmapHeight, paint);
    }

    public void setCanSeek(boolean canSeek) {
        this.setClickable(!canSeek);
        mTextPaint.setColor(canSeek ? TEXT_COLOR : TEXT_COLOR_DISABLE);
        this.mSeekable = canSeek;
        // postInvalidate queues the redraw, so this also works when called from a non-UI thread.
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = super.onTouchEvent(event);
        // When seeking is off, touches fall through to the default View handling and the ruler
        // does not move.
        if(!mSeekable) {
            return res;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cuserStartX = event.getX();
                if(listener != null){
                    listener.beforeTimeChanged(getCurrTime());
                }
                // A touch soon enough after the last lift cancels the pending afterTimeChanged, so
                // quick successive drags report once at the end.
                if((System.currentTimeMillis() - timeMillsOnActionUp) < timeMillsDelayStopScrolling) {
                    removeCallbacks(checkScrollStopRunnable);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the distance since the previous move event is stored, so each draw applies
                // just the new movement.
                cuserMoveX = event.getX() - cuserStartX;
                cuserStartX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                timeMillsOnActionUp = System.currentTimeMillis();
                cuserMoveX = 0;
                // If the chosen time is at or after the moment of lifting and over-scroll is
                // allowed, the ruler snaps back to now and the delayed report carries isTimeOver
                // true.
                boolean bLatest = getTimeStamp(currTimeHour, currMins) >= timeMillsOnActionUp;
                if(mCanOverScroll && bLatest) {
                    reset(timeMillsOnActionUp);
                    postDelayed(checkScrollStopRunnable.setTimeOver(true), timeMillsDelayStopScrolling);
                }else {
                    if(currTimeHour > 0 && currTimeHour < lineTimeList.size() - 1) {
                        invalidate();
                    }
                    postDelayed(checkScrollStopRunnable.setTimeOver(false), timeMillsDelayStopScrolling);
                }
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }


    /**
     * One shared instance is reposted on each lift; the flag set last wins, and the time reported
     * is read when it runs, not when the finger lifted.
     */
    protected class ScrollStopRunnable implements Runnable {
        private boolean isTimeOver = false;

        ScrollStopRunnable setTimeOver(boolean timeOver) {
            this.isTimeOver = timeOver;
            return this;
        }

        @Override
        public void run() {
            if(listener!=null)
                listener.afterTimeChanged(getTimeStamp(currTimeHour, currMins), isTimeOver);
        }
    }
    private final ScrollStopRunnable checkScrollStopRunnable = new ScrollStopRunnable();
    public interface OnSetTimeListener{
        void onTimeChanged(long time);
        void beforeTimeChanged(long time);
        void afterTimeChanged(long time, boolean isTimeOver);
    }
}
