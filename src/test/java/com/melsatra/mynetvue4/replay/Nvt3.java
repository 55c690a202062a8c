package com.melsatra.mynetvue4.replay;

import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.media.mux.NVMediaConverter;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.stubs.server.WebApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

/**
 * NVT3 objects for the S3 stand-in, written frame by frame with the app's own NVT writer (NVMediaConverter.writeFrame of
 * encoded NVCameraMediaFrames) from the stand-in camera's H.264 (10 fps) and AAC (16 kHz) media.
 */
final class Nvt3 {
    private Nvt3() {
    }

    /** Puts a video slice (prefix + start + "_DV.NVT3") and an audio slice ("_DA.NVT3", 1 ms later) of one pass of the media. */
    static void putSlices(String prefix, long start) throws Exception {
        put(prefix + start + "_DV.NVT3", NVTMediaType.H264, "video", start, 100);
        put(prefix + (start + 1) + "_DA.NVT3", NVTMediaType.AAC, "audio", start, 64);
    }

    private static void put(String key, NVTMediaType type, String track, long start, long step) throws Exception {
        File file = write(type, track, start, step);
        StandIns.get().s3.putObject(WebApiServer.DOORBELL_BUCKET, key, Files.readAllBytes(file.toPath()));
        file.delete();
    }

    /** One pass of a track of the media as a local NVT3 file, frames step ms apart from start. */
    static File write(NVTMediaType type, String track, long start, long step) throws Exception {
        Class<?> media = Class.forName("com.melsatra.stubs.camera.StandInMedia");
        Method get = media.getDeclaredMethod("get");
        get.setAccessible(true);
        Field list = media.getDeclaredField(track);
        list.setAccessible(true);
        File file = File.createTempFile("slice", ".nvt3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            long pts = start;
            for (Object f : (List<?>) list.get(get.invoke(null))) {
                NVCameraMediaFrame frame = new NVCameraMediaFrame(type, field(f, "key"), pts & 0xffffffffL, field(f, "data"));
                NVMediaConverter.writeFrame(frame.encode(), out);
                pts += step;
            }
        }
        return file;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
