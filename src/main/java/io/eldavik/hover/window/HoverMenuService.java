package io.eldavik.hover.window;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import io.eldavik.hover.HoverView;
import io.eldavik.hover.overlay.OverlayPermission;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service that shows a {@link HoverView} in its own window over other apps. Subclasses fill the
 * view with a menu in {@link #onHoverMenuLaunched}. Without the overlay permission the service
 * stops itself.
 */
public abstract class HoverMenuService extends Service {
    private static final Logger LOG = LoggerFactory.getLogger(HoverMenuService.class.getSimpleName());

    private HoverView mHoverView;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!OverlayPermission.hasRuntimePermissionToDrawOverlay(this)) {
            LOG.warn("no permission to draw over other apps, hover menu not shown");
            stopSelf();
            return START_NOT_STICKY;
        }
        // A second start keeps the menu that is already on screen.
        if (mHoverView == null) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            mHoverView = new HoverView(getContextForHoverMenu(), windowManager);
            mHoverView.addToWindow();
            onHoverMenuLaunched(intent == null ? new Intent() : intent, mHoverView);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mHoverView != null) {
            mHoverView.removeFromWindow();
            mHoverView = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The context the menu's views are made with; override to give them a theme.
     */
    protected Context getContextForHoverMenu() {
        return this;
    }

    protected abstract void onHoverMenuLaunched(@NonNull Intent intent, @NonNull HoverView hoverView);
}
