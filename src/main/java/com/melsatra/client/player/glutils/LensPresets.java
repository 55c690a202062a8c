/*
 * Supplies fisheye lens parameters for the panorama shader: a horizontal and vertical field of
 * view in degrees, a principal point and a pair of distortion factors. Presets come either from a
 * table of fixed camera id strings or from a device type. Any id not in the table falls back to
 * 180 degrees, point (0.5, 0.5) and factors (1, 1). The fixVideoParam methods apply the same point
 * and factor fallbacks in place to a camera's video parameter object, replacing zero or negative
 * values.
 */
package com.melsatra.client.player.glutils;

import android.graphics.PointF;

import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamVideo;
import com.renviza.android.client.utils.StringUtils;

/**
 * 鱼眼镜头参数集合
 */
public class LensPresets {
    /**
     * These fallbacks are shared by the preset constructor and both fixVideoParam methods.
     */
    private static final float DEFAULT_FOV = 180;
    private static final float DEFAULT_PPX = 0.5f;
    private static final float DEFAULT_PPY = 0.5f;
    private static final float DEFAULT_DX  = 1.0f;
    private static final float DEFAULT_DY  = 1.0f;

    public enum DeviceType {
        FISHEYE_RENVIZA_E,
        FISHEYE_IFA,
        FISHEYE_IPCAM,
        FISHEYE_FQ,
        FISHEYE_HYL
    }

    /**
     * 鱼类镜头相关参数
     */
    public static class LensPreset {
        public float    lens_hfov;  // horizontal fov
        public float    lens_vfov;  // vertical fov
        public PointF   lens_pp;    // position of perspective
        public PointF   lens_d;     // decentering distortion params

        /**
         * Zero or negative point and distortion values fall back to the defaults, but a field of
         * view is replaced only when it is exactly 0. For example, (0, 200, -1, 0.4, 0, 2) becomes
         * hfov 180, vfov 200, point (0.5, 0.4) and factors (1, 2).
         */
        public LensPreset(float hfov, float vfov, float ppx, float ppy, float dx, float dy) {
            if (dx <= 0) {
                dx = DEFAULT_DX;
            }
            if (dy <= 0) {
                dy = DEFAULT_DY;
            }
            if (ppx <= 0) {
                ppx = DEFAULT_PPX;
            }
            if (ppy <= 0) {
                ppy = DEFAULT_PPY;
            }
            if (vfov == 0) {
                vfov = DEFAULT_FOV;
            }
            if (hfov == 0) {
                hfov = DEFAULT_FOV;
            }

            lens_hfov = hfov;
            lens_vfov = vfov;
            lens_pp = new PointF(ppx, ppy);
            lens_d  = new PointF(dx, dy);
        }

        /**
         * Fixes both fields of view at 180 degrees.
         */
        public LensPreset(float ppx, float ppy, float dx, float dy) {
            this(DEFAULT_FOV, DEFAULT_FOV, ppx, ppy, dx, dy);
        }

        @Override
        public String toString() {
            return "LensPreset{" +
                    "lens_hfov=" + lens_hfov +
                    ", lens_vfov=" + lens_vfov +
                    ", lens_pp=" + lens_pp +
                    ", lens_d=" + lens_d +
                    '}';
        }
    }


