/*
 * Sets an activity's content view, with or without data binding, and in both cases removes the
 * window background drawable afterwards.
 */
package com.melsatra.mynetvue4.utils;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;

public class ActivityUtils {
    private ActivityUtils(){}

    /**
     * 使用DataBinding来实现
     */
    public static <T extends ViewDataBinding> T setContentViewWithBinding(Activity activity, @LayoutRes int layoutResID) {
        // T is whatever binding class the caller assigns the result to. The cast is unchecked, so
        // a layout whose binding class differs fails with a ClassCastException at the caller's
        // assignment.
        T t = DataBindingUtil.setContentView(activity, layoutResID);
        //以下语句使得window背景为空
        activity.getWindow().setBackgroundDrawable(null);
        return t;
    }

    /**
     * 直接设置内容布局
     */
    public static void setContentViewWithoutBinding(Activity activity, @LayoutRes int layoutResID) {
        activity.setContentView(layoutResID);
        //以下语句使得window背景为空
        activity.getWindow().setBackgroundDrawable(null);
    }

}
