package com.melsatra.mynetvue4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceController;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.client.player.glutils.DisplayRefresher;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVClientKeyManager;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.SplashActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.home.vuebell.HomeDeviceAdapter;
import com.melsatra.mynetvue4.ui.login.LoginActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.PlayTimeSeekBar;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebUserLoginResponse;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The steps the tests share: users logged in as the login screen does it, polling the main looper with a
 * deadline, following the screens the app starts, and reading their bindings, views and dialogs.
 */
public final class Session {
    /** The password of the users these steps add. */
    public static final String PASSWORD = "Secret123";
    private static final long TIMEOUT_MS = 20_000;

    private Session() {
    }

    /** Adds a user to the web stand-in (e-mail name@example.com, password PASSWORD); returns the user id. */
    public static long newUser(String username) {
        return StandIns.get().web.addUser(username, PASSWORD, username + "@example.com");
    }

    /** Adds a new user owning a web-only doorbell "Porch" of this serial (key "key-" + serial); returns the device id. */
    public static long ownerOf(String username, String serial) {
        newUser(username);
        return StandIns.get().web.addDevice(username, serial, "Porch", null, "", "key-" + serial, "{}");
    }

    /** A new owner of the stand-in camera, logged in; returns the app. */
    public static NVApplication cameraOwner(String username) throws Exception {
        StandIns.get().ownerWithCamera(username, PASSWORD);
        return logIn(username);
    }

    /** logIn with PASSWORD. */
    public static NVApplication logIn(String username) throws Exception {
        return logIn(username, PASSWORD);
    }

    /**
     * Logs in through the app's AccountManager and does what LoginPresenter does on success before it opens home
     * (the login screen itself is the account tests' job); returns the app.
     */
    public static NVApplication logIn(String username, String password) throws Exception {
        NVApplication app = (NVApplication) RuntimeEnvironment.getApplication();
        AccountManager accounts = ManagerService.getManager(ManagerService.MANAGER_TYPE_ACCOUNT, app);
        NVLocalWebUserLoginResponse response = accounts.login(username, password, NVUtils.getLocale(app));
        app.setLogined(true);
        PreferencesUtils.setUpdatedToNewServer(app, response.inNewServer);
        PreferencesUtils.setTempPwdState(app, response.isTempPassword);
        app.createUserComponent(new NVClientKeyManager(app));
        return app;
    }

