/*
 * Implements HistoryManager using an NVRestClient for event queries and deletes, and an
 * AmazonClientManager for fetching stored files. Query methods validate their string or ID
 * arguments and forward to the matching REST call. The download path fetches zipped media into
 * cachePath and unzips it, then passes the device video, device audio and optional client audio
 * files to nvt2mp4. nvt2mp4 rewrites each length-prefixed frame file through file2Frame into raw
 * video, AAC or PCM, mixes the two audio tracks when both exist, and muxes the result into an MP4
 * named by time. Downloaded and temporary files are deleted along the way, leaving the MP4 in
 * cachePath.
 */
package com.melsatra.client.api;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.media.NVAudioCodec;
import com.melsatra.client.media.mux.NVAudioMixer;
import com.melsatra.client.media.mux.NVMediaConverter;
import com.melsatra.client.media.mux.NVMediaRecord;
import com.melsatra.client.media.mux.NVMediaRecordResult;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.webapi.NVRestClient;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.common.NVDeviceEventTypeV2;
import com.renviza.android.client.util.common.NetviewType;
import com.renviza.android.client.utils.CompressionUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeleteDeviceAllEventsInfo;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDoorbellEvent;
import com.renviza.android.common.localweb.pojo.request.NVLocalWebDeleteDeviceAllEventsRequest;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetAlarmsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetCloudServiceInfoResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceAlarmEventsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceAllEventResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceVideoEventsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDoorbellEventsResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetFullRecordServiceInfoResponse;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.melsatra.client.utils.ArgumentUtils.checkIDNotZero;
import static com.melsatra.client.utils.ArgumentUtils.checkObjNotNull;
import static com.melsatra.client.utils.ArgumentUtils.checkStringNotEmpty;
import static com.melsatra.client.utils.ArgumentUtils.checkTimePeriod;
import static com.melsatra.client.utils.FileUtils.createParentDir;
import static com.melsatra.client.utils.FileUtils.deleteEmptySubFolder;
import static com.melsatra.client.utils.FileUtils.deleteFolder;
import static com.melsatra.client.utils.FileUtils.isFileExist;

class HistoryManagerImpl implements HistoryManager {
    private static final Logger LOG = LoggerFactory.getLogger(HistoryManagerImpl.class.getSimpleName());

    /**
     * Both clients are set once in the constructor, which rejects null, so the methods below use
     * them without further checks.
     */
    private NVRestClient mRestClient = null;
    private AmazonClientManager mAmazonClientManager = null;

    public HistoryManagerImpl(NVRestClient restClient, AmazonClientManager amazonClientManager) {
        if (restClient == null) {
            throw new IllegalArgumentException("NVRestClient is null");
        }
        if (amazonClientManager == null) {
            throw new IllegalArgumentException("AmazonClientManager is null");
        }
        mRestClient = restClient;
        mAmazonClientManager = amazonClientManager;
    }

    @Override
    public NVLocalWebGetDeviceAllEventResponse getAllEvents(String endpoint, String serialNumber,
                                                            int groups, String lastKey, int version,
                                                            long startTime ,long endTime) throws NVAPIException {
        // Only endpoint and serialNumber are validated. groups, lastKey and the time window reach
        // the REST client unchanged, with version moved to the first argument.
        checkStringNotEmpty(endpoint, "endPoint");
        checkStringNotEmpty(serialNumber, "serialNumber");
        return mRestClient.getAllEventsV2(version, endpoint, serialNumber, groups, lastKey, startTime, endTime);
    }

    @Override
    public NVLocalWebGetAlarmsResponse getAlarmList(final String endpoint, final String serialNumber,
                                                    long startTime, long endTime, int bulkSize, String lastKey) throws NVAPIException {

        checkStringNotEmpty(endpoint, "endPoint");
        checkStringNotEmpty(serialNumber, "serialNumber");
        // Only a reversed window is rejected: start 2000 with end 1000 throws, while start 1000
        // with end 1000 passes.
        if (endTime < startTime) {
            throw new IllegalArgumentException("endTime must be greater than startTime");
        }

        return mRestClient.getAlarmList(endpoint, serialNumber, startTime, endTime, bulkSize, lastKey);
    }

