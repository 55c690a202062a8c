package com.melsatra.mynetvue4.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.ViewGroup;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Screens;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVClientKeyManager;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebUserLoginResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps the settings, add-device and payment tests share: logging in, waiting, dialogs, bindings. */
final class AppSession {
    private static final long TIMEOUT_MS = 15_000;

    private AppSession() {
    }

    /**
     * Runs the main looper, its clock moving with real time (posted-delayed work included), until the condition
     * holds; rx io work runs on real threads meanwhile.
     */
    static void until(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main-thread work that is due, then moves the clock on by 10 ms. Unlike an idle, this ends while a
     * view animation reposts itself (PtrFrameLayout's scroller): its clock moves only between steps.
     */
    private static void step() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !main.isIdle(); i++) {
            main.runOneTask();
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
    }

    /** Waits until the app has asked for a new Activity, then starts the ones it asks for; returns the last. */
    static Activity followStarted(Activity from, String what) {
        until(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.follow(from);
    }

    /** The dialog the app shows on a screen through DialogUtils, or null. */
    static NVDialogFragment dialog(Activity activity) {
        Fragment f = activity.getFragmentManager().findFragmentByTag("dialog");
        return f instanceof NVDialogFragment && f.isAdded() ? (NVDialogFragment) f : null;
    }

    /** Presses the positive button of the dialog shown on a screen. */
    static void confirm(Activity activity) {
        until("dialog on " + activity.getClass().getSimpleName(), () -> dialog(activity) != null);
        dialog(activity).getContentView().findViewById(R.id.positive_btn).performClick();
        step();
    }

    /** The data binding of a screen's content view. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /**
     * Logs in through the app's AccountManager and does what LoginPresenter does on success (the login screen itself
     * is the account tests' job), then opens home; returns the home screen.
     */
    static HomeActivity logIn(String username, String password) throws Exception {
        NVApplication app = (NVApplication) RuntimeEnvironment.getApplication();
        AccountManager accounts = ManagerService.getManager(ManagerService.MANAGER_TYPE_ACCOUNT, app);
        NVLocalWebUserLoginResponse response = accounts.login(username, password, NVUtils.getLocale(app));
        app.setLogined(true);
        PreferencesUtils.setUpdatedToNewServer(app, response.inNewServer);
        PreferencesUtils.setTempPwdState(app, response.isTempPassword);
        app.createUserComponent(new NVClientKeyManager(app));
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }
}