    /** logIn, then home opened as LoginPresenter opens it; returns the home screen. */
    public static HomeActivity logInAtHome(String username, String password) throws Exception {
        logIn(username, password);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The node of a serial from the device-list load the home screen runs (web records merged with LAN discovery). */
    public static NVLocalDeviceNode node(NVApplication app, String serial) throws Exception {
        return node(app, serial, 0);
    }

    /** The device list of a home screen. */
    public static HomeDeviceAdapter homeDevices(HomeBinding home) {
        return (HomeDeviceAdapter) home.devicePager.getAdapter();
    }

    /**
     * Opens a device's settings hub as a user does: a tap on the home device starts the player (see pauseFrames),
     * whose settings button (the title bar's right image) starts the hub with the node and the player's media
     * component key. Returns the hub.
     */
    public static Activity openDeviceSettings(HomeActivity home, NVLocalDeviceNode node) throws Exception {
        pauseFrames();
        MediaPlayerActivity.start(home, node);
        ActivityController<MediaPlayerActivity> player = started(MediaPlayerActivity.class);
        View settings = player.get().findViewById(R.id.title_bar_right_image);
        if (!settings.isShown()) {
            throw new AssertionError("no settings button on the player");
        }
        settings.performClick();
        // Android stops the player under the hub and no longer lays out its window, whose video view would ask for
        // every frame; frames then run at once again, from the one asked for meanwhile (due at the next step)
        player.pause().stop().get().getWindowManager().removeViewImmediate(player.get().getWindow().getDecorView());
        // A frame decoded after the stop can start the video view's refresher again; slowed to a frame a second (34
        // slowDowns of 30 ms), it no longer keeps the looper from going idle
        DisplayRefresher refresher = field(field(player.get().findViewById(R.id.videoview), "mRenderer"), "mDisplayRefresher");
        for (int i = 0; i < 34; i++) {
            refresher.slowDown();
        }
        ShadowChoreographer.setPaused(false);
        step();
        return follow(player.get(), "settings hub");
    }

    /** Runs the main looper (see step) until the condition holds; fails after 20 s. */
    public static void until(String what, BooleanSupplier condition) {
        if (!await(condition, TIMEOUT_MS)) {
            throw new AssertionError("timed out waiting for: " + what);
        }
    }

    /**
     * Runs the main looper (see step) until the condition holds or timeoutMs of real time pass; rx io work and
     * AsyncTasks run on real threads meanwhile. Returns whether the condition holds.
     */
    public static boolean await(BooleanSupplier condition, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for this much real time. */
    public static void runFor(long ms) {
        await(() -> false, ms);
    }

    /**
     * Runs the main-thread work that is due, then moves the clock on by 10 ms (posted-delayed work and paused
     * vsync frames come as it moves). Unlike an idle, this ends while a view animation reposts itself (the
     * pull-to-refresh scroller): its clock moves only between steps.
     */
    public static void step() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !main.isIdle(); i++) {
            main.runOneTask();
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
    }

    /**
     * For player screens: vsync frames come only as step moves the clock. The player's DisplayRefresher asks for
     * the next frame in each frame, which an unpaused Robolectric Choreographer runs at once, so the main looper
     * would never go idle. Robolectric unpauses it after each test.
     */
    public static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Waits until the app asks for an Activity, which must be of this type; returns the intent, taken from the queue. */
    public static Intent nextStarted(Class<? extends Activity> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        until(type.getSimpleName() + " started", () -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + next.getComponent());
        }
        return next;
    }

    /** Builds the Activity the app starts next, which must be of this type. */
    public static <T extends Activity> ActivityController<T> started(Class<T> type) {
        return Robolectric.buildActivity(type, nextStarted(type)).setup();
    }

    /** Starts the app, taps "Log in" on the welcome screen and returns the login screen it opens. */
    public static LoginActivity openLoginScreen() {
        Activity welcome = Screens.launch(SplashActivity.class);
        withText(welcome.getWindow().getDecorView(), welcome.getString(R.string.ly_log_in)).performClick();
        Activity login = Screens.follow(welcome);
        if (login.getClass() != LoginActivity.class) {
            throw new AssertionError("expected the login screen, started " + login.getClass().getSimpleName());
        }
        return (LoginActivity) login;
    }

    /** Waits until the app asks for a new Activity, then starts it and any it asks for in turn; returns the last. */
    public static Activity follow(Activity from, String what) {
        until(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.follow(from);
    }

    /** As started, for a screen with a pull-to-refresh list (see withInstantPull). */
    public static <T extends Activity> T startedWithInstantPull(Class<T> type) {
        return withInstantPull(type, nextStarted(type));
    }

    /**
     * Starts a screen with a pull-to-refresh list. Its header (started 100 ms after onStart) scrolls by re-posting
     * itself until its Scroller's time is over, and an idle runs due tasks while Robolectric's clock stands still:
     * zero durations, set before onStart, let the scroll end.
     */
    public static <T extends Activity> T withInstantPull(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).create();
        PtrFrameLayout ptr = find(screen.get().getWindow().getDecorView(), PtrFrameLayout.class);
        ptr.setDurationToCloseHeader(0);
        ptr.setDurationToClose(0);
        return screen.start().postCreate(null).resume().visible().get();
    }

