/*
 * Shows the app's state in a hover panel as one text block. refresh gathers the version, login
 * state, user session, cached device count and test-server flag into lines and sets them on a
 * single TextView. It runs once at construction and again in each onShown, so the panel reflects
 * state at the moment it opens.
 */
package com.melsatra.mynetvue4.hover.appstate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;

import io.eldavik.hover.Content;

import java.util.List;

/**
 * Hover panel with the app's current state: version, login, cached devices and whether the test
 * server is in use. It is read again each time the panel is shown.
 */
public class AppStateContent extends LinearLayout implements Content {
    /**
     * A single TextView holds all the lines, separated by '\n'.
     */
    private final TextView mStateText;

    public AppStateContent(Context context, int accentColor, int baseColor) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(baseColor);
        // 16dp turned into pixels and rounded to the nearest whole pixel.
        int padding = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, padding, padding, padding);
        mStateText = new TextView(context);
        mStateText.setTextColor(accentColor);
        addView(mStateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Filled once here so the text is not empty before the first onShown.
        refresh();
    }

    private void refresh() {
        Context context = getContext();
        NVApplication application = NVApplication.get(context);
        List<?> devices = NVApplication.getCacheNodeList(context);
        StringBuilder sb = new StringBuilder();
        sb.append("Version: ").append(NVUtils.getAppVersionName(context)).append('\n');
        sb.append("Logged in: ").append(application.hasLogined() ? "yes" : "no").append('\n');
        sb.append("User session: ").append(application.getUserComponent() != null ? "open" : "none").append('\n');
        // A null device list is shown as 0 rather than failing.
        sb.append("Cached devices: ").append(devices == null ? 0 : devices.size()).append('\n');
        sb.append("Test server: ").append(PreferencesUtils.isTestServerEnabled(context) ? "on" : "off");
        mStateText.setText(sb.toString());
    }

    @NonNull
    @Override
    public View getView() {
        // The layout itself is the panel's view.
        return this;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public void onShown() {
        // Reads the state again, so changes since construction, such as a login, appear.
        refresh();
    }

    @Override
    public void onHidden() {
    }
}
