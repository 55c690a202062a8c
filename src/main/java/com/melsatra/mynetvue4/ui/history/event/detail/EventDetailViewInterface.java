/*
 * Gives the presenter a Context and a callback for when saving to the album finishes.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.content.Context;

public interface EventDetailViewInterface {

    Context getContext();

    void onSaveToAlbumComplete();
}
