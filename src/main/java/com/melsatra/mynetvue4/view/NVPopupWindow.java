/*
 * Popup window whose content is a data-binding layout, inflated once in the constructor and kept
 * for the window's life. An optional binder, passed at construction or later through bindWith,
 * receives the root view and the binding to fill them in. It defaults to full width and content
 * height, takes focus and has a color background.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class NVPopupWindow<T extends ViewDataBinding> extends PopupWindow {
    private final T mBinding;

    public NVPopupWindow(Context context, @LayoutRes int contentViewLayoutId) {
        this(context, contentViewLayoutId, null);
    }

    public NVPopupWindow(Context context, @LayoutRes int contentViewLayoutId, NVPopupWindowViewBinder<T> binder) {
        super(context);

        // Inflated without a parent, so the window's width and height set below size the content.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), contentViewLayoutId, null, false);
        setContentView(mBinding.getRoot());
        bindWith(binder);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public void bindWith(NVPopupWindowViewBinder<T> binder) {
        if(binder != null) {
            binder.onPopupWindowViewBound(mBinding.getRoot(), mBinding);
        }
    }

    public void showAtBottomOf(View view) {
        // Anchored to the bottom of the window holding view, centered horizontally, with no
        // offset.
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public interface WindowDismissListener {
        void onPopupWindowDismiss();
    }

    public interface NVPopupWindowViewBinder<T extends ViewDataBinding> {
        void onPopupWindowViewBound(View view, T binding);
    }

}
