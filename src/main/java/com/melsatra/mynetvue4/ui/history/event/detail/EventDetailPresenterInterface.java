/*
 * Declares what the event detail screen can ask for: showing, sharing and saving the event image,
 * and replaying.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.content.Context;
import android.widget.ImageView;

public interface EventDetailPresenterInterface {

    void loadImage(Context context, ImageView imageView);

    void shareImage();

    void saveToAlbum();

    void replay();

}
