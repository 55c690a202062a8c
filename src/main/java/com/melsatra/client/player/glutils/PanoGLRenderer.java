/*
 * Renders a fisheye frame as a panorama by looking outward from the origin of prebuilt sphere
 * geometry. The view direction comes from a horizontal and a vertical angle, which calcCamParams
 * turns into an eye point and an up vector. Drags, sensor input and the cruise drift all change
 * those angles through transByPointF, which clamps the vertical angle against the zoom. Each
 * frame, transformMatrix builds the matrices and executeUniform uploads them with the lens
 * parameters. Zooming below 1 or double-tapping asks the callback for the simple renderer.
 */
package com.melsatra.client.player.glutils;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;

import java.lang.ref.WeakReference;

class PanoGLRenderer extends TemplateGLRenderer{

    private static final float GEO_R            = 10.0f;
    private static final int   GEO_HRANGE       = 180;  // degrees
    private static final float GEO_HSTART       = 0.0f;
    private static final int   GEO_VRANGE       = 180;  // degrees
    private static final float GEO_VSTART       = 0.0f;
    public  static final int   GEO_ANGLE_STEP   = 5;    // degrees

    private static final float CAM_YMIN         = 0.7f;
    private static final float CAM_RMIN         = 0.1f;
    private static final float CAM_RMAX         = 0.9f;

    private final float[] mMVPMatrix        = new float[16];  ///< mMVPMatrix is an abbreviation for "Model View Projection Matrix"
    private final float[] mModelMatrix      = new float[16];  ///< Model变换矩阵
    private final float[] mViewMatrix       = new float[16];  ///< View变换矩阵
    private final float[] mProjectionMatrix = new float[16];  ///< 投影变换矩阵
    private final float[] mTempMatrix       = new float[16];

    /**
     * cam_scale serves as both the near clipping distance and the divisor for drag angles, so a
     * larger value zooms in and slows panning.
     */
    private float                       cam_scale   = 1.0f;
    private SphereMath.Point3F          cam_eye     = new SphereMath.Point3F(0, 1, 0);
    private SphereMath.Point3F          cam_head    = new SphereMath.Point3F(0, 0, 1);
    private float                       totalAngle;
    private float                       horizontalAngle = 0.0f;
    /**
     * Starts at π/4, where the eye height sin(π/4) ≈ 0.707 lies just above the 0.7 border.
     */
    private float                       verticalAngle   = (float) (Math.PI/4);
    private boolean                     gestureBegun = false;
    private boolean                     rotating;
    
    private WeakReference<Context>      weakContext;
    
    public PanoGLRenderer(Context context) {
        super(context);
        this.weakContext = new WeakReference<>(context);

        initCam();
    }
    
    @Override
    protected void createVertices(final Context context) {
        // Reads the vertex file on a new thread, which works because fill makes no GL call. The
        // count passed on is 36 * 36 * 6 = 7776 vertices.
        new Thread(new Runnable() {
            @Override
            public void run() {
                float[] vertices = RawReader.readByteBufferFromRawResource(context, RawResource.VERTICES_PANO);
                vertexSetting.fill(vertices);
                // two triangles (6 vertices) per grid cell
                onVerticesCreated(vertices, (GEO_VRANGE/GEO_ANGLE_STEP) * (GEO_HRANGE/GEO_ANGLE_STEP) * 6);
            }
        }, "pano-render-" + System.currentTimeMillis()).start();
    }

    @Override
    protected int getGLProgram() {
        return GLProgram.getPanoProgram();
    }

    @Override
    protected void transformMatrix() {
        // While no gesture is active, cruise turns the view by atan(0.006 / cam_scale) radians
        // every frame.
        if (this.isCruiseEnabled() && !gestureBegun) {
            this.transByPointF(new PointF(0.006F, 0.0f));
        }

        Matrix.setIdentityM(mModelMatrix, 0);
        Matrix.setLookAtM(mViewMatrix, 0, 0f, 0f, 0f, cam_eye.x, cam_eye.y, cam_eye.z, cam_head.x, cam_head.y, cam_head.z);

        final float near = cam_scale, far = 25f;
        // Near equals cam_scale, so scale 1 gives a vertical half-angle of atan(1/1) = 45 degrees
        // and scale 2 gives about 26.6 degrees.
        Matrix.frustumM(mProjectionMatrix, 0, -ratio, ratio, -1f, 1f, near, far);
        Matrix.multiplyMM(mTempMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mTempMatrix, 0);
    }

