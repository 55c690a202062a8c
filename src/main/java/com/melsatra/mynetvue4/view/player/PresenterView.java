/*
 * View callbacks for a new video size and for the result of the 3D support check.
 */
package com.melsatra.mynetvue4.view.player;

public interface PresenterView {

    void onVideoSizeChanged(int width, int height);

    void on3DSupportedChecked(final boolean supported3D);

}
