/*
 * Builds a hover menu from a map of tab keys to panels, one section per entry in the map's
 * iteration order. The constructor makes each tab as an ImageView with an oval background in the
 * base colour, an accent-coloured ring and an icon chosen by tabIcon. It stores tab and panel in
 * two parallel lists, which getSectionCount, getTabView and getContent then read by index.
 */
package com.melsatra.mynetvue4.hover;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import io.eldavik.hover.Content;
import io.eldavik.hover.HoverMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's debug hover menu: one section per map entry, in the map's order. Each tab is a round
 * icon in the base colour with an accent ring; the app's own icon marks the launcher tab.
 */
public class DemoHoverMenu extends HoverMenu {
    /**
     * Parallel to mContents: index i in both lists comes from the same map entry.
     */
    private final List<View> mTabViews = new ArrayList<>();
    private final List<Content> mContents = new ArrayList<>();

    public DemoHoverMenu(Context context, String title, int accentColor, int baseColor, Map<HOVER_TAB, Content> contents) {
        // The ring is 2dp rounded to whole pixels, e.g. density 2.625 gives 5.25 + 0.5 = 5.75,
        // which truncates to 5 px.
        int ring = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f);
        for (Map.Entry<HOVER_TAB, Content> entry : contents.entrySet()) {
            ImageView tab = new ImageView(context);
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(baseColor);
            background.setStroke(ring, accentColor);
            tab.setBackground(background);
            // Padding of four ring widths keeps the icon inside the ring; a 5 px ring gives 20 px
            // on each side.
            tab.setPadding(ring * 4, ring * 4, ring * 4, ring * 4);
            tab.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tab.setImageDrawable(tabIcon(context, entry.getKey()));
            // Reads as the title, a colon and the enum constant's name, e.g. "title: NV_SETTINGS".
            tab.setContentDescription(title + ": " + entry.getKey().name());
            mTabViews.add(tab);
            mContents.add(entry.getValue());
        }
    }

    /**
     * NV_APP_LOGO gets the app's own launcher icon, and the other listed keys get platform menu
     * icons. SELECT_COLOR_ID and any key not listed share the edit icon.
     */
    private static Drawable tabIcon(Context context, HOVER_TAB tab) {
        switch (tab) {
            case NV_APP_LOGO:
                return context.getApplicationInfo().loadIcon(context.getPackageManager());
            case NV_SETTINGS:
                return context.getResources().getDrawable(android.R.drawable.ic_menu_preferences);
            case APP_STATE_ID:
                return context.getResources().getDrawable(android.R.drawable.ic_menu_info_details);
            case SELECT_COLOR_ID:
            default:
                return context.getResources().getDrawable(android.R.drawable.ic_menu_edit);
        }
    }

    @Override
    public int getSectionCount() {
        // Equals the number of map entries the constructor received.
        return mContents.size();
    }

    @NonNull
    @Override
    public View getTabView(int index) {
        // index must be below getSectionCount, or List.get throws.
        return mTabViews.get(index);
    }

    @NonNull
    @Override
    public Content getContent(int index) {
        return mContents.get(index);
    }
}