    @Override
    protected void executeUniform() {
        mvpUniform.execMatrix4fv(1, false, mMVPMatrix, 0);
        lensFovUniform.exec2fRadians(lens_hfov, lens_vfov);
        lensPPUniform.exec2f(lens_pp);
        lensDUniform.exec2f(lens_d);
    }

    private void initCam() {
        cam_scale   = 1.0f;
        horizontalAngle = GEO_HSTART;
        verticalAngle   = (float) (Math.PI / 4);
        calcCamParams();
    }
    
    @Override
    public void setup() {
        LOG.info("setup");
        initCam();
    }

    @Override
    public boolean onBorder() {
        // True once cam_eye.y has dropped to 0.7 or below.
        return (cam_eye.y <= CAM_YMIN);
    }

    @Override
    public void onDoubleTap(float x, float y) {
      if (callback != null) {
          callback.requestSwitchRenderer(RendererType.SIMPLE);
      }
    }

    @Override
    public void rotateByFloat(float delta) {
    }

    /**
     * getBorderX is 2π and getBorderY is π/2, so a sensor x of 1 becomes an offset of 1/20/6.283 ≈
     * 0.008, about 0.008 radian at scale 1.
     */
    @Override
    public void transBySensorFloat(float x, float y) {
        float borderY = getBorderY();
        float borderX = getBorderX();
        if(borderX == 0)
            borderX = 1;
        if (borderY == 0) {
            borderY = 1;
        }
        this.transByPointF(new PointF(x / 20.0f /borderX, y / 100.0f /borderY));
    }

    @Override
    public void transByPointF(PointF _transPointF) {
        // Taking atan of the offset over the scale turns a screen offset into an angle that
        // shrinks as zoom grows.
        float dh = (float) Math.atan(_transPointF.x / cam_scale);
        float dv = (float) Math.atan(_transPointF.y / cam_scale);

        horizontalAngle -= dh;
        verticalAngle   -= dv;
        // The vertical angle is clamped to [vscale, π/2 - vscale]. At scale 2, vscale ≈ 0.464, so
        // the angle ranges from 0.464 to 1.107. At scale 1 both bounds are π/4, so the angle
        // cannot move. Below scale 1 the lower bound exceeds the upper, and the second clamp wins.
        float vscale = (float) Math.atan(1f / cam_scale);
        if (verticalAngle < vscale)
            verticalAngle = vscale;
        if ((verticalAngle + vscale) > Math.PI/2)
            verticalAngle = (float) (Math.PI / 2 - vscale);

        calcCamParams();
    }

    /**
     * The eye is (sin h, sin v, cos h), which is not normalised, and (z, 0, -x) is perpendicular
     * to it; the negated SphereMath.cross result is used as up. This must run after any angle
     * change, because transformMatrix reads only cam_eye and cam_head.
     */
    private void calcCamParams() {
        cam_eye.x   = (float) Math.sin(horizontalAngle);
        cam_eye.z   = (float) Math.cos(horizontalAngle);
        cam_eye.y   = (float) Math.sin(verticalAngle);

        cam_head    = SphereMath.cross(cam_eye, new SphereMath.Point3F(cam_eye.z, 0, -cam_eye.x));
        cam_head    = cam_head.opposite();
        LOG.info("hAngle: {}, vAngle: {}, cam eye: {}, cam head: {}", horizontalAngle, verticalAngle, cam_eye, cam_head);
    }

    @Override
    public void scaleByFloat(float scale) {
        // Only an upper cap of 9 applies. A value under 1 while not rotating requests the simple
        // renderer.
        cam_scale *= scale;
        cam_scale = Math.min(9, cam_scale);
        if (!rotating && cam_scale < 1f) {
            if (callback != null) {
                callback.requestSwitchRenderer(RendererType.SIMPLE);
            }
        }
    }

    @Override
    public void gestureBegin() {
        super.gestureBegin();
        gestureBegun = true;
    }
    
    @Override
    public void gestureEnd() {
        // Clearing gestureBegun lets the cruise drift resume on the next frame.
        totalAngle = 0;
        rotating = false;
        gestureBegun = false;
    }

    private float getBorderX() {
        return 360 * 180 / (float)GEO_HRANGE * (float)Math.PI / 180;
    }

    private float getBorderY() {
        return 90 * 180 / (float)GEO_VRANGE * (float)Math.PI / 180;
    }
}
