/*
 * Turns decoded camera frames into timed OpenGL draws on a GLSurfaceView. Producer threads queue
 * bitmaps through nextFrame or loadThumbnail, and onDrawFrame on the GL thread takes a frame once
 * its presentation time is due. It then hands the frame to the active GLRenderer with an optional
 * timestamp overlay, a long-press exposure zone and pan driven by the device's rotation sensor.
 * Several renderer types are kept in a map, and switchRenderer picks the active one, which gesture
 * calls are forwarded to. Other threads talk to the GL thread through the synchronized frame queue
 * and the thumbLoading and ifScreenshot flags.
 */
package com.melsatra.client.player.glutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.melsatra.client.sensors.orientation.OrientationProvider;
import com.melsatra.client.sensors.orientation.OrientationProviderWrapper;
import com.melsatra.client.sensors.representation.Quaternion;
import com.melsatra.client.utils.DeviceTimeUtils;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GLRendererWrapper implements GLSurfaceView.Renderer, RendererCallback {
    private static final Logger LOG = LoggerFactory.getLogger(GLRendererWrapper.class.getSimpleName());
    /**
     * Holds one renderer per type; the SIMPLE entry is always requested, and the other four only
     * when 3D is supported.
     */
    private ArrayMap<RendererType, GLRenderer> rendererMap;
    /**
     * The active renderer, always the map entry for rendererType; gesture and draw calls go only
     * to it.
     */
    private GLRenderer renderer;

    private final SimpleDateFormat dateFormat;
    /**
     * Resumed by the public resize and paused by reset and onSurfaceDestroyed.
     */
    private final DisplayRefresher mDisplayRefresher;

    private boolean sensorDataCalcStart = false;
    private float lastRotationAngle = Float.NaN;
    /**
     * Ring buffer of the last ten accepted per-frame rotation differences, in degrees;
     * sensorDataDiffIdx is the next slot to write.
     */
    private float[] sensorDataDiffArr;
    private int sensorDataDiffIdx;

    private float [] eulerAngles;
    private Quaternion quaternion;
    private OrientationProvider orientationProvider;

    private static final boolean SENSOR_WITH_3D = true;
    private boolean support3D;
    /**
     * A sum of at least this many degrees over the ring buffer counts as a deliberate turn to one
     * side.
     */
    private static final float SENSOR_DATA_TOTAL_DIFF_BORDER = 1.0f;
    private static final int SENSOR_DATA_DIFF_ARR_SIZE = 10;
    SensorState sensorState = SensorState.STATIC;

    protected static final long VALID_LONG_PRESS_INTERVAL = 2000;
    /**
     * Wall-clock millis of the last accepted long press; -1 lets the first press always pass the
     * interval check.
     */
    private long lastLongPressedTs = -1;
    private float xLongPressed;
    private float yLongPressed;
    private boolean handleLongPressed = false;

    private boolean isLandscape = true;
    /**
     * Set by getScreenShot and cleared by the GL thread once screenshot holds the result.
     */
    private boolean ifScreenshot = false;
    private Bitmap screenshot;

    private String timeZone;

    enum SensorState {TRANS_LEFT, TRANS_RIGHT, STATIC}

    private AtomicBoolean surfaceCreated = new AtomicBoolean(false);
    private WeakReference<Context> weakContext;
    private TextGLRenderer tsRenderer;
    private int width, height;

    /**
     * Bounded to 20 frames; offer drops a frame when the queue is full instead of blocking the
     * producer.
     */
    private BlockingQueue<VideoFrameWrapper> videoFrameQueue = new LinkedBlockingQueue<>(20);
    private VideoFrameWrapper currentFrame;
    /**
     * Anchor pair linking the PTS of the first frame after a reset to the wall-clock millis it was
     * first seen at.
     */
    private long firstPts, firstTime;
    /**
     * Epoch millis shown for the anchor frame; zero means no timestamp overlay is drawn yet.
     */
    private long startTime = 0;
    private boolean isReplay = false;

    /**
     * Forces calculateTime to take a new anchor from the next frame.
     */
    private boolean timeReset = false;
    /**
     * Remembers that PANO was chosen explicitly, so a later request for SIMPLE from another 3D
     * mode comes back to PANO.
     */
    private boolean simpleToPano = false;

    /**
     * Volatile because producer threads set it and the GL thread reads it; while true, frames are
     * shown at once without timing.
     */
    private volatile boolean thumbLoading = true;
    private boolean thumbLoaded = false;
    private int skipEmptyFrames = 0;
    private boolean enalbeSensorMoving = false;
    private GLSurfaceView view;
    private RendererType rendererType;

    /**
     * dateFormat and rendererMap must exist before updateTimeZone and setSupport3D use them, and
     * the renderers must exist before resetVideoSize can reach them; the view argument is not
     * stored.
     */
    @Deprecated
    public GLRendererWrapper(Context context, GLSurfaceView view, boolean support3D, String timeZone) {
        weakContext = new WeakReference<>(context);
        this.support3D = support3D;
        this.rendererMap = new ArrayMap<>();
        mDisplayRefresher = new DisplayRefresher(context, null);
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        updateTimeZone(timeZone);
        enalbeSensorMoving = false;
        setSupport3D(support3D);
        resetVideoSize(16, 9);
        // Leaves the refresher paused and the timing anchor cleared until the first resize.
        reset();
    }

    /**
     * Uses 2D mode and the time zone string "0".
     */
    public GLRendererWrapper(Context context) {
        this(context, null);
    }

    @Deprecated
    public GLRendererWrapper(Context context, GLSurfaceView view) {
        this(context, view, false, "0");
    }

    /**
     * Rebuilding the renderers also rebuilds the orientation provider, since the sensor path
     * depends on the 3D mode.
     */
    public void setSupport3D(boolean support3D) {
        this.support3D = support3D;
        recreateRenderers(support3D);
        setSensorMovingEnable(enalbeSensorMoving);
    }

    public boolean isSupport3D() {
        return support3D;
    }

    /**
     * When enabling before the surface exists, the provider is only created here and is started
     * later by onSurfaceCreated.
     */
    public void setSensorMovingEnable(boolean enable) {
        enalbeSensorMoving = enable;
        if (enalbeSensorMoving) {
            createOrientationProvider(support3D);
            if (null != orientationProvider && surfaceCreated.get())
                orientationProvider.start();
        } else {
            if (null != orientationProvider) {
                orientationProvider.stop();
                orientationProvider = null;
            }
        }
    }

    /**
     * A repeated call with the same zone string is ignored, so the Calendar is replaced only when
     * the zone changes.
     */
    public void updateTimeZone(String tz) {
        if (this.timeZone != null && this.timeZone.equals(tz)) {
            return;
        }
        TimeZone timeZone = DeviceTimeUtils.getDeviceTimeZone(tz);
        dateFormat.setCalendar(Calendar.getInstance(timeZone));
        this.timeZone = tz;
    }

    public void startDisplayRefresher() {
        mDisplayRefresher.resume();
    }

    public void stopDisplayRefresher() {
        mDisplayRefresher.pause();
    }

    /**
     * Drops queued frames and the current frame, so onDrawFrame draws nothing until a new frame
     * arrives.
     */
    public void reset() {
        resetStartTime(0, false);
        currentFrame = null;
        if (mDisplayRefresher.isResumed()) {
            LOG.info("pause displayRefresher");
            mDisplayRefresher.pause();
        }
    }

    /**
     * Locks the queue so that onDrawFrame never times a frame against a half-reset anchor.
     */
    public void resetStartTime(int seconds, boolean isReplay) {
        try {
            synchronized (videoFrameQueue) {
                videoFrameQueue.clear();
                long curr = System.currentTimeMillis();
                // For a replay starting at 100 seconds, startTime becomes 100000 and the first
                // frame is labelled with that epoch time.
                startTime = seconds > 0 ? seconds * 1000l : 0;
                this.isReplay = isReplay;
                firstTime = 0;
                firstPts = 0;
                timeReset = true;
                LOG.info("startTime:{}, curr:{}, {} -> {}", seconds, curr, dateFormat.format(seconds), dateFormat.format(curr));
            }
        } catch (Exception ignored) {}
    }

    private void recreateRenderers(boolean support3D) {
        Context c = weakContext == null ? null : weakContext.get();
        // The factory receives the shared map and this object as the callback through which
        // renderers can ask for a switch.
        SimpleGLRenderer simpleGLRender = (SimpleGLRenderer) GLRendererFactory.create(c, rendererMap, RendererType.SIMPLE, this);

        if (simpleGLRender != null)
            simpleGLRender.setSupport3D(support3D);

        if (support3D) {
            GLRendererFactory.create(c, rendererMap, RendererType.PANO, this);
            GLRendererFactory.create(c, rendererMap, RendererType.SPLIT, this);
            GLRendererFactory.create(c, rendererMap, RendererType.STRETCH, this);
            GLRendererFactory.create(c, rendererMap, RendererType.CYLINDER, this);
        }
        // Keeps the type chosen before a rebuild, so only the first build defaults to SIMPLE.
        if (null == rendererType)
            rendererType =RendererType.SIMPLE;

        renderer = rendererMap.get(rendererType);
    }

    private void createOrientationProvider(boolean support3D) {
        Context c = weakContext == null ? null : weakContext.get();
        // Because SENSOR_WITH_3D is true, the condition below holds for either value of support3D,
        // so a provider is requested whenever the context is still reachable.
        boolean whichOne = support3D && SENSOR_WITH_3D;
        if (null != orientationProvider) {
            orientationProvider.stop();
            orientationProvider = null;
        }
        if ((!support3D || whichOne) && null != c) {
            orientationProvider = new OrientationProviderWrapper(c).getOrientationProvider();
        }
        // Buffers are allocated again with each provider, so sensor tracking starts from an empty
        // history.
        if (orientationProvider != null) {
            quaternion = new Quaternion();
            eulerAngles = new float [3];
            sensorDataDiffArr = new float[SENSOR_DATA_DIFF_ARR_SIZE];
            sensorDataDiffIdx = 0;
        }
    }

    /**
     * Called from the decoding side; a null or recycled bitmap or a missing frame is logged and
     * dropped.
     */
    public void nextFrame(Bitmap bitmap, NVCameraMediaFrame frame) {
        if (bitmap == null || bitmap.isRecycled() || frame == null) {
            LOG.error("illegal arguments, bitmap: {}, frame: {}", bitmap, frame);
            return;
        }

        VideoFrameWrapper v = new VideoFrameWrapper(bitmap, frame);
        videoFrameQueue.offer(v);
        // Ends thumbnail mode and releases a loadThumbnail caller still waiting for the surface.
        thumbLoading = false;
    }

    /**
     * Blocks, polling every 100 ms, until onDrawFrame clears ifScreenshot; called on the thread
     * that runs onDrawFrame it would never return, and the result is null when no frame or only a
     * thumbnail is on screen.
     */
    public Bitmap getScreenShot() {
        ifScreenshot = true;
        while (ifScreenshot) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return screenshot;
    }

    /**
     * Only renderers already in the map receive the size; renderers created later do not.
     */
    public void resetVideoSize(int width, int height) {
        for(RendererType t : rendererMap.keySet()) {
            rendererMap.get(t).resetVideoSize(width, height);
        }
    }

    @Deprecated
    public void resize(int viewWidth, int viewHeight) {
        resize(viewWidth, viewHeight, isLandscape);
    }

    public void resize(int viewWidth, int viewHeight, boolean isLandscape) {
        resize(viewWidth, viewHeight, true, isLandscape);
    }

    /**
     * startDisplay is true for the public overloads and false from onSurfaceChanged, so a GL
     * surface change alone never resumes the refresher.
     */
    private void resize(int viewWidth, int viewHeight, boolean startDisplay, boolean isLandscape) {
        this.isLandscape = isLandscape;
        width = viewWidth;
        height = viewHeight;
        for(RendererType t : rendererMap.keySet()) {
            GLRenderer r = rendererMap.get(t);
            if(r != null) {
                r.resize(viewWidth, viewHeight, isLandscape);
            } else {
                LOG.warn("renderer({}) null!", t);
            }
        }

        if (startDisplay && !mDisplayRefresher.isResumed()) {
            LOG.info("resume displayRefresher");
            mDisplayRefresher.resume();
        }
    }

    public void setLensParams(LensPresets.LensPreset preset) {
        LOG.info("set lens param: {}", preset);
        for(RendererType t : rendererMap.keySet()) {
            GLRenderer r = rendererMap.get(t);
            if(r != null) {
                r.setLensParamsByPreset(preset);
            } else {
                LOG.warn("renderer({}) null!", t);
            }
        }
    }

    public void setDisplayRefreshCallback(DisplayRefresher.DisplayRefreshCallback callback) {
        mDisplayRefresher.setDisplayRefreshCallback(callback);
    }

    public boolean onBorder() {
        return renderer.onBorder();
    }

    public void onDoubleTap(float x, float y) {
        LOG.debug("onDoubleTap, {}, {}", x, y);
        renderer.onDoubleTap(x, y);
    }

    /**
     * Only in 2D SIMPLE mode, and at most once per 2000 ms; the renderer maps the touch point to
     * frame coordinates, and a null mapping rejects the press without consuming the interval.
     */
    public double[] onLongPress(double x, double y) {
        if (!support3D && rendererType == RendererType.SIMPLE && renderer != null) {
            long now = System.currentTimeMillis();
            if (now - lastLongPressedTs > VALID_LONG_PRESS_INTERVAL) {
                double[] fixedPress = renderer.getFixedLongPress(x, y);
                if (fixedPress == null)
                    return null;

                xLongPressed = (float) fixedPress[0];
                yLongPressed = (float) fixedPress[1];
                lastLongPressedTs = now;
                // onDrawFrame draws the exposure zone at the stored point for the next 2000 ms and
                // erases it once after that.
                handleLongPressed = true;

                return fixedPress;
            }
        }
        return null;
    }

    public void transByPointF(PointF pf) {
        renderer.transByPointF(pf);
    }

    public void scaleByFloat(float scale) {
        renderer.scaleByFloat(scale);
    }

    public void rotateByFloat(float rotate) {
        renderer.rotateByFloat(rotate);
    }

    public void gestureBegin() {
        renderer.gestureBegin();
    }

    public void gestureEnd() {
        renderer.gestureEnd();
    }

    /**
     * Every renderer is initialised again because a new surface has a new GL context; initGL has
     * to run first so that shared programs exist.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        LOG.info("onSurfaceCreated");
        initGL();
        for(RendererType t : rendererMap.keySet()) {
            GLRenderer r = rendererMap.get(t);
            if(r != null) {
                r.init();
                // Makes each renderer redo its per-draw setup on its first frame in the new
                // context.
                r.setNeedSetupOnDraw(true);
            } else {
                LOG.warn("renderer({}) null!", t);
            }
        }
        // From here on setSensorMovingEnable and switchRenderer act at once instead of waiting.
        surfaceCreated.set(true);
        if (null != orientationProvider)
            orientationProvider.start();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        LOG.info("onSurfaceChanged: {}, {}", width, height);
        GLES20.glViewport(0, 0, width, height);
        resize(width, height, false, isLandscape);
    }

    /**
     * Clearing thumbLoading stops a loadThumbnail caller from waiting for a surface that is gone.
     */
    public void onSurfaceDestroyed() {
        LOG.info("onSurfaceDestroyed");
        thumbLoading = false;
        if (null != orientationProvider)
            orientationProvider.stop();
        stopDisplayRefresher();
    }

    /**
     * The first frame after a reset sets the anchor and is due at once; later frames are due at
     * firstTime plus their PTS distance from firstPts. Example: anchor PTS 1000 seen at 5000, next
     * PTS 1040 is due at 5040.
     */
    private long calculateTime(VideoFrameWrapper v, long curr) {
        if (v.frame == null)
            return curr;

        long delta = 0;
        long pts = v.frame.getPTS();

        if (!timeReset && firstTime != 0) {
            delta = (pts - firstPts);
            curr = firstTime + delta;
        } else {
            firstPts = pts;
            firstTime = curr;
            timeReset = false;
            // In live mode without a given start, the wall-clock time of the first frame becomes
            // the displayed start time.
            if (!isReplay && startTime <= 0) {
                startTime = firstTime;
            }
        }
        return curr;
    }

    /**
     * A thumbnail without frame data shows startTime; otherwise the PTS offset is added directly
     * to startTime, so with startTime 100000 and a frame 500 past firstPts the label time is
     * 100500.
     */
    private long calcDisplayTime(VideoFrameWrapper v) {
        if (v.frame == null) {
            return startTime;
        }
        return startTime + (v.frame.getPTS() - firstPts);
    }

    /**
     * Runs on the GL thread; at most one queued frame is taken per call, and the last frame taken
     * is redrawn until a later one is due.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        long now = System.currentTimeMillis();
        long curr = 0;
        synchronized (videoFrameQueue) {
            if (videoFrameQueue.size() > 0) {
                VideoFrameWrapper v = videoFrameQueue.peek();
                // While a thumbnail is loading curr stays 0, which is never after now, so the head
                // of the queue is taken without timing.
                if (!thumbLoading) {
                    curr = calculateTime(v, now);
                }
                if (curr <= now) {
                    currentFrame = v;
                    videoFrameQueue.poll();
                }
            }
        }

        // With no frame yet, nothing is drawn and a pending screenshot is answered with null. A log
        // line is written on the 1st, 61st, 121st and so on empty call, and the counter wraps at 3600.
        if (currentFrame == null) {
            if (ifScreenshot) {
                screenshot = null;
                ifScreenshot = false;
            }
            skipEmptyFrames++;
            if (skipEmptyFrames % 60 == 1) {
                LOG.info("videoFrameQueue is empty, skip={}", skipEmptyFrames);
            } else if (skipEmptyFrames >= 3600) {
                skipEmptyFrames = 0;
            }
            return;
        }

        skipEmptyFrames = 0;

        // Alpha blending is turned on each frame so that the timestamp text and zone overlays mix
        // with the video.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // A thumbnail is drawn with no timestamp, sensor movement or zone, and a pending
        // screenshot is answered with null.
        if (thumbLoading) {
            renderer.onDrawFrame(gl, currentFrame.bitmap, curr);
            thumbLoaded = true;
            if (ifScreenshot) {
                screenshot = null;
                ifScreenshot = false;
            }
            return;
        }
        long show_time = calcDisplayTime(currentFrame);

        if (enalbeSensorMoving) {
            updateSensorData();
        }
        renderer.onDrawFrame(gl, currentFrame.bitmap, show_time);

        // No overlay is drawn until startTime is positive, which in live mode happens only after
        // the first timed frame.
        if(renderer.isGLTsSupport() && startTime > 0) {
            String ts = dateFormat.format(show_time);
            tsRenderer.drawFrame(ts);
        }

        // The zone stays on screen while the press is recent, but is drawn only in SIMPLE mode.
        if (handleLongPressed && (System.currentTimeMillis() - lastLongPressedTs <= VALID_LONG_PRESS_INTERVAL)) {
            if (rendererType == RendererType.SIMPLE) {
                renderer.onDrawZone(ZoneType.DYANMIC_EXPOSURE, xLongPressed, yLongPressed);
            }
        } else {
            if (handleLongPressed) {
                renderer.onEraseZone(ZoneType.DYANMIC_EXPOSURE, xLongPressed, yLongPressed);
            }
            handleLongPressed = false;
        }

        // On a video frame the flag is cleared only when a bitmap was produced, so getScreenShot
        // keeps waiting for the next frame when the copy fails.
        if (ifScreenshot) {
            // In 3D the rendered surface is read back, because the projection differs from the
            // source bitmap; in 2D the source bitmap is copied.
            if (support3D) {
                screenshot = readPixels(gl);
            } else {
                screenshot = copyBitmap();
            }
            if (screenshot != null) {
                ifScreenshot = false;
            }
        }
    }

    /**
     * Returns a new RGB_565 copy, so the caller's screenshot is not tied to the bitmap reused by
     * later draws.
     */
    private Bitmap copyBitmap() {
        if(currentFrame == null || currentFrame.bitmap == null) {
            return null;
        }
        return currentFrame.bitmap.copy(Bitmap.Config.RGB_565, false);
    }

    /**
     * Reads the GL framebuffer at the current view size into a new RGB_565 bitmap.
     */
    @NonNull
    private Bitmap readPixels(GL10 gl) {
        int size = width*height;
        ByteBuffer buffer = ByteBuffer.allocateDirect(size * 4);
        buffer.order(ByteOrder.nativeOrder());
        gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
        int pixelsBuffer[] = new int[size];
        buffer.asIntBuffer().get(pixelsBuffer);
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // A negative stride starting at the last row flips the image vertically, since GL rows
        // start at the bottom-left.
        bmp.setPixels(pixelsBuffer, size - width, -width, 0, 0, width, height);

        short sBuffer[] = new short[size];
        ShortBuffer sb = ShortBuffer.wrap(sBuffer);
        bmp.copyPixelsToBuffer(sb);
        //Making created bitmap (from OpenGL points) compatible with Android bitmap
        for (int i = 0; i < size; ++i) {
            short v = sBuffer[i];
            // Swaps the red and blue 5-bit fields and keeps the 6-bit green field; for example
            // 0x001F becomes 0xF800.
            sBuffer[i] = (short) (((v & 0x1f) << 11) | (v & 0x7e0) | ((v & 0xf800) >> 11));
        }
        sb.rewind();
        // Rewinding is required because copyPixelsToBuffer left the position at the end.
        bmp.copyPixelsFromBuffer(sb);
        return bmp;
    }

    /**
     * Pans the view horizontally while the device points downward and keeps turning in one
     * direction; short jitter is filtered out by requiring a consistent sum over ten samples.
     */
    private void updateSensorData() {
        if(null == orientationProvider) {
            return;
        }
        orientationProvider.getEulerAngles(this.eulerAngles);
        // Index 1 of the Euler angles is read as pitch in radians and compared in degrees.
        float bItAngle = (float) Math.toDegrees(eulerAngles[1]);
        // Rotation is only tracked while the pitch is at or below -60 degrees
        if (bItAngle <= -60.0f) {
            orientationProvider.getQuaternion(quaternion);
            // The quaternion's rotation angle is 2·acos(w); for example w = 1 gives 0 degrees and
            // w = 0 gives 180 degrees.
            float rotateAngle = (float) (2.0 * Math.toDegrees(Math.acos(quaternion.w()))) % 360.0f;
            // The first reading after a reset subtracts from NaN, so its difference is NaN, fails
            // the 20-degree check below and is dropped.
            float rotateDiff = rotateAngle - lastRotationAngle;
            lastRotationAngle = rotateAngle;
            if (Float.NaN == lastRotationAngle)
                return;

            // Jumps above 20 degrees, such as a wrap across 0/360, are discarded and leave the
            // ring buffer unchanged.
            if (Math.abs(rotateDiff) <= 20.0f) {
                sensorDataDiffArr[sensorDataDiffIdx] = rotateDiff;
                sensorDataDiffIdx = (sensorDataDiffIdx + 1) % SENSOR_DATA_DIFF_ARR_SIZE;
            } else {
                return;
            }

            // Averaging starts only after the index wraps to 0, that is after ten accepted samples
            // fill the buffer.
            if (!sensorDataCalcStart)
                sensorDataCalcStart = 0 == sensorDataDiffIdx ? true : false;

            if (sensorDataCalcStart) {
                float rotateDiffSum = 0.0f;

                for (int i = 0; i < SENSOR_DATA_DIFF_ARR_SIZE; i++) {
                    rotateDiffSum += sensorDataDiffArr[i];
                }
                SensorState cst = SensorState.STATIC;

                // For example ten differences of 0.2 sum to 2.0 and give TRANS_RIGHT; a sum
                // between -1 and 1 gives STATIC.
                if (rotateDiffSum >= SENSOR_DATA_TOTAL_DIFF_BORDER) {
                    cst = SensorState.TRANS_RIGHT;
                } else if (rotateDiffSum <= -SENSOR_DATA_TOTAL_DIFF_BORDER) {
                    cst = SensorState.TRANS_LEFT;
                }

                if (!cst.equals(sensorState))
                    sensorState = cst;

                // A pan is applied only when this frame's difference agrees with the overall
                // direction, so a single opposite sample does not move the view back.
                if (rotateDiff < 0 && sensorState == SensorState.TRANS_LEFT) {
                    renderer.transBySensorFloat(rotateDiff, 0.0f);
                } else if (rotateDiff > 0 && sensorState == SensorState.TRANS_RIGHT) {
                    renderer.transBySensorFloat(rotateDiff, 0.0f);
                }
            }
        } else {
            // Leaving the downward pose clears the history, so tracking starts over with ten new
            // samples.
            sensorDataCalcStart = false;
            sensorDataDiffIdx = 0;
            lastRotationAngle = Float.NaN;
        }
    }

    private void initGL() {
        GLProgram.init(weakContext == null ? null : weakContext.get());
        // The text renderer is built with the current time string, which uses the calendar set by
        // updateTimeZone.
        tsRenderer = new TextGLRenderer(dateFormat.format(dateFormat.getCalendar().getTime()));
    }

    /**
     * Synchronized so that UI requests and renderer callbacks do not switch at the same time;
     * requests before the surface exists or for the current type are ignored.
     */
    public synchronized void switchRenderer(RendererType type) {
        LOG.info("switch to " + type);

        if(!surfaceCreated.get()) {
            return;
        }

        if(rendererType == type) {
            return;
        }

        // The check for the current type above uses the requested type, before PANO/SIMPLE
        // mapping.
        type = fixRendererType(type);

        GLRenderer r = rendererMap.get(type);
        if(r == null) {
            LOG.warn("switch renderer before inited, type: " + type);
            // With no renderer for the type, the listener still receives the unchanged current
            // type, so it can restore its selection.
            if(renderModeChangedCallback != null) {
                renderModeChangedCallback.onRenderModeChanged(rendererType);
            }
            return;
        }

        switch (type) {
            case CYLINDER:
                ((CylinderRender)r).switchToCylinderMode();
                break;
            default:
                break;
        }

        // Cruise state carries over to the new renderer, and setNeedSetupOnDraw makes it set up
        // again on its next draw.
        r.setCruiseEnabled(renderer.isCruiseEnabled());
        renderer = r;
        rendererType = type;

        if(renderModeChangedCallback != null) {
            renderModeChangedCallback.onRenderModeChanged(rendererType);
        }
        r.setNeedSetupOnDraw(true);
    }

    /**
     * Example: SIMPLE to PANO sets the flag; then SPLIT; then a request for SIMPLE returns PANO; a
     * request for SIMPLE while in PANO clears the flag and stays SIMPLE.
     */
    @NonNull
    private RendererType fixRendererType(RendererType type) {
        // 处理 PANO <-> SIMPLE
        switch (type) {
            case PANO:
                simpleToPano = true;
                break;

            case SIMPLE:
                switch (rendererType) {
                    // Clearing the flag here and falling through into default keeps the type
                    // SIMPLE.
                    case PANO:
                        simpleToPano = false;
                    default:
                        if(simpleToPano) {
                            type = RendererType.PANO;
                        }
                }
                break;
        }
        return type;
    }

    /**
     * Renderers call this through RendererCallback; it takes the same path as a UI switch.
     */
    @Override
    public void requestSwitchRenderer(RendererType rendererType) {
        switchRenderer(rendererType);
    }

    private RenderModeChangedCallback renderModeChangedCallback;

    public void setRenderModeChangedCallback(RenderModeChangedCallback callback) {
        renderModeChangedCallback = callback;
    }

    public interface RenderModeChangedCallback {
        void onRenderModeChanged(RendererType rendererType);
    }

    /**
     * Applied to every renderer, not only the active one, so switching keeps the setting.
     */
    public void setCruiseEnabled(boolean cruiseEnabled) {
        for(GLRenderer r : rendererMap.values()) {
            r.setCruiseEnabled(cruiseEnabled);
        }
    }

    public boolean isCruiseEnabled() {
        if(renderer == null) {
            return false;
        } else {
            return renderer.isCruiseEnabled();
        }
    }

    public RendererType getRendererType() {
        return rendererType;
    }

    public boolean isCruiseSupport() {
        if (renderer == null) {
            return false;
        }
        // Cruise needs 3D mode and a type whose supportCruise flag is set.
        return support3D && rendererType != null && rendererType.supportCruise;
    }

    /**
     * A null frame marks a thumbnail, which is drawn without timing or a timestamp.
     */
    private class VideoFrameWrapper {
        Bitmap bitmap;
        NVCameraMediaFrame frame;
        public VideoFrameWrapper(Bitmap bitmap, NVCameraMediaFrame frame) {
            this.bitmap = bitmap;
            this.frame = frame;
        }
    }

    /**
     * Blocks the caller, polling every 100 ms, until the surface exists; a nextFrame call or
     * surface destruction during the wait cancels the thumbnail.
     */
    public void loadThumbnail(Bitmap bitmap) {
        thumbLoading = true;
        thumbLoaded = false;

        while(!surfaceCreated.get() && thumbLoading) try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if(!thumbLoading) {
            return;
        }

        // If the queue is already full the thumbnail is dropped.
        videoFrameQueue.offer(new VideoFrameWrapper(bitmap, null));
    }

    /**
     * Returns the bitmap being drawn, not a copy, and null while only a thumbnail is shown.
     */
    public Bitmap getCurrentBitmap() {
        if(currentFrame == null || thumbLoading) {
            return null;
        }
        return currentFrame.bitmap;
    }
}