    @Override
    public NVLocalWebGetDeviceAlarmEventsResponse getAlarmEventDetail(final String endpoint,
                                                                      final String serialNumber,
                                                                      final String alarmID, String shareAccount, int maxPicSize)
            throws NVAPIException {
        checkStringNotEmpty(endpoint, "endPoint");
        checkStringNotEmpty(serialNumber, "serialNumber");
        checkStringNotEmpty(alarmID, "alarmID");
        return mRestClient.getAlarmEvents(endpoint, serialNumber, alarmID, shareAccount, maxPicSize);
    }

    @Override
    public NVLocalWebGetDeviceAlarmEventsResponse getAlarmEventDetailV2(final String endpoint,
                                                                      final String serialNumber,
                                                                      final String alarmID, String shareAccount, int maxPicSize)
            throws NVAPIException {
        checkStringNotEmpty(endpoint, "endPoint");
        checkStringNotEmpty(serialNumber, "serialNumber");
        checkStringNotEmpty(alarmID, "alarmID");
        return mRestClient.getAlarmEventsV2(endpoint, serialNumber, alarmID, shareAccount, maxPicSize);
    }

    @Override
    public NVLocalWebGetDeviceAlarmEventsResponse getOldAlarmEventDetail(String endpoint, String serialNumber,
                                                                         long startTime, long endTime, int maxCount,
                                                                         String lastKey) throws NVAPIException {
        // endpoint is not checked here. The window goes through checkTimePeriod instead of the
        // inline comparison used by getAlarmList.
        checkStringNotEmpty(serialNumber, "serialNumber");
        checkTimePeriod(startTime, endTime);
        // The REST call takes the time window before the serial number, unlike this method's own
        // parameter order.
        return mRestClient.getOldDeviceEvents(endpoint, startTime, endTime, serialNumber, maxCount, lastKey);
    }

    @Deprecated
    @Override
    public NVServiceInfo getServiceInfo(NVLocalDeviceNode node) throws NVAPIException {
        checkObjNotNull(node, "device node");
        // Asks for one event (count 1, no lastKey) only to read the serviceInfo carried on the
        // response.
        return getDoorBellEvents(node.webEndpoint, node.deviceID, 1, null).serviceInfo;
    }

    @Override
    public NVLocalWebGetDoorbellEventsResponse
    getDoorBellEvents(String endpoint, long deviceID, int count, String lastKey) throws NVAPIException {
        checkStringNotEmpty(endpoint, "endPoint");
        return mRestClient.getDoorBellEvents(endpoint, deviceID, count, lastKey);
    }

    @Override
    public String downloadDoorBellEvent(final NVLocalDoorbellEvent item, String cachePath) throws IOException {
        checkObjNotNull(item, "doorbell event");
        checkStringNotEmpty(cachePath, "storedDirectory");
        checkStringNotEmpty(item.videoFileKey, "item.videoFileKey");

        // The name joins cachePath and alertTime directly. For example, "/cache/" and 1600 give
        // "/cache/1600.mp4", so cachePath must end with a separator.
        String finalMp4 = cachePath + item.alertTime + ".mp4";
        // An MP4 already present for the same alert time is returned as is, so repeated calls skip
        // the download.
        if (isFileExist(finalMp4)) {
            return finalMp4;
        }
        createParentDir(finalMp4);

        // download video
        File directory = createParentDir(getZipFilePath(cachePath, item.videoFileKey));
        Map<String, File> videoFile = downloadZipFile(true, item, directory);

        //download audio
        directory = createParentDir(getZipFilePath(cachePath, item.audioFileKey));
        Map<String, File> audioFile = downloadZipFile(false, item, directory);

        //call nvt2mp4
        nvt2mp4(videoFile.get(TYPE_VIDEO_DEVICE).getPath(),
                audioFile.get(TYPE_AUDIO_DEVICE).getPath(),
                audioFile.get(TYPE_AUDIO_CLIENT).getPath(),
                finalMp4, cachePath);
        // Removes the folders left empty after nvt2mp4 deletes the unzipped inputs.
        deleteEmptySubFolder(cachePath);
        return finalMp4;
    }

