/*
 * Shows camera video on an OpenGL ES 2.0 surface by passing each bitmap and media frame to a
 * GLRendererWrapper, which draws only when a render is requested. The renderer's display refresher
 * calls onDisplayRefreshed, which requests a render, so start and stop control repainting; onPause
 * also calls stop. Touches go to a MotionEventHandler together with the current view size, and
 * SimpleMotionEventCallback turns its gestures back into renderer calls. The view also writes
 * thumbnail, screenshot and blurred images through BitmapUtils, some of them on short-lived
 * background threads.
 */
package com.melsatra.client.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.google.common.base.Throwables;
import com.melsatra.client.gesture.MotionEventHandler;
import com.melsatra.client.player.glutils.DisplayRefresher;
import com.melsatra.client.player.glutils.GLRendererWrapper;
import com.melsatra.client.player.glutils.LensPresets;
import com.melsatra.client.player.glutils.RendererType;
import com.melsatra.client.utils.BitmapUtils;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamVideo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoView extends GLSurfaceView implements VideoFrameCallbackInterf, DisplayRefresher.DisplayRefreshCallback {
    private static final Logger LOG = LoggerFactory.getLogger(VideoView.class.getSimpleName());

    /**
     * View size in pixels, 320 by 240 until resizeView or the deprecated constructor sets it;
     * touch handling, saved screenshots and double-tap normalization all use it.
     */
    private int width  = 320;
    private int height = 240;
    /**
     * Thumbnail height; the width is thumbSize*4/3 with integer division, so the default 73 gives
     * a 97 by 73 thumbnail.
     */
    private int thumbSize = 73;
    private String thumbPath;
    private String blurThumbPath;
    private String screenshotPath;
    /**
     * Does the drawing and holds lens, timezone and renderer type; display, gesture, screenshot
     * and thumbnail calls are forwarded to it.
     */
    private GLRendererWrapper mRenderer;
    private boolean canPtz = true;
    /**
     * True while the renderer's display refresher runs, so repeated start or stop calls do
     * nothing.
     */
    private boolean isVideoFrameReady = false;
    private MotionEventHandler mMotionEventHandler;
    private boolean isLandscape = true;

    /**
     * Sets size, thumbnail size and the thumbnail and screenshot paths from arguments instead of
     * the defaults; blurThumbPath still has to come from setBlurThumbPath.
     */
    @Deprecated
    public VideoView(Context context, int width, int height, int thumbSize, String thumbPath, String ssPath, boolean test, String rname) {
        super(context);
        this.width = width;
        this.height = height;
        this.thumbSize = thumbSize;
        this.thumbPath = thumbPath;
        this.screenshotPath = ssPath;
        initialize(context);
    }

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * Configures the renderer with the default lens and the refresh callback before giving it to
     * GLSurfaceView. setEGLContextClientVersion must come before setRenderer and setRenderMode
     * after it. With RENDERMODE_WHEN_DIRTY nothing is drawn until requestRender is called.
     */
    private void initialize(Context context) {
        mRenderer = new GLRendererWrapper(context);
        mRenderer.setLensParams(LensPresets.getLensById(null));
        mRenderer.setDisplayRefreshCallback(this);
        mMotionEventHandler = new MotionEventHandler(context, null);
        setEGLContextClientVersion(2);
        setRenderer(mRenderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setSupport3D(boolean support3D) {
        mRenderer.setSupport3D(support3D);
    }

    public boolean isSupport3D() {
        return mRenderer.isSupport3D();
    }

    public void setTimeZone(String timezone) {
        mRenderer.updateTimeZone(timezone);
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setBlurThumbPath(String blurThumbPath) {
        this.blurThumbPath = blurThumbPath;
    }

    public void setThumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
    }

    public void setScreenshotPath(String screenshotPath) {
        this.screenshotPath = screenshotPath;
    }

    public void setCruiseEnabled(boolean isCruiseEnabled) {
        mRenderer.setCruiseEnabled(isCruiseEnabled);
    }

    public boolean isCruiseEnabled() {
        return mRenderer.isCruiseEnabled();
    }

    public RendererType getRendererType() {
        return mRenderer.getRendererType();
    }

    public void setMotionEventCallback(MotionEventHandler.MotionEventCallback motionEventCallback) {
        mMotionEventHandler.setMotionEventCallback(motionEventCallback);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Besides pausing the GL thread, this stops the display refresher and clears
     * isVideoFrameReady; onResume does not restart it, so start must be called again to repaint.
     */
    @Override
    public void onPause(){
        super.onPause();
        stop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Default View handling is used only when the handler or renderer is missing; otherwise
        // the handler gets the event with the current view width and height.
        if (mMotionEventHandler == null || mRenderer == null) {
            return super.onTouchEvent(event);
        }
        else {
            return mMotionEventHandler.handleNVMotionEvent(this, event, width, height);
        }
    }

    @Override
    public void onDisplayRefreshed() {
        // Ask GLSurfaceView to repaint on each display refresh tick
        requestRender();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        super.surfaceChanged(holder, format, w, h);
        // Touch borders follow the new surface size; resizeView does the same when it changes the
        // size.
        mMotionEventHandler.resetBorders(w, h);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        LOG.info("surfaceDestroyed");
        // Saves a blurred copy of the renderer's current bitmap on its own thread, named with the
        // current time, with 100 as the last argument; nothing is saved when blurThumbPath is
        // empty. The renderer is told the surface is gone right after the thread starts, without
        // waiting for the save.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(blurThumbPath)) {
                    BitmapUtils.saveBlur(getContext(), mRenderer.getCurrentBitmap(), blurThumbPath, 100);
                }
            }
        }, "VideoView-destroy-" + System.currentTimeMillis()).start();
        mRenderer.onSurfaceDestroyed();
    }

    @Override
    public void videoFrameUpdate(Bitmap bitmap, NVCameraMediaFrame mediaFrame) {
        mRenderer.nextFrame(bitmap, mediaFrame);
    }

    @Override
    public void saveThumb(Bitmap bitmap) {
        // This interface version passes false, so it never writes the blurred image.
        saveThumb(bitmap, false);
    }

    /**
     * Writes a thumbnail at thumbSize*4/3 by thumbSize and a screenshot at the view's width and
     * height. The blurred image, with 80 as last argument, is written only when requested and
     * blurThumbPath is non-empty. A null bitmap writes nothing.
     */
    public void saveThumb(Bitmap bitmap, boolean bOnSaveBackgroundBitmap) {
        if (null == bitmap) {
            return;
        }
        BitmapUtils.save(bitmap, thumbPath, thumbSize*4/3, thumbSize, true);
        BitmapUtils.save(bitmap, screenshotPath, width, height, false);
        if (bOnSaveBackgroundBitmap && !TextUtils.isEmpty(blurThumbPath)) {
            BitmapUtils.saveBlur(getContext(), bitmap, blurThumbPath, 80);
        }
    }

    @Override
    public Bitmap getVideoImage() {
        return mRenderer.getScreenShot();
    }

    public void resetVideoSize(int width, int height) {
        mRenderer.resetVideoSize(width, height);
    }

    @Override
    public void resizeView(int width, int height, boolean isLandscape) {
        // Returns early when size and orientation are unchanged, so repeated calls neither resize
        // the renderer nor reset touch borders.
        if (this.width == width &&
                height == this.height &&
                this.isLandscape == isLandscape) {
            return;
        }
        LOG.info("width: " + width + ", height: " + height);
        this.width = width;
        this.height = height;
        this.isLandscape = isLandscape;
        // Renderer and motion handler get the same new size in the same call.
        mRenderer.resize(width, height, isLandscape);
        mMotionEventHandler.resetBorders(width, height);
    }

    @Override
    public void release() {
    }

    /**
     * Returns at once when there is no path and the resource id is -1 or 0. Otherwise it decodes
     * as RGB_565 on a background thread. It prefers the file at imagePath and falls back to
     * defaultImageRes when the file fails BitmapUtils.isValidBitmap or decodes to a null or
     * zero-sized bitmap.
     */
    public void loadThumbnail(final String imagePath, final int defaultImageRes) {
        if (TextUtils.isEmpty(imagePath) && (-1 == defaultImageRes || 0 == defaultImageRes)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    if (BitmapUtils.isValidBitmap(imagePath, false)) {
                        bitmap = BitmapFactory.decodeFile(imagePath, options);
                    }
                    if (null == bitmap || 0 >= bitmap.getWidth() || 0 >= bitmap.getHeight()) {
                        bitmap = BitmapFactory.decodeResource(getResources(), defaultImageRes, options);
                    }
                    if (null == bitmap) {
                        LOG.warn("load bitmap from res failed!");
                        return;
                    }
                    mRenderer.loadThumbnail(bitmap);
                    // Needed because the view only draws on request; any exception from decoding
                    // or loading is logged, not thrown.
                    requestRender();
                }
                catch(Exception e) {
                    LOG.warn(Throwables.getStackTraceAsString(e));
                }
            }
        }, "VideoView-thumb-" + System.currentTimeMillis()).start();
    }

    @Override
    public void setCanPTZ(boolean canPTZ) {
        this.canPtz = canPTZ;
    }

    @Override
    public void setParamVideo(NVCameraChannelParamVideo paramVideo) {
        // A null parameter leaves the current lens as it is; otherwise ppx, ppy, dx and dy become
        // a new lens preset.
        if(paramVideo != null){
            LensPresets.LensPreset lensPreset = new LensPresets.LensPreset(paramVideo.ppx,paramVideo.ppy,paramVideo.dx,paramVideo.dy);
            if(mRenderer != null){
                mRenderer.setLensParams(lensPreset);
            }
        }

    }

    public void switchRenderer(RendererType renderType) {
        mRenderer.switchRenderer(renderType);
    }

    public void setRenderModeChangedCallback(GLRendererWrapper.RenderModeChangedCallback callback) {
        mRenderer.setRenderModeChangedCallback(callback);
    }

    @Override
    public void setMotionEventController(MotionEventHandler.MotionEventController controller) {
        mMotionEventHandler.setMotionEventController(controller);
    }

    /**
     * Starts the refresher only on the first call after construction or after stop.
     */
    public void start() {
        LOG.debug("isVideoFrameReady={}", isVideoFrameReady);
        if (!isVideoFrameReady) {
            isVideoFrameReady = true;
            mRenderer.startDisplayRefresher();
        }
    }

    public void stop() {
        LOG.debug("isVideoFrameReady={}", isVideoFrameReady);
        if (isVideoFrameReady) {
            isVideoFrameReady = false;
            mRenderer.stopDisplayRefresher();
        }
    }

    public void transByPointF(float x,float y) {
        mRenderer.transByPointF(new PointF(x,y));
    }

    public void resetStartTime(int nStartTimeStamp, boolean isLive) {
        // Does nothing when no renderer exists.
        if (null != mRenderer) {
            mRenderer.resetStartTime(nStartTimeStamp, isLive);
        }
    }

    /**
     * Gesture callback bound to one VideoView. It forwards border checks, pan, scale, rotate,
     * double tap and gesture begin and end straight to that view's renderer. It returns false for
     * single taps and passes long presses to subclasses through onNVLongPressV2.
     */
    public static abstract class SimpleMotionEventCallback implements MotionEventHandler.MotionEventCallback {
        private final VideoView videoView;

        public SimpleMotionEventCallback(@NonNull VideoView videoView) {
            this.videoView = videoView;
        }

        @Override
        public boolean onNVBorder() {
            return videoView.mRenderer.onBorder();
        }

        @Override
        public void onNVTransByPointF(PointF pointF) {
            videoView.mRenderer.transByPointF(pointF);
        }

        @Override
        public void onNVScaleByFloat(float f) {
            videoView.mRenderer.scaleByFloat(f);
        }

        @Override
        public void onNVRotateByFloat(float f) {
            videoView.mRenderer.rotateByFloat(f);
        }

        @Override
        public boolean onNVDoubleTap(MotionEvent e) {
            // Tap position is divided by the view size, so a tap at (160, 120) on the default 320
            // by 240 view reaches the renderer as (0.5, 0.5).
            videoView.mRenderer.onDoubleTap(e.getX() / videoView.width, e.getY() / videoView.height);
            return true;
        }

        @Override
        public boolean onNVSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override @Deprecated
        public void onNVLongPress(double x, double y) {
            // The renderer may adjust the press point. onNVLongPressV2 is called with the first
            // two values only when at least two come back; a null or shorter result drops the
            // press.
            double[] fixedPress = videoView.mRenderer.onLongPress(x, y);
            if (null != fixedPress && fixedPress.length >= 2) {
                onNVLongPressV2(fixedPress[0], fixedPress[1]);
            }
        }

        public abstract void onNVLongPressV2(double x, double y);

        @Override public void onNVGestureBegin() {
            videoView.mRenderer.gestureBegin();
        }

        @Override public void onNVGestureEnd() {
            videoView.mRenderer.gestureEnd();
        }
    }
}
