package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ViewPager for zoomable photos. A pinch in a zoomable child can leave the pager with a pointer
 * index that no longer exists, and the pager then throws IllegalArgumentException; such an event is
 * dropped instead.
 */
public class PhotoViewPager extends ViewPager {
    private static final Logger LOG = LoggerFactory.getLogger(PhotoViewPager.class.getSimpleName());

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LOG.warn("touch event dropped: {}", e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LOG.warn("touch event dropped: {}", e.getMessage());
            return false;
        }
    }
}