    /**
     * Lets the clock follow real time on a background thread until closed, for a pull-to-refresh list that a
     * screen makes and starts scrolling inside Robolectric's own idles (a list in a pager's fragment), where
     * neither step nor withInstantPull reach it.
     */
    public static AutoCloseable clockRunning() {
        Thread ticker = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    Thread.sleep(5);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(5));
                }
            } catch (InterruptedException ignored) {
                // closed
            }
        }, "test-clock");
        ticker.setDaemon(true);
        ticker.start();
        return () -> {
            ticker.interrupt();
            ticker.join();
        };
    }

    /** The data binding of a screen's content view. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** The first view of this type in the tree under root, or null. */
    public static <V> V find(View root, Class<V> type) {
        return type.cast(first(root, false, type::isInstance));
    }

    /** The visible view under root showing exactly this text; fails when there is none. */
    public static TextView withText(View root, String text) {
        View found = first(root, true, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        if (found == null) {
            throw new AssertionError("no view \"" + text + "\"");
        }
        return (TextView) found;
    }

    private static View first(View view, boolean visibleOnly, Predicate<View> match) {
        if (visibleOnly && view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), visibleOnly, match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A field an object keeps to itself (screens that bind no model), looked up in its class and superclasses. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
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

    /** The app's dialog shown under a tag (DialogUtils uses "dialog" when none is given), or null. */
    public static NVDialogFragment dialog(Activity activity, String tag) {
        Fragment f = activity.getFragmentManager().findFragmentByTag(tag);
        return f instanceof NVDialogFragment && f.isAdded() ? (NVDialogFragment) f : null;
    }

    /** The message of the dialog shown under a tag, or null while none with a message is shown. */
    public static String dialogText(Activity activity, String tag) {
        NVDialogFragment d = dialog(activity, tag);
        if (d == null) {
            return null;
        }
        View content = d.getContentView().findViewById(R.id.content);
        CharSequence text = content instanceof TextView ? ((TextView) content).getText() : null;
        return text == null || text.length() == 0 ? null : text.toString();
    }

    /** Waits for a question shown under a tag (not a progress dialog), presses its positive button and runs a step. */
    public static void confirm(Activity activity, String tag) {
        until("dialog " + tag + " on " + activity.getClass().getSimpleName(), () -> dialog(activity, tag) != null
                && dialog(activity, tag).getContentView().findViewById(R.id.positive_btn) != null);
        dialog(activity, tag).getContentView().findViewById(R.id.positive_btn).performClick();
        step();
    }

    /** A small PNG picture: 16x16, black with a diagonal of this colour. */
    public static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16; i++) {
            image.setRGB(i, i, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** As node(app, serial), and of this device id unless 0 (a web record, not a LAN-found camera of the serial). */
    public static NVLocalDeviceNode node(NVApplication app, String serial, long deviceId) throws Exception {
        DeviceManager devices = ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, app);
        for (NVLocalDeviceNode node : devices.getListSync(NVRestAPIGetDevicesRequest.NVGetDevicesCallType.all)) {
            if (serial.equals(node.serialNumber) && (deviceId == 0 || node.deviceID == deviceId)) {
                return node;
            }
        }
        throw new AssertionError(serial + " not in the device list");
    }

    /** The device controller the app made for a player screen. */
    public static DeviceController controller(Activity player) throws Exception {
        long key = new ExtrasParser(player.getIntent()).deviceControllerKey();
        return ((NVApplication) player.getApplication()).getMediaComponentManager().getModule(key)
                .getDeviceControllerRxJava().getImpl();
    }

    /**
     * Drags a laid-out player timeline one hour tile (drawable line, 48 px) to the right, as a finger does: an hour
     * back. Robolectric draws no frames: the screen is drawn to png once, as the display does between move and release.
     */
    public static void dragTimelineAnHourBack(Activity player, PlayTimeSeekBar bar, String png) throws IOException {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 3, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 148, 3, 0));
        Screens.png(player, new File(png));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 148, 3, 0));
    }
}
