/*
 * Service that shows the floating hover menu. From an Activity, checkPermission either opens the
 * system overlay-permission screen with request code 1000 or, if drawing is already allowed,
 * starts the service. The activity's onActivityResult should pass its code to checkResutlAndStart.
 * When the base service launches the menu, onHoverMenuLaunched builds it through
 * DemoHoverMenuFactory with a themed context and shows it collapsed.
 */
package com.melsatra.mynetvue4.hover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;

import com.melsatra.mynetvue4.R;

import io.eldavik.hover.HoverMenu;
import io.eldavik.hover.HoverView;
import io.eldavik.hover.HoverViewController;
import io.eldavik.hover.overlay.OverlayPermission;
import io.eldavik.hover.window.HoverMenuService;

import java.io.IOException;

public class DemoHoverMenuService extends HoverMenuService {
	private final static int REQUEST_CODE_HOVER_PERMISSION = 1000;


	private DemoHoverMenu mDemoHoverMenu;

	public DemoHoverMenuService() {
	}

	public static void updateText(Context context, String text){

	}
	public static void showFloatingMenu(Context context) {
		// A null context is ignored rather than failing.
		if (context == null){
			return;
		}
		context.startService(new Intent(context, DemoHoverMenuService.class));
	}

	public static void checkPermission(Activity activity){
		if (!OverlayPermission.hasRuntimePermissionToDrawOverlay(activity)) {
			Intent myIntent = OverlayPermission.createIntentToRequestOverlayPermission(activity);
			activity.startActivityForResult(myIntent, REQUEST_CODE_HOVER_PERMISSION);
		} else {
			DemoHoverMenuService.showFloatingMenu(activity);
		}
	}

	/**
	 * Starts the service on a matching code without checking the permission again. For example,
	 * 1000 starts it and returns true; any other code does nothing and returns false, so the
	 * caller can handle it itself.
	 */
	public static boolean checkResutlAndStart(Context context, int requestCode){
		if (REQUEST_CODE_HOVER_PERMISSION == requestCode){
			showFloatingMenu(context);
		}
		return REQUEST_CODE_HOVER_PERMISSION == requestCode;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected Context getContextForHoverMenu() {
		// Wraps the service in AppTheme so views built for the menu resolve theme attributes.
		return new ContextThemeWrapper(this, R.style.AppTheme);
	}

	@Override
	protected void onHoverMenuLaunched(@NonNull Intent intent, @NonNull HoverView hoverView) {
		hoverView.setMenu(createHoverMenu(hoverView));
		hoverView.collapse();
	}


	private HoverMenu createHoverMenu(HoverViewController labelViewController) {
		try {
			mDemoHoverMenu = new DemoHoverMenuFactory().createDemoMenuFromCode(getContextForHoverMenu(), labelViewController);
		} catch (IOException e) {
			// The overridden launch callback does not declare IOException, so it is rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
		return mDemoHoverMenu;
	}
}
