/*
 * Records uncaught exceptions in a file and then passes them on. init installs the single instance
 * as the default handler and remembers whichever handler was installed before. On a crash,
 * uncaughtException writes the app version, device and OS details, thread name and stack trace to
 * a dated crash file. It then calls the earlier handler. Any failure while saving is logged and
 * swallowed, so the earlier handler still gets the original exception.
 */
package com.melsatra.mynetvue4.service.error;

import android.content.Context;
import android.os.Build;

import com.google.common.base.Throwables;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.mynetvue4.common.log.LogUploadUtils;
import com.melsatra.mynetvue4.utils.NVUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes an uncaught exception to LOG_ROOT/&lt;yyyyMMdd&gt;/crash_&lt;time&gt;.log (the folder that
 * LogUploadUtils uploads as the crash log), then hands it on to the handler installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final Logger LOG = LoggerFactory.getLogger(CrashHandler.class.getSimpleName());

    /**
     * One eager instance shared by every caller of getInstance.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    /**
     * Used only for the version name; if init was never called it is null and the app line is left
     * blank.
     */
    private Context mContext;
    /**
     * The handler that was installed before this one; it receives each exception after the crash
     * file is written.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Installs this handler once; later calls only update the context.
     */
    public synchronized void init(Context context) {
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check a second init would store this handler as its own predecessor, and
        // uncaughtException would then call itself without end.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashInfo(thread, ex);
        } catch (Throwable t) {
            // the crash report must never hide the original exception
            LOG.error("saving crash info failed: {}", t.getMessage());
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws IOException {
        // The trace is built once and used for both the log line and the file.
        String trace = Throwables.getStackTraceAsString(ex);
        LOG.error("uncaught exception in thread {}: {}", thread.getName(), trace);
        // With no log root, the crash goes only to the logger.
        if (NVAppConfig.LOG_ROOT == null) {
            return;
        }

        File dir = new File(NVAppConfig.LOG_ROOT, LogUploadUtils.getCurrentDateString());
        // If the dated folder can neither be found nor created, no file is written and the method
        // returns quietly.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "crash_" + LogUploadUtils.getCurrentTimeString() + ".log");
        // UTF-8 is set explicitly, so the file's encoding does not depend on the platform default.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), Charset.forName("UTF-8"));
        try {
            writer.write("app: " + (mContext == null ? "" : NVUtils.getAppVersionName(mContext)) + "\n");
            // The line has the form "os: manufacturer;model;release;sdk", e.g. "os:
            // maker;model;9;28".
            writer.write("os: " + Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE
                    + ";" + Build.VERSION.SDK_INT + "\n");
            writer.write("thread: " + thread.getName() + "\n");
            writer.write(trace);
        } finally {
            // Closed in finally so the file handle is released even when a write throws; the
            // IOException then reaches the catch in uncaughtException.
            writer.close();
        }
    }
}
