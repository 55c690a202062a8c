/*
 * Runs the replay download path against the S3 server from StandIns, with credentials fetched from
 * the web server, for an owner's device obtained after login. The first test stores a day of video
 * and audio objects under the owner's prefix, then checks that the listing and filter keep only
 * the files in a requested window. It also checks that listing in pages of two matches the full
 * listing, that a half-written file is completed by download, and that one credential serves every
 * call. The second test sets the server's clock behind so handed-out credentials are already
 * expired, and checks that they are fetched again and that a missing object fails. States and byte
 * counts reach the tests through the TransferListener built by listener.
 */
package com.melsatra.mynetvue4.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.amazonaws.services.s3.model.ListObjectsV2Result;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.client.cloudstorage.s3filters.S3ObjectSummaryFilter;
import com.melsatra.client.cloudstorage.s3filters.S3ObjectSummaryFilterFactory;
import com.melsatra.client.cloudstorage.s3impl.NVS3Client;
import com.melsatra.client.cloudstorage.s3impl.NVS3Error;
import com.melsatra.client.cloudstorage.s3impl.NVS3Exception;
import com.melsatra.client.cloudstorage.s3impl.TransferListener;
import com.melsatra.client.cloudstorage.s3impl.TransferState;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController.TaskType;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.stubs.server.WebApiServer;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Cloud replay's S3 path (NVS3Client as CloudStorageReplay makes it, listing as NVS3Listing does it) against the S3
 * stand-in, with the S3 credential from the web stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class CloudStorageTest {
    private static final long MINUTE = 60_000L;

    @Test
    public void replayListsADayInOrderPagesAndResumesADownload() throws Exception {
        StandIns s = StandIns.get();
        NVLocalDeviceNode node = loginAndGetNode("cloud-owner", "AA0109CLD0000001");
        String prefix = "cloud-owner/AA0109CLD0000001/";
        // Midnight UTC at the start of yesterday: whole days since the epoch, minus one, times
        // 86,400,000 ms.
        long day = (System.currentTimeMillis() / 86_400_000L - 1) * 86_400_000L;
        // t0 is 10:00 UTC on that day, so every key below falls inside one day.
        long t0 = day + 10 * 3600_000L;
        put(prefix + (day + 3600_000L) + "_DV.NVT3", 10);    // an hour before the range: left out by start-after
        for (int i = 0; i < 5; i++) {
            // Keys are the owner/serial prefix, a millisecond timestamp and a _DV or _DA suffix;
            // sizes 2000+i and 300+i give each file different bytes.
            put(prefix + (t0 + i * MINUTE) + "_DV.NVT3", 2000 + i);
            put(prefix + (t0 + i * MINUTE + 1000) + "_DA.NVT3", 300 + i);
        }
        put(prefix + (t0 + 2 * MINUTE + 2000) + "_CA.NVT3", 50);  // client audio: not replayed
        put(prefix + (t0 + 3 * MINUTE + 2000) + "_DV.NVT3", 0);   // empty: dropped
        // From t0 + 1:30 to t0 + 4:00, which is 30 s into the file at t0 + 1 min.
        long[] requested = {t0 + MINUTE + 30_000, t0 + 4 * MINUTE};  // starts inside the second file
        List<String> states = new ArrayList<>();
        List<Long> progress = new ArrayList<>();

        // The count is cumulative across the session, so calls are measured as a difference from
        // here.
        int credentialsBefore = credentialRequests();
        NVS3Client client = new NVS3Client(TaskType.CONTINUAL_PLAYBACK, node, listener(states, progress));
        long maxFileTime = client.getFileMaxTime();
        S3ObjectSummaryFilter filter = S3ObjectSummaryFilterFactory.newFilter(client.getS3Client(), TaskType.CONTINUAL_PLAYBACK);
        // getExpectedTime moves the start back by up to maxFileTime, so the file already playing
        // at requested[0] is still listed.
        long from = filter.getExpectedTime(TaskType.CONTINUAL_PLAYBACK, requested[0], maxFileTime);
        ListObjectsV2Result listed = client.listObjects(from, filter.getListLimit(from, requested[1], maxFileTime));
        // The result keeps the file at t0 + 1 min holding the start, stops before the file at t0 +
        // 4 min, and drops the _CA key and the empty file.
        List<S3ObjectSummary> files = filter.process(TaskType.CONTINUAL_PLAYBACK, listed.getObjectSummaries(), requested[0], requested[1]);
        assertEquals(Arrays.asList(
                prefix + (t0 + MINUTE) + "_DV.NVT3", prefix + (t0 + MINUTE + 1000) + "_DA.NVT3",
                prefix + (t0 + 2 * MINUTE) + "_DV.NVT3", prefix + (t0 + 2 * MINUTE + 1000) + "_DA.NVT3",
                prefix + (t0 + 3 * MINUTE) + "_DV.NVT3", prefix + (t0 + 3 * MINUTE + 1000) + "_DA.NVT3"), keys(files));

        // pages of two, each starting after the timestamp of the last key before it
        ListObjectsV2Result page1 = client.listObjects(from, 2);
        // The 13 characters after the prefix are the millisecond timestamp of the second key on
        // page one.
        long last = Long.parseLong(page1.getObjectSummaries().get(1).getKey().substring(prefix.length(), prefix.length() + 13));
        // Asking from that timestamp + 1 continues the listing without repeating the last key
        // seen.
        ListObjectsV2Result page2 = client.listObjects(last + 1, 2);
        assertTrue(page1.isTruncated());
        // Two pages of two make up the first four keys of the full listing, in the same order.
        assertEquals(keys(listed.getObjectSummaries()).subList(0, 4), concat(keys(page1.getObjectSummaries()), keys(page2.getObjectSummaries())));

        // a download cut off halfway goes on from where the file ends
        S3ObjectSummary video = files.get(2);
        byte[] whole = s.s3.getObject(WebApiServer.DOORBELL_BUCKET, video.getKey());
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "replay/" + video.getKey());
        dest.getParentFile().mkdirs();
        // Only the first half of the object's bytes is written, as if a download had stopped
        // halfway.
        Files.write(dest.toPath(), Arrays.copyOf(whole, whole.length / 2));
        assertTrue(client.download(video.getKey(), dest.getPath(), video.getSize()));
        assertArrayEquals(whole, Files.readAllBytes(dest.toPath()));
        // The first progress report is already half the length, so the download resumes after the
        // existing bytes instead of starting from zero.
        assertEquals(Long.valueOf(whole.length / 2), progress.get(0));
        assertEquals(TransferState.COMPLETED.name(), states.get(states.size() - 1));
        // the one credential served every call while it stayed valid
        assertEquals(1, credentialRequests() - credentialsBefore);
    }

    @Test
    public void expiredCredentialIsFetchedAgainAndAMissingFileFails() throws Exception {
        StandIns s = StandIns.get();
        NVLocalDeviceNode node = loginAndGetNode("cloud-owner2", "AA0109CLD0000002");
        List<String> states = new ArrayList<>();
        NVS3Client client = new NVS3Client(TaskType.CONTINUAL_PLAYBACK, node, listener(states, new ArrayList<Long>()));
        // the server's clock is two hours behind: the credential it hands out has expired an hour ago
        s.web.setClockSkewMs(-2 * 3600_000L);
        try {
            int before = credentialRequests();
            client.listObjects(System.currentTimeMillis() - 3600_000L, 10);
            // At least two requests: the first credential arrives expired and another is asked for
            // before the listing.
            assertTrue(credentialRequests() - before >= 2);
            int afterList = credentialRequests();
            try {
                client.download("cloud-owner2/AA0109CLD0000002/1500000000000_DV.NVT3",
                        new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing_DV.NVT3").getPath(), 100);
                fail("a missing object downloaded");
            } catch (NVS3Exception e) {
                // A missing key ends as an NVS3Exception whose message is the name of
                // S3_DOWNLOAD_FAILED.
                assertEquals(NVS3Error.S3_DOWNLOAD_FAILED.name(), e.getMessage());
            }
            assertEquals(TransferState.FAILED.name(), states.get(states.size() - 1));
            // The download fetched a credential of its own after the listing.
            assertTrue(credentialRequests() > afterList);
        } finally {
            // The skew is reset even when an assertion fails, so later calls to the same server
            // see its normal clock.
            s.web.setClockSkewMs(0);
        }
    }

    private static NVLocalDeviceNode loginAndGetNode(String user, String serial) throws Exception {
        // Makes the user the owner of the serial before logging in, and keeps the device id for
        // the live-info lookup.
        long deviceId = Session.ownerOf(user, serial);
        NVApplication app = Session.logIn(user);
        DeviceManager devices = ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, app);
        // The device node carries what NVS3Client needs to build its client for this device.
        return devices.getDeviceLiveInfo(StandIns.get().webUrl(), deviceId).deviceNode;
    }

    private static void put(String key, int size) throws Exception {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // The bytes depend on index and key length, so content differs between keys; size 0
            // stores an empty object.
            bytes[i] = (byte) (i * 31 + key.length());
        }
        StandIns.get().s3.putObject(WebApiServer.DOORBELL_BUCKET, key, bytes);
    }

    /**
     * Records state names, with errors prefixed "ERROR ", and each progress byte count, in the
     * order the client reports them.
     */
    private static TransferListener listener(final List<String> states, final List<Long> progress) {
        return new TransferListener() {
            @Override
            public void onStateChanged(String key, TransferState state) {
                states.add(state.name());
            }

            @Override
            public void onProgressChanged(String key, long bytesCurrent, long bytesTotal) {
                progress.add(bytesCurrent);
            }

            @Override
            public void onError(String key, Exception ex) {
                states.add("ERROR " + ex);
            }
        };
    }

    private static int credentialRequests() {
        int n = 0;
        for (String r : StandIns.get().web.requests()) {
            // Counts only requests for the v2 S3 credential path in the web server's log of every
            // request so far.
            n += r.startsWith("GET /v1/aws/s3/credential/v2") ? 1 : 0;
        }
        return n;
    }

    private static List<String> keys(List<S3ObjectSummary> list) {
        List<String> out = new ArrayList<>();
        for (S3ObjectSummary o : list) {
            out.add(o.getKey());
        }
        return out;
    }

    private static List<String> concat(List<String> a, List<String> b) {
        List<String> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }
}
