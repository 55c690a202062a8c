package com.melsatra.mynetvue4.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Screens;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVClientKeyManager;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebUserLoginResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** A user logged in as LoginPresenter.startAPP does it, and the waiting, dialog and binding steps the app tests share. */
final class Session {
    private static final long TIMEOUT_MS = 15_000;

    private Session() {
    }

    /** Logs in through the app's AccountManager, makes the user component as LoginPresenter does; returns the app. */
    static NVApplication logIn(String username, String password) throws Exception {
        NVApplication app = (NVApplication) RuntimeEnvironment.getApplication();
        // ManagerService keeps its managers (with the REST client of an earlier test's Application) for the process
        Field managers = ManagerService.class.getDeclaredField("MANAGERS");
        managers.setAccessible(true);
        ((Map<?, ?>) managers.get(null)).clear();
        AccountManager accounts = ManagerService.getManager(ManagerService.MANAGER_TYPE_ACCOUNT, app);
        NVLocalWebUserLoginResponse response = accounts.login(username, password, NVUtils.getLocale(app));
        app.setLogined(true);
        PreferencesUtils.setUpdatedToNewServer(app, response.inNewServer);
        PreferencesUtils.setTempPwdState(app, response.isTempPassword);
        app.createUserComponent(new NVClientKeyManager(app));
        // the meta-data the play-services AAR's manifest adds in a Gradle build; home's push check reads it
        Bundle meta = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putInt("com.google.android.gms.version", app.getResources().getInteger(R.integer.google_play_services_version));
        return app;
    }

    /** Starts an Activity with the intent the app builds for it. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper with its clock following real time until the condition holds (rx io runs on real threads). */
    static void until(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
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

    /** Waits until the app asks for a new Activity, starts it (and any it asks for in turn); returns the last. */
    static Activity next(Activity from, String what) {
        until(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.follow(from);
    }

    /** The dialog shown under a tag (DialogUtils uses "dialog" when none is given), or null. */
    static NVDialogFragment dialog(Activity activity, String tag) {
        Fragment f = activity.getFragmentManager().findFragmentByTag(tag);
        return f instanceof NVDialogFragment && f.isAdded() ? (NVDialogFragment) f : null;
    }

    /** The message of the dialog shown under a tag, or null when none is shown. */
    static String dialogText(Activity activity, String tag) {
        NVDialogFragment d = dialog(activity, tag);
        if (d == null) {
            return null;
        }
        View content = d.getContentView().findViewById(R.id.content);
        return content instanceof TextView ? ((TextView) content).getText().toString() : "";
    }

    /** Presses the positive button of the dialog shown under a tag. */
    static void confirm(Activity activity, String tag) {
        until("dialog " + tag + " on " + activity.getClass().getSimpleName(), () -> dialog(activity, tag) != null);
        dialog(activity, tag).getContentView().findViewById(R.id.positive_btn).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The data binding of a screen's content view. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) DataBindingUtil.getBinding(content.getChildAt(0));
    }
}
