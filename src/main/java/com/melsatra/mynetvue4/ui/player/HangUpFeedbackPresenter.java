/*
 * Turns clicks in the hang-up popup into calls on the caller's View and into closing the popup.
 * hangup ends the call and then dismisses, and cancel only dismisses. selectMessage passes the
 * chosen text and position on without dismissing.
 */
package com.melsatra.mynetvue4.ui.player;

import android.databinding.ObservableBoolean;

import com.melsatra.mynetvue4.view.NVPopupWindow;

public class HangUpFeedbackPresenter {

    /**
     * Starts false and, in this class, is only ever set to true, through feedback.
     */
    public final ObservableBoolean selectMessage= new ObservableBoolean(false);
    private final View mView;
    private NVPopupWindow.WindowDismissListener mDismissController;

    public interface View {
        void finishTheCall();
        void leaveAMessage(String text, int index);
    }

    public HangUpFeedbackPresenter(View view) {
        mView = view;
    }

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public HangUpFeedbackPresenter dismissOn(NVPopupWindow.WindowDismissListener controller) {
        mDismissController = controller;
        return this;
    }

    public void feedback() {
        selectMessage.set(true);
    }

    public void selectMessage(String text, int position) {
        if (mView != null) {
            mView.leaveAMessage(text, position);
        }
    }

    public void hangup() {
        if (mView != null) mView.finishTheCall();
        if (mDismissController != null) mDismissController.onPopupWindowDismiss();
    }

    public void cancel() {
        if (mDismissController != null)
            mDismissController.onPopupWindowDismiss();
    }
}
