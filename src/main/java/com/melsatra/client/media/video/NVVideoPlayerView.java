/*
 * A plain View that implements INVVideoPlayer. Its four constructors only forward to the matching
 * View constructors.
 */
package com.melsatra.client.media.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

class NVVideoPlayerView extends View implements INVVideoPlayer {

    public NVVideoPlayerView(Context context) {
        super(context);
    }

    public NVVideoPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NVVideoPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * View has this four-argument constructor only from API 21 (Lollipop), so the annotation
     * limits it to that level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NVVideoPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override public void setCallback(NVVideoPlayerCallback callback) {

    }
}
