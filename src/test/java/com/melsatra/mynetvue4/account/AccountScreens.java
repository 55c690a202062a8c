package com.melsatra.mynetvue4.account;

import android.app.Activity;
import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Small helpers of the account tests: waiting on the app's background work, finding views and dialog texts. */
final class AccountScreens {
    private static final long DEADLINE_MS = 20_000;

    private AccountScreens() {
    }

    /** Idles the main looper until the condition holds (rx io threads and AsyncTasks run on real threads). */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + DEADLINE_MS;
        while (true) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** The visible view showing exactly this text. */
    static View viewWithText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no view \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The data binding of the screen's content layout. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** Text of the app's dialog shown under this fragment tag, or null when none is showing. */
    static String dialogText(Activity activity, String tag) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
        if (!(fragment instanceof NVDialogFragment) || !fragment.isAdded()) {
            return null;
        }
        TextView content = ((NVDialogFragment) fragment).getContentView().findViewById(R.id.content);
        return content.getText().toString();
    }

    /** Taps the positive button of the app's dialog shown under this fragment tag. */
    static void tapDialogButton(Activity activity, String tag) {
        NVDialogFragment dialog = (NVDialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        dialog.getContentView().findViewById(R.id.positive_btn).performClick();
        ShadowLooper.idleMainLooper();
    }
}
