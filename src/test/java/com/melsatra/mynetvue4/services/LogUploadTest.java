/*
 * Presses the upload button on PosternActivity and judges each outcome by the latest toast text.
 * On the success path it writes a log file under the name the app looks for, then takes the last
 * POST /v1/client/logs request recorded by StandIns' web. From that request's userID, date and
 * fileName it rebuilds the S3 key and checks that the zip stored there holds the log. The second
 * test writes no log file and expects the failure toast instead.
 */
package com.melsatra.mynetvue4.services;

import static com.melsatra.mynetvue4.Session.binding;
import static com.melsatra.mynetvue4.Session.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.common.log.LogUploadUtils;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.databinding.PosternActivityBinding;
import com.melsatra.mynetvue4.ui.tests.PosternActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Uploading the app's logs: the log zip goes to S3 and its record to POST /v1/client/logs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class LogUploadTest {
    /**
     * Bucket the upload is read back from; getObject gives null when no object sits at the key,
     * which the check below catches.
     */
    private static final String LOG_BUCKET = "nvs-clientapp-logs";

    @Test
    public void uploadButtonSendsTheLogZipToS3AndReportsIt() throws Exception {
        StandIns s = StandIns.get();
        Session.newUser("tsvc_logs");
        Session.logIn("tsvc_logs");
        // the day's log file as the app's logback file appender names it (under Robolectric logback is not configured:
        // the first logger is made in NVApplication's static initializer, before the app's context exists)
        File log = new File(NVAppConfig.LOG_ROOT, "nv" + LogUploadUtils.getCurrentDateString() + ".log");
        // Only the file's existence and its name are checked later, so one arbitrary line of
        // content is enough.
        Files.write(log.toPath(), "2024-01-01 10:00:00.000 [main] INFO  Home - devices: 1\n".getBytes(StandardCharsets.UTF_8));

        Activity postern = Robolectric.buildActivity(PosternActivity.class).setup().get();
        PosternActivityBinding binding = binding(postern);
        binding.uploadLog.performClick();
        // until polls until the latest toast equals this exact text, so the spelling must match
        // the app's string character for character.
        until("upload reported", () -> "suess".equals(ShadowToast.getTextOfLatestToast()));

        String request = null;
        // The loop keeps the last matching request, so a log POST from an earlier test in the same
        // JVM is passed over.
        for (String r : s.web.requests()) {
            if (r.startsWith("POST /v1/client/logs ")) {
                request = r;
            }
        }
        assertNotNull("POST /v1/client/logs", request);
        // A recorded request reads as method, path, a space, then the JSON body, so cutting the
        // prefix leaves the body.
        JSONObject info = new JSONObject(request.substring("POST /v1/client/logs ".length()));
        assertEquals(s.web.userId("tsvc_logs"), info.getLong("userID"));
        // The key is userID, the app's resource root name, the date, "android" and the file name
        // joined by slashes; userID 42 gives "42/<root>/<date>/android/<fileName>".
        String key = info.getLong("userID") + "/" + NVAppConfig.APP_RES_ROOT_NAME + "/" + info.getString("date")
                + "/android/" + info.getString("fileName");
        byte[] zip = s.s3.getObject(LOG_BUCKET, key);
        assertNotNull("log zip in S3 at " + key, zip);
        // Entry names are cut to their last path element, so a log stored under a folder in the
        // zip still matches the bare file name.
        assertTrue(entries(zip).toString(), entries(zip).contains(log.getName()));
    }

    /** No log written yet: there is nothing to send, and the screen hears that the upload failed. */
    @Test
    public void uploadWithNoLogIsReportedAsFailed() throws Exception {
        Session.newUser("tsvc_nologs");
        Session.logIn("tsvc_nologs");
        Activity postern = Robolectric.buildActivity(PosternActivity.class).setup().get();
        PosternActivityBinding binding = binding(postern);
        binding.uploadLog.performClick();
        until("upload reported", () -> "upload fail!".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<String> entries(byte[] zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                // new File(name).getName() drops any directory part, turning "logs/x.log" into
                // "x.log".
                names.add(new File(e.getName()).getName());
            }
        }
        return names;
    }
}
