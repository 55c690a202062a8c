/*
 * Extends HoverViewController with what one state of a HoverView needs: taking control of the
 * view, setting its menu, back-button handling, closing, adding to and removing from the window,
 * and switching touchability.
 */
package io.eldavik.hover;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

interface HoverViewState extends HoverViewController {

    void setMenu(@Nullable HoverMenu hoverMenu);

    boolean respondsToBackButton();

    void takeControl(@NonNull HoverView hoverView);

    void onBackPressed();

    void close();

    void addToWindow();

    void removeFromWindow();

    void makeUntouchableInWindow();

    void makeTouchableInWindow();
}
