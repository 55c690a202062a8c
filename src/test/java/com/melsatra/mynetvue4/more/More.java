package com.melsatra.mynetvue4.more;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

/** The steps this package's tests share beyond Session. */
final class More {
    private More() {
    }

    /** Session.logIn with this package's password. */
    static NVApplication logIn(String username) throws Exception {
        return Session.logIn(username, "secret123");
    }

    static HomeActivity home(String username) throws Exception {
        return Session.logInAtHome(username, "secret123");
    }

    /** The message of the dialog under a tag once it shows one with a button (not a progress dialog). */
    static String message(Activity activity, String tag) {
        Session.until("message on " + activity.getClass().getSimpleName(), () -> {
            NVDialogFragment d = Session.dialog(activity, tag);
            View button = d == null ? null : d.getContentView().findViewById(R.id.positive_btn);
            return button != null && button.getVisibility() == View.VISIBLE;
        });
        return ((TextView) Session.dialog(activity, tag).getContentView().findViewById(R.id.content)).getText().toString();
    }

    static void press(Activity activity, String tag) {
        Session.dialog(activity, tag).getContentView().findViewById(R.id.positive_btn).performClick();
        Session.until("dialog closed", () -> Session.dialog(activity, tag) == null);
    }
}