    @Override
    public String downloadDoorBellEventV2(final NVLocalDoorbellEvent item, String cachePath) throws IOException {
        return downloadDoorBellEvent(item, cachePath);
    }

    @Override
    public String downloadDoorbellEventV3(String bucket, List<String> videoFileKeys, List<String> audioFileKeys,
                                          List<String> clientAudioFileKeys, String cachePath, long timestamp) throws IOException {
        checkStringNotEmpty(cachePath, "storedDirectory");
        // A key list may be null, or some downloads may fail. In either case downloadFiles returns
        // fewer files than keys.
        List<File> videoFiles = downloadFiles(bucket, videoFileKeys, cachePath);
        List<File> audioFiles = downloadFiles(bucket, audioFileKeys, cachePath);
        List<File> clientAudioFiles = downloadFiles(bucket, clientAudioFileKeys, cachePath);

        String finalMp4 = cachePath + timestamp + ".mp4";
        // Only the first file of each kind is used, and a kind with no file becomes a null path
        // for nvt2mp4.
        String videoPath = videoFiles.size() > 0 ? videoFiles.get(0).getPath() : null;
        String audioPath = audioFiles.size() > 0 ? audioFiles.get(0).getPath() : null;
        String clientAudioPath = clientAudioFiles.size() > 0 ? clientAudioFiles.get(0).getPath() : null;

        nvt2mp4(videoPath, audioPath, clientAudioPath, finalMp4, cachePath);
        deleteEmptySubFolder(cachePath);
        return finalMp4;
    }

