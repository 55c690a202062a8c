/*
 * Builds the hover menu. It reads the accent and base colors from resources and fills an
 * insertion-ordered map with three tab contents keyed by HOVER_TAB. It then passes the app name,
 * the colors and the map to DemoHoverMenu.
 */
package com.melsatra.mynetvue4.hover;

import android.content.Context;
import android.support.annotation.NonNull;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.hover.applaunch.AppLauncherContent;
import com.melsatra.mynetvue4.hover.appstate.AppStateContent;
import com.melsatra.mynetvue4.hover.nvsettings.NVSettingsHoverContent;

import io.eldavik.hover.Content;
import io.eldavik.hover.HoverViewController;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("ResourceType")
public class DemoHoverMenuFactory {

	public DemoHoverMenuFactory() {
	}

	/**
	 * labelViewController goes to the launcher and settings contents; the app-state content takes
	 * the two colors instead.
	 */
	public DemoHoverMenu createDemoMenuFromCode(@NonNull final Context context, HoverViewController labelViewController) throws IOException {
		int accentColor = context.getResources().getColor(R.color.hover_accent);
		int baseColor = context.getResources().getColor(R.color.hover_base);

		// LinkedHashMap keeps put order, so iteration yields NV_APP_LOGO, NV_SETTINGS, then
		// APP_STATE_ID.
		Map<HOVER_TAB, Content> contentMap = new LinkedHashMap<>();
		contentMap.put(HOVER_TAB.NV_APP_LOGO, new AppLauncherContent(context, labelViewController));

		contentMap.put(HOVER_TAB.NV_SETTINGS, new NVSettingsHoverContent(context, labelViewController)
		);

		contentMap.put(HOVER_TAB.APP_STATE_ID, new AppStateContent(context, accentColor, baseColor));


		return new DemoHoverMenu(
				context,
				context.getString(R.string.app_name),
				accentColor,
				baseColor,
				contentMap
		);
	}

}
