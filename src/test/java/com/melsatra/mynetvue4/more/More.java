package com.melsatra.mynetvue4.more;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Screens;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVClientKeyManager;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The steps this package's tests share (as settings/AppSession and devsettings/DevSession do them). */
final class More {
    private More() {
    }

    /** Logs in through the app's AccountManager as LoginPresenter does; returns the app. */
    static NVApplication logIn(String username) throws Exception {
        NVApplication app = (NVApplication) RuntimeEnvironment.getApplication();
        AccountManager accounts = ManagerService.getManager(ManagerService.MANAGER_TYPE_ACCOUNT, app);
        accounts.login(username, "secret123", NVUtils.getLocale(app));
        app.setLogined(true);
        app.createUserComponent(new NVClientKeyManager(app));
        return app;
    }

    static HomeActivity home(String username) throws Exception {
        logIn(username);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Runs the main looper, its clock moving on 10 ms a step, until the condition holds. */
    static void until(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            for (int i = 0; i < 1000 && !main.isIdle(); i++) {
                main.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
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

    static Activity followStarted(Activity from, String what) {
        until(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.follow(from);
    }

    /** Starts the screen asked for with its pull-to-refresh header closing at once (the clock stands still). */
    static <T extends Activity> T followWithInstantPull(Class<T> type, String what) {
        until(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).create();
        PtrFrameLayout ptr = find(screen.get().getWindow().getDecorView(), PtrFrameLayout.class);
        ptr.setDurationToCloseHeader(0);
        ptr.setDurationToClose(0);
        return screen.start().postCreate(null).resume().visible().get();
    }

    static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown under a tag, or null. */
    static NVDialogFragment dialog(Activity activity, String tag) {
        Fragment f = activity.getFragmentManager().findFragmentByTag(tag);
        return f instanceof NVDialogFragment && f.isAdded() ? (NVDialogFragment) f : null;
    }

    /** The message of the dialog under a tag once it shows one with a button (not a progress dialog). */
    static String message(Activity activity, String tag) {
        until("message on " + activity.getClass().getSimpleName(), () -> {
            NVDialogFragment d = dialog(activity, tag);
            View button = d == null ? null : d.getContentView().findViewById(R.id.positive_btn);
            return button != null && button.getVisibility() == View.VISIBLE;
        });
        return ((TextView) dialog(activity, tag).getContentView().findViewById(R.id.content)).getText().toString();
    }

    static void press(Activity activity, String tag) {
        dialog(activity, tag).getContentView().findViewById(R.id.positive_btn).performClick();
        until("dialog closed", () -> dialog(activity, tag) == null);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) DataBindingUtil.getBinding(content.getChildAt(0));
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }
}
