package com.melsatra.mynetvue4.replay;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.databinding.HistoryItemBinding;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.TimeZone;


/** Steps the replay tests add to the shared Session. */
final class Viewer {
    private Viewer() {
    }

    /** A new user owning a web-only doorbell with this ability JSON (as the web API gives it), logged in; returns the device id. */
    static long login(String user, String serial, String ability) throws Exception {
        Session.newUser(user);
        long deviceId = StandIns.get().web.addDevice(user, serial, "Porch", null, "", "key-" + serial, ability);
        Session.logIn(user);
        return deviceId;
    }

    /**
     * Builds the screen the app starts next while the clock moves with real time: its fragments' pull-to-refresh
     * headers (made after onCreate, so Session.withInstantPull cannot reach them) scroll by reposting themselves until
     * their time is over.
     */
    static <T extends Activity> T startedWithClock(Class<T> type) throws Exception {
        Intent intent = Session.nextStarted(type);
        try (AutoCloseable clock = Session.clockRunning()) {
            return Robolectric.buildActivity(type, intent).setup().get();
        }
    }

    /** Opens a device's history list as the app starts it and taps the row of an event at this time; returns the list. */
    static Activity tapInHistory(long deviceId, long eventTime) throws Exception {
        HistoryActivity.start(RuntimeEnvironment.getApplication(), deviceId, 0, StandIns.get().webUrl());
        Activity history = startedWithClock(HistoryActivity.class);
        String time = hhmm(eventTime);
        Session.until("the event listed", () -> text(history.getWindow().getDecorView(), time) != null);
        row(text(history.getWindow().getDecorView(), time)).eventTv.performClick();
        return history;
    }

    /** A time as the history list shows it: HH:mm, GMT. */
    static String hhmm(long time) {
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        hhmm.setTimeZone(TimeZone.getTimeZone("GMT"));
        return hhmm.format(time);
    }

    /** The history row (a HistoryItemBinding) showing this view. */
    static HistoryItemBinding row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return DataBindingUtil.getBinding(v);
    }

    /** Presses the positive button of a question the screen shows; false while none is shown (a progress dialog has none). */
    static boolean confirm(Activity screen) {
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            if (f instanceof NVDialogFragment && f.isAdded()) {
                View button = ((NVDialogFragment) f).getContentView().findViewById(R.id.positive_btn);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    button.performClick();
                    return true;
                }
            }
        }
        return false;
    }

    /** The first visible TextView under view whose text contains this text, or null. */
    static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
