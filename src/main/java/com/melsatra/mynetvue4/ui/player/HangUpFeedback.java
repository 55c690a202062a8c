/*
 * Shows a popup window that lists hang-up messages below an anchor view, and wires its buttons to
 * a presenter that reports back to the caller's view. Callers go through create, then view with
 * the message list and callback, then at with the anchor. at throws if view has not run first. The
 * popup's dismiss path runs from the presenter's dismiss listener back to the static dismiss
 * method, which closes the window only while it is showing.
 */
package com.melsatra.mynetvue4.ui.player;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.NVPopupWindow;

import java.util.List;

public class HangUpFeedback {
    /**
     * Set by view and checked by at, so the window cannot be shown before its binder is attached.
     */
    private boolean                                      mHasViewed = false;
    private final NVPopupWindow<WindowFeedbackOnHangUpBinding> mFeedbackOnHangUpWindow;

    private HangUpFeedback(Context context) {
        mFeedbackOnHangUpWindow = new NVPopupWindow<>(context, R.layout.window_feedback_on_hangup);
        mHasViewed = false;
    }

    /**
     * Rejects an empty list as well as a null list or view. Here it only registers the binder. The
     * presenter, layout manager and adapter are built inside the callback passed to bindWith.
     */
    public HangUpFeedback view(final List<String> data, final HangUpFeedbackPresenter.View view) {

        if(data == null || data.isEmpty() || view == null)
            throw new IllegalArgumentException("data and view cannot be null!");

        mFeedbackOnHangUpWindow.bindWith(new NVPopupWindow.NVPopupWindowViewBinder<WindowFeedbackOnHangUpBinding>() {
            @Override
            public void onPopupWindowViewBound(View windowView, WindowFeedbackOnHangUpBinding binding) {
                // Guards the callback so a missing view or binding leaves the popup without a
                // presenter or adapter instead of throwing.
                if (windowView == null || binding == null) return;

                // Each bind builds a new presenter. Its dismiss listener closes this popup through
                // dismiss, which does nothing if the window is no longer showing.
                final HangUpFeedbackPresenter presenter = new HangUpFeedbackPresenter(view)
                        .dismissOn(new NVPopupWindow.WindowDismissListener() {
                    @Override
                    public void onPopupWindowDismiss() {
                        HangUpFeedback.dismiss(HangUpFeedback.this);
                    }
                });


                binding.setPresenter(presenter);

                binding.recyclerView.setLayoutManager(new LinearLayoutManager(windowView.getContext()));
                binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

                final HangUpFeedbackAdapter adapter = new HangUpFeedbackAdapter(presenter, data);
                binding.recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        });

        mHasViewed = true;

        return this;

    }

    public HangUpFeedback at(View anchor) {
        if (!mHasViewed || mFeedbackOnHangUpWindow == null)
            throw new IllegalStateException("Please call view(List<String>, HangUpFeedbackPresenter.View) before at(View)!");

        if (anchor == null) throw new IllegalArgumentException("Cannot show HangUpFeedback window on a null View!");

        mFeedbackOnHangUpWindow.showAtBottomOf(anchor);

        return this;
    }


    public static HangUpFeedback create(Context context) {
        return new HangUpFeedback(context);
    }

    public static boolean dismiss(HangUpFeedback feedback) {
        // Returns false for a null feedback or a window that is not showing, so calling it twice
        // is harmless.
        if (feedback != null && feedback.mFeedbackOnHangUpWindow != null && feedback.mFeedbackOnHangUpWindow.isShowing()) {
            feedback.mFeedbackOnHangUpWindow.dismiss();
            return true;
        }

        return false;
    }

}
