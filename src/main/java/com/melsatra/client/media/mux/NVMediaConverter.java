/*
 * Turns recorded camera streams into MP4 files, mostly by building an ffmpeg argument list and
 * handing it to NVNative.runFFMPEG. Each command method follows the same pattern: it assembles the
 * arguments in order, logs them joined by spaces, then runs them. The nvt2mp4 entry points use the
 * frame counts and PTS values in an NVMediaRecordResult to choose the frame rate, the audio/video
 * offset and which inputs to use. convertNVT3sToMP4 takes a different path that needs no ffmpeg
 * command: it splits NVT3 files into video and audio tracks, decodes them, mixes the two audio
 * tracks, muxes them onto the video and writes the output. writeFrame produces length-prefixed
 * frame files.
 */
package com.melsatra.client.media.mux;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.media.NVMediaUtils;
import com.melsatra.client.media.NVNative;
import com.melsatra.client.media.track.NVAudioTrack;
import com.melsatra.client.media.track.NVVideoTrack;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.renviza.android.client.util.common.NetviewType;
import com.renviza.android.client.utils.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVMediaConverter {
    private static final Logger LOGGER = LoggerFactory.getLogger(NVMediaConverter.class.getSimpleName());

    /**
     * Public entry point that forwards to nvt2mp4V2, which re-encodes the video. Callers use this
     * name rather than a versioned one.
     */
    public static void nvt2mp4(NVMediaRecordResult recordResult,
                               String nvtAudioPath, String nvtVideoPath, String mp4Path) {
        nvt2mp4V2(recordResult, nvtAudioPath, nvtVideoPath, mp4Path);
    }

    /**
     * Builds a command with one of three layouts: video plus audio with an offset, video plus
     * audio without one, or video only. It returns without running anything when there is no
     * result, the duration is zero, or there is no usable video.
     */
    public static void nvt2mp4V2(NVMediaRecordResult recordResult,
                                 String nvtAudioPath, String nvtVideoPath, String mp4Path) {
        if (recordResult == null) {
            LOGGER.warn("convert mp4 failed without recordResult!");
            return;
        }
        // Equal start and stop PTS would make the duration zero, and the frame-rate division below
        // would then produce infinity.
        if (recordResult.videoStopPTS == recordResult.videoStartPTS) {
            LOGGER.warn("convert mp4 failed, video duration = 0!");
            return;
        }
        // An input counts only if its file is readable and at least one frame of that kind was
        // recorded.
        boolean flagOfAudio = FileUtils.readable(nvtAudioPath) && recordResult.audioFrames > 0;
        boolean flagOfVideo = FileUtils.readable(nvtVideoPath) && recordResult.videoFrames > 0;

        final List<String> command = new LinkedList<>();
        // The PTS values are in milliseconds, so duration is in seconds and the quotient is frames
        // per second. For example, 300 frames from 10000 to 30000 ms gives 20 s and 15 fps.
        double duration = (recordResult.videoStopPTS - recordResult.videoStartPTS) / 1000.0;
        int videoFrames = (int)(recordResult.videoFrames / duration) ;
        LOGGER.info("convert mp4 video frames{}", videoFrames);
        // Any rate outside 6 to 60 fps is replaced by 6. For example, 3 becomes 6 and 90 becomes
        // 6, while 25 stays 25.
        videoFrames = videoFrames < 6 || videoFrames > 60 ? 6 : videoFrames;
        int processorCount = Runtime.getRuntime().availableProcessors();

        String videoFramesStr = String.valueOf(videoFrames);
        LOGGER.warn("convert mp4 video frames number:{}, video startPTS:{}, video stopPTS {}\n path:" + mp4Path,
                            recordResult.videoFrames, recordResult.videoStartPTS, recordResult.videoStopPTS);
        if (flagOfAudio && flagOfVideo) {
            // A positive value means video began after audio. For example, videoStartPTS 5300 and
            // audioStartPTS 5000 give +300.
            int videoAudioOffset = (int) (recordResult.videoStartPTS - recordResult.audioStartPTS);
            boolean videoStartLater = videoAudioOffset > 0;

            if (videoAudioOffset != 0) {
                int seconds = Math.abs(videoAudioOffset) / 1000;
                int ms = Math.abs(videoAudioOffset) % 1000;
                //秒数达到10时取9，毫秒补足三位
                seconds = seconds >= 10 ? 9 : seconds;

                // The template holds only one seconds digit, which is why seconds are capped at 9.
                // For example, an offset of 12345 ms becomes 00:00:09.345 and 300 ms becomes
                // 00:00:00.300.
                String offsetStr = "00:00:0" + String.valueOf(seconds) + "." + String.format(Locale.US, "%03d", ms);
                LOGGER.info("itsoffset={}", offsetStr);
                command.add("ffmpeg");
                command.add("-r");
                command.add(videoFramesStr);
                command.add("-itsoffset");
                // -itsoffset applies to the next input, which is the video. It is positive to
                // delay video that started later and negative when audio started later.
                command.add(videoStartLater ? offsetStr : "-" + offsetStr);
                command.add("-i");
                command.add(nvtVideoPath);
                command.add("-i");
                command.add(nvtAudioPath);
                command.add("-bsf:a");
                command.add("aac_adtstoasc");
                command.add("-c:v");
                command.add("libx264");
                command.add("-profile:v");
                command.add("baseline");
                command.add("-preset:v");
                command.add("fast");
                command.add("-c:a");
                command.add("copy");
                command.add(mp4Path);
            } else {
                // With no offset the inputs are read as they are. The video is encoded with
                // libx264 baseline and the AAC audio is copied through aac_adtstoasc so it fits
                // the MP4 container.
                command.add("ffmpeg");
                command.add("-r");
                command.add(videoFramesStr);
                command.add("-i");
                command.add(nvtVideoPath);
                command.add("-i");
                command.add(nvtAudioPath);
                command.add("-bsf:a");
                command.add("aac_adtstoasc");
                command.add("-c:v");
                command.add("libx264");
                command.add("-profile:v");
                command.add("baseline");
                command.add("-preset:v");
                command.add("fast");
                command.add("-c:a");
                command.add("copy");
                command.add(mp4Path);
            }
        } else if (flagOfVideo){
            // The video-only layout has no audio input and no audio codec options.
            command.add("ffmpeg");
            command.add("-r");
            command.add(videoFramesStr);
            command.add("-i");
            command.add(nvtVideoPath);
            command.add("-c:v");
            command.add("libx264");
            command.add("-profile:v");
            command.add("baseline");
            command.add("-preset:v");
            command.add("fast");
            command.add(mp4Path);
        } else {
            // Audio alone is never converted, and neither is the case with no inputs. Both return
            // without running ffmpeg.
            if (flagOfAudio) {
                LOGGER.warn("cannot convert to mp4 with single audio.");
                return;
            }
            LOGGER.warn("cannot convert to mp4 with any files!");
            return;
        }
        // These options are added after every layout's output path. The thread count is the number
        // of cores plus one, so 4 cores give 5.
        command.add("-threads");
        command.add(String.valueOf(processorCount+1));
        command.add("-y");

        StringBuilder sb = new StringBuilder();
        int len = command.size();
        for (int i = 0; i < len; i++) {
            sb.append(command.get(i));
            sb.append(" ");
        }

        LOGGER.info("exec: {}", sb.toString());
        // The joined string above is only for logging. ffmpeg receives the list as separate
        // arguments, so paths containing spaces are not split.
        NVNative.runFFMPEG(command.toArray(new String[len]));
    }

    /**
     * Wraps convertV3 so that any exception, including NVMediaConverterException, is logged and
     * reported as false instead of being thrown.
     */
    public static boolean convertNVT3sToMP4(Context context, String[] nvtFilePaths, String outputMP4File) {
        try {
            return convertV3(context, Arrays.asList(nvtFilePaths), outputMP4File);
        } catch (Exception e) {
            LOGGER.error("{}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    /**
     * The track calls must run in this order: split the files, pick and decode the video, pick the
     * device audio, then pick the client audio from what is left after the device audio metadata.
     * Audio is mixed and muxed only when device audio exists, and then the output is written and
     * every temporary resource cleaned.
     */
    private static boolean convertV3(Context context, List<String> nvtFiles, String outputMP4File) throws NVMediaConverterException {
        long timestampBegin = System.currentTimeMillis();
        if (nvtFiles == null || nvtFiles.isEmpty()) {
            LOGGER.warn("Cannot convert to mp4 without nvt3 files!");
            return false;
        }

        // Fails before any splitting work when the output path is empty or its directory cannot be
        // created or written.
        if (!isOutputDirValid(outputMP4File)) {return false;}

        final NVTFileSplitter fileSplitter = new NVTFileSplitter();
        fileSplitter.split(nvtFiles);

        // init video track
        final NVVideoTrack videoTrack = new NVVideoTrack(outputMP4File, "nvt-video");
        // With no video slices there is nothing to mux onto, so the conversion fails. Missing
        // audio does not stop it.
        videoTrack.pick(fileSplitter.video());
        if (videoTrack.isEmpty()) {
            LOGGER.error("convert to mp4 failed without any nvt video file !");
            return false;
        }
        videoTrack.decodeSlices();

        // init audio track
        final NVAudioTrack devAudio = new NVAudioTrack(outputMP4File, "nvt-dev-audio");
        final NVAudioTrack cliAudio = new NVAudioTrack(outputMP4File, "nvt-cli-audio");
        devAudio.pick(fileSplitter.audio());
        // The client audio is chosen by using the device audio metadata, so devAudio must be
        // picked before this call.
        cliAudio.pick(fileSplitter.splitAudio(devAudio.metaData()));

        // muxing A/V
        LOGGER.debug("videoTrack: {}", JSON.toJSONString(videoTrack.metaData()));
        LOGGER.debug("devAudio: {}", JSON.toJSONString(devAudio.metaData()));
        LOGGER.debug("cliAudio: {}", JSON.toJSONString(cliAudio.metaData()));
        // Client audio is decoded and mixed only under this check, so client audio without device
        // audio is left out of the output.
        if (!devAudio.isEmpty()) {
            devAudio.decodeSlices();
            cliAudio.decodeSlices();
            devAudio.mix(cliAudio);
            devAudio.mux(videoTrack);
        }

        // The output is written whether or not audio was muxed, and only after that are the
        // splitter and tracks cleared.
        videoTrack.output();
        fileSplitter.clear();
        videoTrack.clean();
        devAudio.clean();
        cliAudio.clean();

        LOGGER.warn("time-cost: {}", System.currentTimeMillis() - timestampBegin);
        // Registers the new MP4 with the Android media scanner.
        NVMediaUtils.scanMediaFile(context, outputMP4File);
        try {
            // Pauses 100 ms before reporting success. An interrupt cuts the pause short and is
            // ignored, and the method still returns true.
            Thread.sleep(100);
        } catch (InterruptedException ignored) {}
        return true;
    }

    /**
     * Returns true only when the path is non-empty and its parent directory either was created now
     * or already exists and is writable.
     */
    private static boolean isOutputDirValid(String outputMP4File) {
        if (StringUtils.isNullOrEmpty(outputMP4File)) {
            LOGGER.warn("Please set an output file path for the converted mp4 result!");
            return false;
        }

        File outputFile = new File(outputMP4File);
        File outputDir = outputFile.getParentFile();
        boolean available;
        // A missing directory is created with mkdirs. An existing one is checked with canWrite.
        if (!outputDir.exists()) {
            available = outputDir.mkdirs();
        } else {
            available = outputDir.canWrite();
        }

        if (!available) {
            LOGGER.warn("Please set an writable output file path for the converted mp4 result!");
            return false;
        }
        return available;
    }

    /**
     * Returns false only when the PCM file does not exist or the AAC path is empty. Otherwise it
     * returns true once ffmpeg has been run, whatever ffmpeg produced.
     */
    public static boolean pcm2aac(String pcmFilePath, int sample,
                                  int channel, String aacFilePath) {
        if (!FileUtils.isFileExist(pcmFilePath) || StringUtils.isNullOrEmpty(aacFilePath)) {
            return false;
        }
        final List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-f");
        // The input is raw signed 16-bit little-endian PCM. Because it has no header, the rate and
        // channel count must be passed in.
        command.add("s16le");
        command.add("-ar");
        command.add(String.valueOf(sample));
        command.add("-ac");
        command.add(String.valueOf(channel));
        command.add("-i");
        command.add(pcmFilePath);
        command.add("-acodec");
        // This needs an ffmpeg build that includes the libfdk_aac encoder.
        command.add("libfdk_aac");
        command.add(aacFilePath);
        command.add("-y");

        if(command == null || command.isEmpty()){
            return false;
        }

        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < command.size(); i++){
            sb.append(command.get(i));
            sb.append(" ");
        }
        LOGGER.info("exec: {}", sb.toString());
        NVNative.runFFMPEG(command.toArray(new String[command.size()]));
        return true;
    }

    /**
     * When aacFilePath is empty, only the MP4 is remuxed into targetMp4Path by stream copy.
     * Otherwise the AAC track is added as a second input.
     */
    public static void mergeMP4AndAAC(String mp4FilePath, String aacFilePath, String targetMp4Path){
        final List<String> command = new ArrayList<>();
        command.add("ffmpeg");

        command.add("-f");
        command.add("mp4");
        command.add("-i");
        command.add(mp4FilePath);

        // Both input formats are forced with -f, so the inputs are not probed.
        if (!StringUtils.isNullOrEmpty(aacFilePath)) {
            command.add("-f");
            command.add("aac");
            command.add("-i");
            command.add(aacFilePath);

            // Converts the ADTS-framed AAC into the form MP4 stores, because -c copy passes the
            // samples through without re-encoding.
            command.add("-bsf:a");
            command.add("aac_adtstoasc");
        }

        command.add("-c");
        command.add("copy");
        command.add("-f");
        command.add("mp4");
        command.add(targetMp4Path);

        if(command == null){
            return ;
        }

        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < command.size(); i++){
            sb.append(command.get(i));
            sb.append(" ");
        }

        LOGGER.info("exec: {}", sb.toString());
        NVNative.runFFMPEG(command.toArray(new String[command.size()]));
    }

    /**
     * Reads a raw H.264 stream as if it had inputFrames per second. It re-encodes with libx264
     * baseline at outputFrames per second, which duplicates or drops frames to fit. For example,
     * input 6 and output 25 stretch each second of frames to 25 output frames.
     */
    public static void generate(int inputFrames, int outputFrames, String inputVideoPath, String outputVideoPath){
        final List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-f");
        command.add("h264");
        // The first -r sits before -i, so it sets the input rate. The second sits after, so it
        // sets the output rate.
        command.add("-r");
        command.add(String.valueOf(inputFrames));
        command.add("-c:v");
        command.add("h264");
        command.add("-i");
        command.add(inputVideoPath);
        command.add("-c:v");
        command.add("libx264");
        command.add("-profile:v");
        command.add("baseline");
        command.add("-preset:v");
        command.add("fast");
        command.add("-r");
        command.add(String.valueOf(outputFrames));
        command.add(outputVideoPath);
        command.add("-y");

        if(command == null){
            return ;
        }

        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < command.size(); i++){
            sb.append(command.get(i));
            sb.append(" ");
        }

        LOGGER.info("exec: {}", sb.toString());
        NVNative.runFFMPEG(command.toArray(new String[command.size()]));
    }

    /**
     * 按顺序拼接mp4文件，输出到outputMp4；拼接列表文件临时写在dir下
     */
    public static void concatMP4(List<String> mp4List, String outputMp4, String dir){
        if(mp4List == null || mp4List.isEmpty()){
            return ;
        }

        // The list file is named after the output inside dir. For example, out.mp4 with dir /tmp
        // gives /tmp/out.mp4.txt, so two concurrent concats to the same output name share one list
        // file.
        String txtFilePath = dir + "/" + new File(outputMp4).getName() + ".txt";
        FileOutputStream fileOutputStream = null;
        try {
            // If the list file cannot be opened or written, the method returns before ffmpeg runs
            // and the list file is not deleted.
            fileOutputStream = new FileOutputStream(txtFilePath);

            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
            for (String path : mp4List) {
                // 路径中的单引号需转义，否则会破坏concat列表
                bufferedWriter.write(String.format("file '%s'", path.replace("'", "'\\''")));
                bufferedWriter.newLine();
            }
            // Closing the writer flushes the buffered lines before ffmpeg reads the file. The
            // finally block then closes the underlying stream again.
            bufferedWriter.close();
        } catch (FileNotFoundException e) {
            LOGGER.error("",e);
            return;
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LOGGER.error("",e);
                }
            }
        }

        final List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-f");
        command.add("concat");
        command.add("-safe");
        // -safe 0 lets the concat demuxer accept absolute paths and paths with unusual characters
        // in the list.
        command.add("0");
        command.add("-i");
        command.add(txtFilePath);
        command.add("-c"); // 直接复制流，不重新编码
        command.add("copy");
        command.add(outputMp4);
        command.add("-y");

        if(command == null){
            return ;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < command.size(); i++) {
            sb.append(command.get(i));
            sb.append(" ");
        }

        LOGGER.info("exec: {}", sb.toString());
        NVNative.runFFMPEG(command.toArray(new String[command.size()]));
        // The list file is removed only after ffmpeg returns.
        FileUtils.deleteFolder(txtFilePath, true);
    }

    /**
     * 写入4字节小端长度，后跟帧的原始数据
     */
    public static void writeFrame(NVCameraMediaFrame frame, FileOutputStream fileOutputStream)
            throws IOException {
        // If the stream, the frame or its raw data is null, nothing is written and no exception is
        // raised.
        if (fileOutputStream == null || frame == null || frame.getRawdata() == null) {return;}

        byte[] lengthBuffer = new byte[4];
        // The length is written low byte first. For example, 1000 bytes of data give the prefix E8
        // 03 00 00, and a reader must take exactly that many bytes after it.
        NetviewType.uint2byteLittle(frame.getRawdata().length, lengthBuffer, 0);
        fileOutputStream.write(lengthBuffer);
        fileOutputStream.write(frame.getRawdata());
        fileOutputStream.flush();
    }

    /**
     * Same layouts and offset logic as nvt2mp4V2, except that video is stream-copied with -c:v
     * copy instead of re-encoded with libx264. It has no callers among the members listed here.
     */
    @Deprecated
    private static void nvt2mp4V1(NVMediaRecordResult recordResult, String nvtAudioPath, String nvtVideoPath, String mp4Path) {
        if (recordResult == null) {
            LOGGER.warn("convert mp4 failed without recordResult!");
            return;
        }
        if (recordResult.videoStopPTS == recordResult.videoStartPTS) {
            LOGGER.warn("convert mp4 failed, video duration = 0!");
            return;
        }
        boolean flagOfAudio = FileUtils.readable(nvtAudioPath) && recordResult.audioFrames > 0;
        boolean flagOfVideo = FileUtils.readable(nvtVideoPath) && recordResult.videoFrames > 0;

        final List<String> command = new LinkedList<>();
        double duration = (recordResult.videoStopPTS - recordResult.videoStartPTS) / 1000.0;
        int videoFrames = (int)(recordResult.videoFrames / duration) ;
        LOGGER.info("convert mp4 video frames{}", videoFrames);
        videoFrames = videoFrames < 6 || videoFrames > 60 ? 6 : videoFrames;
        int processorCount = Runtime.getRuntime().availableProcessors();

        String videoFramesStr = String.valueOf(videoFrames);
        LOGGER.warn("convert mp4 video frames number:{}, video startPTS:{}, video stopPTS {}\n path:" + mp4Path,
                recordResult.videoFrames, recordResult.videoStartPTS, recordResult.videoStopPTS);
        if (flagOfAudio && flagOfVideo) {
            int videoAudioOffset = (int) (recordResult.videoStartPTS - recordResult.audioStartPTS);
            boolean videoStartLater = videoAudioOffset > 0;

            if (videoAudioOffset != 0) {
                int seconds = Math.abs(videoAudioOffset) / 1000;
                int ms = Math.abs(videoAudioOffset) % 1000;
                //秒数达到10时取9，毫秒补足三位
                seconds = seconds >= 10 ? 9 : seconds;

                String offsetStr = "00:00:0" + String.valueOf(seconds) + "." + String.format(Locale.US, "%03d", ms);
                LOGGER.info("itsoffset={}", offsetStr);
                command.add("ffmpeg");
                command.add("-r");
                command.add(videoFramesStr);
                command.add("-itsoffset");
                command.add(videoStartLater ? offsetStr : "-" + offsetStr);
                command.add("-i");
                command.add(nvtVideoPath);
                command.add("-i");
                command.add(nvtAudioPath);
                command.add("-bsf:a");
                command.add("aac_adtstoasc");
                command.add("-c:v");
                command.add("copy");
                command.add("-c:a");
                command.add("copy");
                command.add(mp4Path);
            } else {
                command.add("ffmpeg");
                command.add("-r");
                command.add(videoFramesStr);
                command.add("-i");
                command.add(nvtVideoPath);
                command.add("-i");
                command.add(nvtAudioPath);
                command.add("-bsf:a");
                command.add("aac_adtstoasc");
                command.add("-c:v");
                command.add("copy");
                command.add("-c:a");
                command.add("copy");
                command.add(mp4Path);
            }
        } else if (flagOfVideo){
            command.add("ffmpeg");
            command.add("-r");
            command.add(videoFramesStr);
            command.add("-i");
            command.add(nvtVideoPath);
            command.add("-c:v");
            command.add("copy");
            command.add(mp4Path);
        } else {
            if (flagOfAudio) {
                LOGGER.warn("cannot convert to mp4 with single audio.");
                return;
            }
            LOGGER.warn("cannot convert to mp4 with any files!");
            return;
        }
        command.add("-threads");
        command.add(String.valueOf(processorCount+1));
        command.add("-y");

        StringBuilder sb = new StringBuilder();
        int len = command.size();
        for (int i = 0; i < len; i++) {
            sb.append(command.get(i));
            sb.append(" ");
        }

        LOGGER.info("exec: {}", sb.toString());
        NVNative.runFFMPEG(command.toArray(new String[len]));
    }
}