    /**
     * Downloads and unzips each key into cachePath + key and collects one extracted file per key.
     * An IOException for one key is printed and that key is skipped, so the list may be shorter
     * than filePartList and is empty when the list is null.
     */
    private List<File> downloadFiles(String bucket, List<String> filePartList, String cachePath) {
        List<File> files = new ArrayList<>();
        if (filePartList != null) {
            for (String filePart : filePartList) {
                String filePath = getZipFilePath(cachePath, filePart);
                try {
                    File file = downloadZipFileV3(bucket, filePart, createParentDir(filePath));
                    if (file != null) {
                        files.add(file);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return files;
    }

    /**
     * Gives the local path for a downloaded key: the key is appended to cachePath with no
     * separator added. Being protected, it can be overridden to change where downloads land.
     */
    protected String getZipFilePath(String cachePath, String videoFileKey) {
        return cachePath + videoFileKey;
    }

    private String nvt2mp4(String videoPath, String audioPath, String clientPath,
                                              String mp4Path, String tempDir) {
        // Presence of device and client audio selects the path below: mix both to AAC, copy device
        // AAC as is, or produce video with no audio.
        boolean isDevice = isFileExist(audioPath);
        boolean isClient = isFileExist(clientPath);

        NVAudioMixer mixer = new NVAudioMixer();
        NVAudioCodec aace = new NVAudioCodec();
        // The AAC decoder is initialised once here and finished after cleanup. file2Frame uses it
        // only when decoding audio to PCM.
        aace.aacDecInit();

        LOG.debug("tempdir: {}, v: {}, a: {}, cli-a: {}, mp4: {}",
                tempDir, videoPath, audioPath, clientPath, mp4Path);

        String videoTemp, aacMix, pcmVDevice, pcmVClient = null;

        File tempDirFile = new File(tempDir);
        if (!tempDirFile.exists()) {
            tempDirFile.mkdir();
        }

        // Temporary names are built from the current milliseconds inside tempDir. Distinct
        // suffixes and the "c_" prefix keep names taken in the same millisecond from colliding.
        videoTemp = System.currentTimeMillis() + ".264";
        videoTemp = tempDir + videoTemp;

        aacMix = System.currentTimeMillis() + "mix.aac";
        aacMix = tempDir + aacMix;

        NVMediaRecord aRecord = new NVMediaRecord();

        // goodRecord supplies the audio timing copied into the video result. It stays an empty
        // record when there is no device audio.
        NVMediaRecord goodRecord = new NVMediaRecord();

        NVMediaRecord clientRecord;
        if (isDevice && isClient) {
            //both device and client audio, mix to aac
            String name1 = System.currentTimeMillis() + ".pcm";
            pcmVDevice = tempDir + name1;

            String name2 = "c_" + System.currentTimeMillis() + ".pcm";
            pcmVClient = tempDir + name2;

            // Both audio tracks are decoded to PCM so the mixer can combine them.
            clientRecord = file2Frame(aace, clientPath, pcmVClient, true);
            aRecord = file2Frame(aace, audioPath, pcmVDevice, true);

            // The client's offset from the device audio is the difference of start PTS divided by
            // 1000. For example, a client start of 5000000 and a device start of 4000000 give an
            // offset of 1000.
            long getPts = clientRecord.getRecordResult().audioStartPTS - aRecord.getRecordResult().audioStartPTS;
            getPts = getPts / 1000;

            LOG.info("PTS cloud pts: {}", getPts);

            // Device audio timing is kept for the muxed track, and the mixer's return value
            // replaces aacMix as the audio path handed to the converter.
            goodRecord = aRecord;
            aacMix = mixer.mixPCMtoAAc(pcmVDevice, pcmVClient, getPts, aacMix);
        } else {
            //device audio only, or none
            if (isDevice) {
                // With device audio alone, isAAC is false, so the frames are written undecoded
                // straight into aacMix.
                aRecord = file2Frame(aace, audioPath, aacMix, false);
                goodRecord = aRecord;
            }
            // No device PCM file is created in this branch.
            pcmVDevice = null;
        }

        //video
        NVMediaRecord tempRecord = file2Frame(aace, videoPath, videoTemp, false);
        NVMediaRecordResult ramRecord = tempRecord.getRecordResult();
        NVMediaRecordResult aInfo = goodRecord.getRecordResult();

        // Audio start, stop and frame count are copied in so the converter sees both tracks in one
        // result.
        if (aInfo != null) {
            ramRecord.audioStopPTS = aInfo.audioStopPTS;
            ramRecord.audioFrames = aInfo.audioFrames;
            ramRecord.audioStartPTS = aInfo.audioStartPTS;
            LOG.debug("audio: {}, {}, {}", aInfo.audioStartPTS, aInfo.audioStopPTS, aInfo.audioFrames);
        }
        // Cleanup runs only after muxing, removing the temporaries and the downloaded video and
        // device audio inputs.
        NVMediaConverter.nvt2mp4(ramRecord, aacMix, videoTemp, mp4Path);
        deleteFolder(videoTemp, true);
        deleteFolder(audioPath, true);
        deleteFolder(videoPath, true);
        deleteFolder(aacMix, true);
        deleteFolder(pcmVClient, true);
        deleteFolder(pcmVDevice, true);

        aace.aacDecFinish();

        File mp4File = new File(mp4Path);
        if (!mp4File.exists()) {
            return mp4Path;
        }
        return mp4Path;
    }

    // frames are stored as a 4-byte little-endian length followed by the frame data
    private NVMediaRecord file2Frame(NVAudioCodec decode, String inPath, String out, boolean isAAC) {
        // An empty record is returned when the output cannot be opened, and no frames are counted
        // when the input does not exist.
        NVMediaRecord tempRecord = new NVMediaRecord();

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fos == null) {
            return tempRecord;
        }
        byte[] buffer = new byte[4];

        if (isFileExist(inPath)) {
            try (FileInputStream stream = new FileInputStream(inPath)) {
                // The loop alternates on buffer size. A 4-byte buffer reads a length header and is
                // then resized to that length. Any other size reads one frame, after which the
                // buffer goes back to 4 bytes.
                while (stream.read(buffer) != -1) {
                    if (buffer.length == 4) {
                        // A length above Integer.MAX_VALUE or beyond the bytes left in the file
                        // throws. The catch below prints that exception, and the frames already
                        // written are kept.
                        long max = NetviewType.byte2uintLittle(buffer, 0);
                        long remaining = stream.getChannel().size() - stream.getChannel().position();
                        if (max < 0 || max > Integer.MAX_VALUE || max > remaining) {
                            stream.close();
                            throw new IOException("invalid frame length: " + max);
                        }
                        buffer = new byte[new Long(max).intValue()];
                    } else {
                        NVCameraMediaFrame frame = new NVCameraMediaFrame(buffer);
                        frame.decode();
                        if (frame.isAudioFrame()) {
                            if (isAAC) {
                                // The first audio frame's PTS becomes the start, with zero treated
                                // as unset. Each later frame moves the stop PTS forward.
                                if (tempRecord.getRecordResult().audioStartPTS == 0) {
                                    tempRecord.getRecordResult().audioStartPTS = frame.getPTS();
                                }

                                tempRecord.getRecordResult().audioStopPTS = frame.getPTS();
                                NVAudioCodec.AACDecodeResult result = new NVAudioCodec.AACDecodeResult();
                                // In AAC mode each frame is decoded and the decoded bytes are
                                // written, which produces PCM for the mixer. Otherwise the payload
                                // is copied unchanged.
                                decode.aacDecOneFrame(frame.getMediaData(), result);
                                fos.write(result.data);
                            } else {
                                fos.write(frame.getMediaData());
                            }
                        } else {
                            fos.write(frame.getMediaData());
                        }
                        // Every frame, audio or video, is counted into the record.
                        tempRecord.countFrame(frame);
                        buffer = new byte[4];
                    }
                }
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (fos != null) {
            try {
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tempRecord;
    }

    @Override
    public boolean downloadImage(final String bucket, final String key,
                                 final String cachePath) {
        // Returns the result of downloadAwsFile for saving key from bucket at cachePath.
        checkStringNotEmpty(bucket, "bucket");
        checkStringNotEmpty(key, "key");
        checkStringNotEmpty(cachePath, "storedDirectory");
        return mAmazonClientManager.downloadAwsFile(bucket, key, new File(cachePath));
    }

    @Override
    public void deleteEvent(String endPoint, String snCode, String eventId, long alertTime, NVDeviceEventTypeV2 eventType)
            throws NVAPIException {
        checkStringNotEmpty(endPoint, "endPoint");
        checkStringNotEmpty(snCode, "serialNumber");

        // rollBack converts the event type before it goes into the request. The single event is
        // then sent as a one-element list through the same deleteDeviceEventsV2 call that
        // deleteEvents uses.
        NVLocalDeleteDeviceAllEventsInfo info = new NVLocalDeleteDeviceAllEventsInfo(NVDeviceEventTypeV2.rollBack(eventType),
                        alertTime, eventId);
        List<NVLocalDeleteDeviceAllEventsInfo> list = new ArrayList<>();
        list.add(info);
        NVLocalWebDeleteDeviceAllEventsRequest request = new NVLocalWebDeleteDeviceAllEventsRequest(list);
        mRestClient.deleteDeviceEventsV2(endPoint, request, snCode);
    }

    /**
     * @deprecated use {@link #deleteEvent(String, String, String, long, NVDeviceEventTypeV2)}
     */
    @Deprecated
    @Override
    public void deleteEvents(final String endPoint, final String snCode,
                                final List<NVLocalDeleteDeviceAllEventsInfo> eventsInfos)
            throws NVAPIException {

        checkStringNotEmpty(endPoint, "endPoint");
        checkStringNotEmpty(snCode, "serialNumber");
        checkObjNotNull(eventsInfos, "eventsInfos");

        // The caller's list is sent as given, and an empty list is not rejected here.
        NVLocalWebDeleteDeviceAllEventsRequest request = new NVLocalWebDeleteDeviceAllEventsRequest(eventsInfos);
        mRestClient.deleteDeviceEventsV2(endPoint, request, snCode);
    }

    @Override
    public NVLocalWebGetDeviceVideoEventsResponse getDoorbellV3FileKey(String endpoint, String serialNumber, long startTime,
                                                                 long endTime, int maxCount) throws NVAPIException {
        // Only serialNumber is validated, and endpoint is passed on as given.
        checkStringNotEmpty(serialNumber, "serialNumber");
        return mRestClient.getDoorbellEventV3(endpoint, serialNumber, startTime, endTime, maxCount);
    }

    @Override
    public NVLocalWebGetCloudServiceInfoResponse getCloudServiceInfo(String endpoint, long deviceID) throws NVAPIException {
        // A zero deviceID is rejected, and endpoint is passed on unchecked.
        checkIDNotZero(deviceID, "deviceId");
        return mRestClient.getCloudServiceInfo(endpoint, deviceID);
    }

    @Override
    public NVLocalWebGetFullRecordServiceInfoResponse getFullRecordServiceInfo(String endpoint, long deviceID)
            throws NVAPIException {
        checkIDNotZero(deviceID, "deviceId");
        return mRestClient.getFullRecordServiceInfo(endpoint, deviceID);
    }

    /**
     * Returns the first entry that File.listFiles gives for the unzip folder, or null if the
     * download is missing or the archive was empty. listFiles guarantees no order. The zip is
     * deleted once it is unzipped.
     */
    private File downloadZipFileV3(String bucket, String key, File directory) throws IOException {
        File downloadedFile = downloadFile(bucket, key, directory);
        if (downloadedFile.exists()) {
            //unzip files
            File unzipDirectory = new File(downloadedFile.getPath().replace(".zip", ""));
            CompressionUtils.unZipFile(downloadedFile, unzipDirectory);

            deleteFolder(downloadedFile.getPath(), true);

            File[] files = unzipDirectory.listFiles();
            if (files == null || files.length < 1) {
                return null;
            }
            return files[0];
        }
        return null;
    }


    /**
     * Keys of the map returned by downloadZipFile and read by downloadDoorBellEvent.
     */
    private static final String TYPE_VIDEO_DEVICE = "video_device";
    private static final String TYPE_AUDIO_DEVICE = "audio_device";
    private static final String TYPE_AUDIO_CLIENT = "audio_client";
    /**
     *
     * @param unzip true for the video file, false for the audio files
     * @param item alert event item of doorbell event
     */
    private Map<String, File> downloadZipFile(boolean unzip, NVLocalDoorbellEvent item, File directory)
            throws IOException {
        Map<String, File> files = new HashMap<>();
        if (unzip) {
            //file type - video_device
            File downloadzip = downloadFile(item.bucket, item.videoFileKey, directory);
            File unzipDirectory = new File(downloadzip.getPath().replace(".zip", ""));
            CompressionUtils.unZipFile(downloadzip, unzipDirectory);

            files.put(TYPE_VIDEO_DEVICE, new File(unzipDirectory.getPath() + "/CAMERA_DATA_VIDEO_1.nvt3"));

            //delete
            directory = downloadzip;
        } else {
            //file type - audio_device, audio_client
            File downloadFile = downloadFile(item.bucket, item.audioFileKey, directory);
            File unzipDirectory = new File(downloadFile.getPath().replace(".zip", ""));
            CompressionUtils.unZipFile(downloadFile, unzipDirectory);

            files.put(TYPE_AUDIO_DEVICE, new File(unzipDirectory.getPath() + "/CAMERA_DATA_AUDIO_1.nvt3"));
            files.put(TYPE_AUDIO_CLIENT, new File(unzipDirectory.getPath() + "/CLIENT_DATA_AUDIO.nvt3"));

            directory = downloadFile;
        }
        deleteFolder(directory.getPath(), true);
        return files;
    }

    /**
     * Downloads into directory and returns that same File as the downloaded path. Callers such as
     * downloadZipFileV3 check exists() on it.
     */
    private File downloadFile(String bucket, String key, final File directory)
            throws IOException {
        mAmazonClientManager.downloadAwsFile(bucket, key, directory);
        return directory;
    }

}