    /**
     * Ids are matched by exact string equality and return a calibrated preset. Any other id, or
     * one rejected by the null-or-empty check, gets the default preset. Each call builds a new
     * object.
     */
    public static LensPreset getLensById(final String camId) {
        if (!StringUtils.isNullOrEmpty(camId)) {
            if (camId.equals("2714465160100001")) {
                return new LensPreset(180, 180, 0.4833f, 0.4889f, 0.7222f, 0.9630f);
            } else if (camId.equals("2714465160100002")) {
                return new LensPreset(180, 180, 0.5440f, 0.5241f, 0.7194f, 0.9593f);
            } else if (camId.equals("2614465150100001")) {
                return new LensPreset(180, 180, 0.5102f, 0.5012f, 0.7185f, 0.9580f);
            } else if (camId.equals("2214463550100005")) {
                return new LensPreset(180, 180, 0.5148f, 0.5321f, 0.7056f, 0.9407f);
            } else if (camId.equals("2414465250100003")) {
                return new LensPreset(180, 180, 0.4903f, 0.4981f, 0.7167f, 0.9556f);
            } else if (camId.equals("2414465250100004")) {
                return new LensPreset(180, 180, 0.5278f, 0.4944f, 0.7250f, 0.9667f);
            } else if (camId.equals("2614465150100002")) {
                return new LensPreset(180, 180, 0.4986f, 0.5130f, 0.7167f, 0.9556f);
            } else if (camId.equals("2214463550100001")) {
                return new LensPreset(180, 180, 0.5109f, 0.4938f, 0.7188f, 0.9583f);
            } else if (camId.equals("2214463550100002")) {
                return new LensPreset(180, 180, 0.5021f, 0.4972f, 0.6375f, 0.8500f);
            }
        }

        return new LensPreset(180, 180, DEFAULT_PPX, DEFAULT_PPY, DEFAULT_DX, DEFAULT_DY);
    }

    /**
     * Switching on a null deviceType throws NullPointerException. All five enum constants have
     * their own case, so the default branch is reached by none of them.
     */
    public static LensPreset getLensFromPreset(DeviceType deviceType) {
        switch (deviceType) {
            case FISHEYE_RENVIZA_E:
                return new LensPreset(180, 180, 0.502f, 0.485f, 0.563f, 0.75f);
            case FISHEYE_IFA:
                return new LensPreset(185, 185, 0.5292f, 0.4833f, 0.638f, 0.8506f);
            case FISHEYE_HYL:
                return new LensPreset(180, 180, 0.5109f, 0.4938f, 0.7188f, 0.9583f);
            case FISHEYE_FQ:
                return new LensPreset(180, 180, 0.5021f, 0.4972f, 0.6375f, 0.8500f);
            case FISHEYE_IPCAM:
                return new LensPreset(180, 180, 0.5f, 0.5f, 1.0f, 1.500f);
            default:
                return new LensPreset(180, 180, DEFAULT_PPX, DEFAULT_PPY, DEFAULT_DX, DEFAULT_DY);
        }
    }

    /**
     * Fills the non-positive dx, dy, ppx and ppy of the second object from the first. The first
     * object is normalised to the defaults beforehand and is changed in place; when it is null,
     * the second object is normalised directly instead. For example, a target dx of -1 with a
     * reference dx of 0 sets the reference to 1.0 and then copies 1.0 into the target.
     */
    public static void fixVideoParam(NVCameraChannelParamVideo defaultVideoParam, NVCameraChannelParamVideo nvCameraChannelParamVideo) {
        if (nvCameraChannelParamVideo == null) {
            return;
        }
        if (defaultVideoParam == null) {
            fixVideoParamByDefault(nvCameraChannelParamVideo);
            return;
        } else {
            fixVideoParamByDefault(defaultVideoParam);
        }
        // By this point every reference field is positive, so each copied value leaves the target
        // positive.
        if (nvCameraChannelParamVideo.dx <= 0) {
            nvCameraChannelParamVideo.dx = defaultVideoParam.dx;
        }
        if (nvCameraChannelParamVideo.dy <= 0) {
            nvCameraChannelParamVideo.dy = defaultVideoParam.dy;
        }
        if (nvCameraChannelParamVideo.ppx <= 0) {
            nvCameraChannelParamVideo.ppx = defaultVideoParam.ppx;
        }
        if (nvCameraChannelParamVideo.ppy <= 0) {
            nvCameraChannelParamVideo.ppy = defaultVideoParam.ppy;
        }
    }

    /**
     * Only dx, dy, ppx and ppy are touched, and each non-positive one takes its constant.
     */
    public static void fixVideoParamByDefault(NVCameraChannelParamVideo video) {
        if (video == null) {
            return;
        }
        if (video.dx <= 0) {
            video.dx = DEFAULT_DX;
        }
        if (video.dy <= 0) {
            video.dy = DEFAULT_DY;
        }
        if (video.ppx <= 0) {
            video.ppx = DEFAULT_PPX;
        }
        if (video.ppy <= 0) {
            video.ppy = DEFAULT_PPY;
        }
    }

}
