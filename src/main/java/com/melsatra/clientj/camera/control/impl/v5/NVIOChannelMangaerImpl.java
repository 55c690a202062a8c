/*
 * Keeps up to three connectors for a camera session, one per media type (audio, video, combined),
 * and decides which one to use, when the session counts as open or fully closed, and how to tear
 * it down. setChannel fills the slots and closes any connector it replaces. getChannel picks a
 * connector and falls back to any live one. isAllChannelsOpen sets the shared connected flag as
 * open events arrive, isAllChannelsClosed reports on each close event whether the other channel is
 * still up, and closeAllChannels closes connectors and clears the flag. The media type given to
 * updateMediaType decides how many open events are needed.
 */
package com.melsatra.clientj.camera.control.impl.v5;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.connection.NVIOConnector;
import com.melsatra.clientj.camera.connection.NVIOHandler;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.renviza.android.client.net.packet.tran.CT2T_HANGUP_WITH_MSG_REQPKT;
import com.renviza.android.client.net.packet.tran.CT2T_STOP_TRANSESSION_REQPKT;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NVIOChannelMangaerImpl implements NVIOChannelMangaer {
    final private static Logger LOG = LoggerFactory.getLogger(NVIOChannelMangaerImpl.class.getSimpleName());

    /**
     * Records which media types have reported open while an AUDIO_VIDEO session is expected;
     * access is guarded by locking on the map itself.
     */
    private final Map<NVCameraControllerInterf.NVConnectionMediaType, Boolean> connectStatus = new HashMap<NVCameraControllerInterf.NVConnectionMediaType, Boolean>();

    private NVIOConnector aConnector;
    private NVIOConnector vConnector;
    private NVIOConnector avConnector;

    private volatile boolean connected      = false;
    private volatile boolean destoyed       = false;

    /**
     * Media type the session expects; defaults to VIDEO_ONLY and is compared with each open event
     * in isAllChannelsOpen.
     */
    private NVCameraControllerInterf.NVConnectionMediaType connectionMediaType = NVCameraControllerInterf.NVConnectionMediaType.VIDEO_ONLY;
    public void updateMediaType(NVCameraControllerInterf.NVConnectionMediaType connectionMediaType){
        this.connectionMediaType = connectionMediaType;
    }

    @Override
    public void setChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType, NVIOConnector connector) {
        // A null media type is ignored and every slot keeps its connector.
        if(mediaType == null) {
            return;
        }
        // The old connector in the slot is closed before the new one is stored, so a replaced
        // channel does not stay open; a close failure is only logged and the new connector is
        // stored anyway.
        switch (mediaType){
            case AUDIO_ONLY:
                closeConnector(mediaType, aConnector);
                aConnector = connector;
                break;
            case VIDEO_ONLY:
                closeConnector(mediaType, vConnector);
                vConnector = connector;
                break;
            case AUDIO_VIDEO:
                closeConnector(mediaType, avConnector);
                avConnector = connector;
                break;
        }
    }

    /**
     * Logs instead of throwing, so setChannel always goes on to store the new connector; a null
     * connector is a no-op.
     */
    private static void closeConnector(NVCameraControllerInterf.NVConnectionMediaType mediaType, NVIOConnector connector) {
        if(connector != null) {
            try {
                connector.close();
            } catch (Exception e) {
                LOG.warn("close last connector failed: {}, {}", mediaType, Throwables.getStackTraceAsString(e));
            }
        }
    }

    /**
     * Fallback for getChannel: the first connected connector in the order combined, video, audio,
     * or null when none is connected.
     */
    private NVIOConnector getAnyConnector() {
        if(avConnector != null && avConnector.isConnected()) {
            return avConnector;
        }

        if(vConnector != null && vConnector.isConnected()) {
            return vConnector;
        }

        if(aConnector != null && aConnector.isConnected()) {
            return aConnector;
        }

        return null;
    }

    @Override
    public NVIOConnector getChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType, boolean useVideo) {
        // Non-strict lookup, so a disconnected requested connector falls back to another live one.
        return getChannel(mediaType, useVideo, false);
    }

    // strict: return the requested connector even if it is not connected, instead of falling back to another one
    @Override
    public NVIOConnector getChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType, boolean useVideo, boolean strict) {
        if(mediaType == null) {
            return getAnyConnector();
        }

        switch (mediaType) {
            case VIDEO_ONLY:
                // Example: VIDEO_ONLY, not strict, vConnector disconnected and aConnector
                // connected gives aConnector via getAnyConnector; with strict the vConnector is
                // returned as is, even if null or disconnected.
                return (strict || (vConnector != null && vConnector.isConnected()))? vConnector: getAnyConnector();
            case AUDIO_ONLY:
                return (strict || (aConnector != null && aConnector.isConnected()))? aConnector: getAnyConnector();
            default:
                // For AUDIO_VIDEO with useVideo the order is a connected video, then a connected
                // audio, then avConnector with no connection check, so the result can be a
                // disconnected or null combined connector.
                if(useVideo) {
                    return (strict || (vConnector != null && vConnector.isConnected()))? vConnector:
                            (aConnector != null && aConnector.isConnected())?aConnector: avConnector;
                } else {
                    return (strict || (avConnector != null && avConnector.isConnected()))? avConnector: getAnyConnector();
                }
        }
    }

    @Override
    public boolean isAllChannelsOpen(NVIOHandler ioHandler, NVCameraControllerInterf.NVConnectionMediaType mediaType){
        LOG.info("mediaType: new-connected({}), last({})", mediaType, connectionMediaType);
        // An open event for exactly the expected type completes the session at once, e.g. expected
        // VIDEO_ONLY and VIDEO_ONLY opens.
        if(mediaType == connectionMediaType){
            connected = true;
            return true;
        }
        // When AUDIO_VIDEO is expected but channels open separately, each type is recorded:
        // AUDIO_ONLY gives size 1 and false, a later VIDEO_ONLY gives size 2 and true. A repeated
        // AUDIO_ONLY keeps the size at 1. Any other mismatch returns false and leaves connected
        // unchanged.
        if(NVCameraControllerInterf.NVConnectionMediaType.AUDIO_VIDEO == connectionMediaType){
            synchronized (connectStatus){
                connectStatus.put(mediaType,true);
                if(connectStatus.size()==2){
                    connected = true;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isAllChannelsClosed(NVIOHandler ioHandler, NVCameraControllerInterf.NVConnectionMediaType mediaType, NVCameraConnectionType connectionType, boolean exceptionCaught) {
        // Without a media type the channel cannot be matched, so it is treated as fully closed.
        if(mediaType == null) {
            LOG.error("Cannot match channel without mediaType!");
            return true;
        }
        LOG.info("check exceptionCaught={}, mediaType={}, connectionType={}", exceptionCaught, mediaType, connectionType);
        boolean isRingCall = connectionType == NVCameraConnectionType.TCP_TRAN_RING;
        // After the given channel closes: a combined channel closing means everything is down,
        // while a separate channel closing leaves the session up as long as the other separate
        // connector is still connected.
        switch (mediaType) {
            case AUDIO_VIDEO:
                if(isRingCall) {
                    // ring calls do not use a combined audio & video channel
                    LOG.warn("will never come here");
                    if(avConnector != null){
                        LOG.error("avConnector(online={}) not null for ring call!", avConnector.isConnected());
                    }
                }
                return true;
            case AUDIO_ONLY:
                // Example: audio closes while vConnector is still connected, giving false.
                return vConnector == null || !vConnector.isConnected();
            case VIDEO_ONLY:
                return aConnector == null || !aConnector.isConnected();
        }
        return true;
    }

    @Override
    public boolean isConnected() {
        // Set by isAllChannelsOpen and cleared only by closeAllChannels; the close-check methods
        // do not change it.
        return connected;
    }

    @Override
    public void clearStatus() {
        // Empties the per-type record so the next AUDIO_VIDEO session counts from zero; with both
        // types still recorded, a single new open event would already see size 2.
        synchronized (connectStatus){
            connectStatus.clear();
        }
    }

    @Override
    public boolean closeChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType) throws NVCameraControllerException {
        if(mediaType == null) {
            return false;
        }
        // The public close passes autoCatch true, so the first close failure is rethrown as
        // NVCameraControllerException and later connectors are not attempted.
        return closeChannel(mediaType, true);
    }

    /**
     * With autoCatch false, IOException and IllegalStateException turn into a false result and the
     * remaining connectors are still closed. Each closed connector is set to null, so later
     * lookups and closes skip it.
     */
    private boolean closeChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType, boolean autoCatch) throws NVCameraControllerException {
        if(mediaType == null) {
            return false;
        }

        boolean ret = true;
        final boolean closeAudio;
        final boolean closeVideo;

        // The flags pick slots: AUDIO_ONLY sets closeVideo, which the first block uses to close
        // aConnector; VIDEO_ONLY sets closeAudio, which the second block uses to close vConnector;
        // AUDIO_VIDEO sets both and closes all three connectors.
        switch (mediaType) {
            case AUDIO_ONLY:
                closeVideo = true;
                closeAudio = false;
                break;
            case VIDEO_ONLY:
                closeVideo = false;
                closeAudio = true;
                break;
            case AUDIO_VIDEO:
                closeAudio = closeVideo = true;
                break;
            default:
                closeAudio = closeVideo = false;
                break;
        }

        try{
            if (closeVideo && aConnector != null) {
                aConnector.close();
                aConnector = null;
            }
        } catch (IOException e) {
            LOG.warn("switch media type close audio failed: {}", Throwables.getStackTraceAsString(e));
            if(autoCatch) {
                throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, e);
            }
            ret = false;
        } catch (IllegalStateException e) {
            if(autoCatch) {
                throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
            }
            ret = false;
        }

        try{
            if (closeAudio && vConnector != null) {
                vConnector.close();
                vConnector = null;
            }
        } catch (IOException e) {
            LOG.warn("switch media type close video failed: {}", Throwables.getStackTraceAsString(e));
            if(autoCatch) {
                throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, e);
            }
            ret = false;
        } catch (IllegalStateException e) {
            if(autoCatch) {
                throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
            }
            ret = false;
        }

        try{
            // The combined connector is closed only when both flags are set, that is for
            // AUDIO_VIDEO.
            if (closeVideo && closeAudio && avConnector != null) {
                avConnector.close();
                avConnector = null;
            }
        } catch (IOException e) {
            LOG.warn("switch media type close video failed: {}", Throwables.getStackTraceAsString(e));
            if(autoCatch) {
                throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, e);
            }
            ret = false;
        } catch (IllegalStateException e) {
            if(autoCatch) {
                throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
            }
            ret = false;
        }

        return ret;
    }

    /**
     * Sends a stop-session packet with reason 0 on the audio and video connectors but not the
     * combined one; an IOException on one write is printed and the other connector is still tried.
     */
    private void stopTransession() {
        CT2T_STOP_TRANSESSION_REQPKT pkt = new CT2T_STOP_TRANSESSION_REQPKT();
        pkt.setReason(0);
        if (aConnector != null) {
            try {
                aConnector.write(pkt.encode());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (vConnector != null) {
            try {
                vConnector.write(pkt.encode());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void hangUpWithMessage(final String reason) {
        CT2T_HANGUP_WITH_MSG_REQPKT pkt = new CT2T_HANGUP_WITH_MSG_REQPKT();
        pkt.setMessage(reason);
        LOG.info("hangUpWithMsg: {}", reason);
        if (aConnector != null) {
            try {
                aConnector.write(pkt.encode());
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
        if (vConnector != null) {
            try {
                vConnector.write(pkt.encode());
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
    }

    @Override
    public boolean closeAllChannels(NVCameraControllerInterf.NVConnectionMediaType mediaType, NVCameraConnectionType connectionType) throws NVCameraControllerException {
        // For ring calls the stop packet has to go out before closeChannel nulls the connectors it
        // is written to.
        boolean isRingCall = connectionType == NVCameraConnectionType.TCP_TRAN_RING;
        LOG.debug("connType: {}, mediaType: {}", connectionType, mediaType);
        if (isRingCall) {
            stopTransession();
        }

        // Close failures come back as false rather than as an exception, and connected is cleared
        // either way, so the session is marked down even if a socket failed to close.
        final boolean ret = closeChannel(mediaType, false);
        connected = false;

        return ret;
    }

    @Override
    public boolean closeChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType, NVCameraTaskType taskType, NVCameraConnectionType connectionType)
            throws NVCameraControllerException {
        return false;
    }

    @Override
    public boolean closeAllChannels(NVCameraControllerInterf.NVConnectionMediaType mediaType, NVCameraTaskType taskType, NVCameraConnectionType connectionType)
            throws NVCameraControllerException {
        return false;
    }

    @Override
    public NVIOConnector getChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType, NVCameraTaskType taskType, boolean useVideo, boolean strict) {
        return null;
    }

    @Override
    public boolean isAllChannelsOpen(NVIOHandler ioHandler, NVCameraControllerInterf.NVConnectionMediaType mediaType, NVCameraTaskType taskType, NVCameraConnectionType connectionType) {
        return false;
    }

    @Override
    public boolean isAllChannelsClosed(NVIOHandler ioHandler, NVCameraControllerInterf.NVConnectionMediaType mediaType, NVCameraConnectionType connectionType, NVCameraTaskType tastType, boolean exceptionCaught) {
        return false;
    }

    @Override
    public boolean isConnected(NVCameraTaskType taskType, NVCameraConnectionType connectionType) {
        return false;
    }

    @Override
    public void setChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType, NVCameraTaskType taskType, NVIOConnector connector) {

    }
}
