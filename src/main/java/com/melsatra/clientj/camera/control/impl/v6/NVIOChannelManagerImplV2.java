/*
 * Keeps up to four network connectors for a camera session: three live ones, one per media type
 * (audio, video, combined), and one for replay. Callers put a connector in a slot with setChannel,
 * which first closes the connector already in that slot if it is connected, and fetch one with
 * getChannel, which falls back to any connected connector unless noFallback is set. Callers report
 * open and close events through isAllChannelsOpen and isAllChannelsClosed, which set or clear
 * volatile flags that isConnected reads. closeChannel and closeAllChannels close connectors and
 * null their fields; for ring calls, closeAllChannels first writes a stop-session packet to the
 * audio and video connectors and then pauses for one second.
 */
package com.melsatra.clientj.camera.control.impl.v6;

import com.google.common.base.Throwables;
import com.melsatra.clientj.camera.connection.NVIOConnector;
import com.melsatra.clientj.camera.connection.NVIOHandler;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf.NVConnectionMediaType;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.control.impl.v5.NVIOChannelMangaer;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.renviza.android.client.net.packet.tran.CT2T_HANGUP_WITH_MSG_REQPKT;
import com.renviza.android.client.net.packet.tran.CT2T_STOP_TRANSESSION_REQPKT;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NVIOChannelManagerImplV2 implements NVIOChannelMangaer {

    private static final Logger LOG = LoggerFactory.getLogger(NVIOChannelManagerImplV2.class.getSimpleName());

    /**
     * Records which media types have reported open while the expected type is AUDIO_VIDEO. Only
     * the keys matter: a size of 2 means two distinct types have reported. Access is guarded by
     * the map's own monitor, and clearStatus empties it.
     */
    private final Map<NVConnectionMediaType, Boolean> connectStatus = new HashMap<NVConnectionMediaType, Boolean>();

    /**
     * Live connectors, one per media type. setChannel replaces each slot and closeChannel sets it
     * back to null.
     */
    private NVIOConnector aConnector;
    private NVIOConnector vConnector;
    private NVIOConnector avConnector;

    /**
     * Replay connector. One slot serves every media type.
     */
    private NVIOConnector rConnector;

    /**
     * Set by the two-argument isAllChannelsOpen and cleared by the two-argument closeAllChannels.
     * The per-task flags below do not affect it.
     */
    private volatile boolean connected = false;
    private volatile boolean destoyed = false;
    /**
     * Per-task flags set by the four-argument isAllChannelsOpen and cleared when a close check or
     * closeChannel finds the matching connector gone.
     */
    private volatile boolean liveConnected = false;
    private volatile boolean bellConnected = false;
    private volatile boolean replayConnected = false;

    @Override
    public void updateMediaType(NVConnectionMediaType connectionMediaType) {
        // isAllChannelsOpen compares each reported type against this value.
        this.connectionMediaType = connectionMediaType;
    }

    /**
     * Stays VIDEO_ONLY until updateMediaType is called.
     */
    private NVConnectionMediaType connectionMediaType = NVConnectionMediaType.VIDEO_ONLY;

    @Override
    public void setChannel(NVConnectionMediaType mediaType,
            NVIOConnector connector) {
        // A null media type is ignored, so nothing is closed or stored.
        if (null == mediaType) {
            return;
        }
        switch (mediaType) {
        case AUDIO_ONLY:
            // The old connector is closed only if it is still connected. Passing null as the new
            // connector therefore empties the slot after closing its previous occupant.
            closeConnector(mediaType, NVCameraTaskType.LIVE, aConnector);
            aConnector = connector;
            break;
        case VIDEO_ONLY:
            closeConnector(mediaType, NVCameraTaskType.LIVE, vConnector);
            vConnector = connector;
            break;
        case AUDIO_VIDEO:
            closeConnector(mediaType, NVCameraTaskType.LIVE, avConnector);
            avConnector = connector;
            break;
        default:
            break;
        }
    }

    @Override
    public void setChannel(NVConnectionMediaType mediaType,
            NVCameraTaskType taskType, NVIOConnector connector) {
        // Task types other than REPLAY and LIVE are ignored. For REPLAY, mediaType only shows up
        // in the close log.
        if (null == taskType || null == mediaType) {
            return;
        }
        if (taskType == NVCameraTaskType.REPLAY) {
            closeConnector(mediaType, taskType, rConnector);
            rConnector = connector;
        } else if (taskType == NVCameraTaskType.LIVE) {
            setChannel(mediaType, connector);
        }
    }

    private static void closeConnector(NVConnectionMediaType mediaType,
            NVCameraTaskType taskType,
            NVIOConnector connector) {
        // An IOException from close is only logged, so replacing a connector never fails on that.
        // Unchecked exceptions from close are not caught here and reach the caller.
        if (null != connector && connector.isConnected()) {
            try {
                connector.close();
            } catch (IOException e) {
                LOG.warn("close last connector failed:{}, {}, {}", taskType, mediaType, Throwables.getStackTraceAsString(e));
            }
        }
    }

    /**
     * Checks in fixed priority order: combined, video, audio, replay. Only connected connectors
     * count, and null is returned when none is connected.
     */
    private NVIOConnector getAnyConnector() {
        if (null != avConnector && avConnector.isConnected()) {
            return avConnector;
        }
        if (null != vConnector && vConnector.isConnected()) {
            return vConnector;
        }
        if (null != aConnector && aConnector.isConnected()) {
            return aConnector;
        }
        if (null != rConnector && rConnector.isConnected()) {
            return rConnector;
        }
        return null;
    }

    @Override
    @Deprecated
    public NVIOConnector getChannel(NVConnectionMediaType mediaType,
            boolean preferVideo) {
        // Delegates with fallback enabled.
        return getChannel(mediaType, preferVideo, false);
    }

    @Override
    @Deprecated
    public NVIOConnector getChannel(NVConnectionMediaType mediaType,
            boolean preferVideo, boolean noFallback) {
        // With no media type given, any connected connector will do.
        if (null == mediaType) {
            return getAnyConnector();
        }

        switch (mediaType) {
        case AUDIO_ONLY:
            // With noFallback the slot is returned as it is, even if null or disconnected.
            // Example: AUDIO_ONLY with aConnector down, avConnector up and noFallback false
            // returns avConnector.
            if (noFallback || (null != aConnector && aConnector.isConnected())) {
                return aConnector;
            } else {
                return getAnyConnector();
            }
        case VIDEO_ONLY:
            if (noFallback || (null != vConnector && vConnector.isConnected())) {
                return vConnector;
            } else {
                return getAnyConnector();
            }
        // Covers AUDIO_VIDEO.
        default:
            if (preferVideo) {
                if (noFallback || (null != vConnector && vConnector.isConnected())) {
                    return vConnector;
                } else {
                    // This branch never calls getAnyConnector. If neither video nor audio is
                    // connected it returns avConnector unchecked, possibly null, and never the
                    // replay connector.
                    if (null != aConnector && aConnector.isConnected()) {
                        return aConnector;
                    } else {
                        return avConnector;
                    }
                }
            } else {
                if (noFallback || (null != avConnector && avConnector.isConnected())) {
                    return avConnector;
                } else {
                    return getAnyConnector();
                }
            }
        }
    }

    @Override
    public NVIOConnector getChannel(NVConnectionMediaType mediaType,
            NVCameraTaskType taskType,
            boolean preferVideo,
            boolean noFallback) {
        // Replay follows the same rule as the live slots: its own slot when noFallback is set or
        // the slot is connected, otherwise any connected connector.
        if (taskType == NVCameraTaskType.REPLAY) {
            if (noFallback || (null != rConnector && rConnector.isConnected())) {
                return rConnector;
            } else {
                return getAnyConnector();
            }
        } else if (taskType == NVCameraTaskType.LIVE) {
            return getChannel(mediaType, preferVideo, noFallback);
        } else {
            // A null or other task type gets any connected connector.
            return getAnyConnector();
        }
    }

    @Override
    public boolean isAllChannelsOpen(NVIOHandler handler, NVConnectionMediaType mediaType) {
        LOG.info("mediaType: new-connected({}), last({})", mediaType, connectionMediaType);
        // When the reported type matches the expected one, success is immediate. Example: expected
        // AUDIO_VIDEO, AUDIO_ONLY reports, the map holds one key and the method returns false;
        // VIDEO_ONLY then reports, the size reaches 2, connected is set and it returns true. A
        // repeated report of the same type does not grow the map.
        if (mediaType == connectionMediaType) {
            connected = true;
            return true;
        }
        if (NVConnectionMediaType.AUDIO_VIDEO == connectionMediaType) {
            boolean allConnected;
            synchronized (connectStatus) {
                connectStatus.put(mediaType, true);
                allConnected = connectStatus.size() == 2;
            }
            if (allConnected) {
                connected = true;
                return true;
            }
        }
        // When the expected type is not AUDIO_VIDEO, a mismatched report is not recorded and
        // returns false.
        return false;
    }

    @Override
    public boolean isAllChannelsOpen(NVIOHandler handler,
            NVConnectionMediaType mediaType,
            NVCameraTaskType taskType,
            NVCameraConnectionType connectionType) {
        LOG.info("mediaType: new-connected({}), last({})", mediaType, connectionMediaType);
        // A ring connection type takes precedence over the task type. Every report returns true,
        // so each single channel counts as fully open. The session-wide connected flag is left
        // untouched.
        if (connectionType == NVCameraConnectionType.TCP_TRAN_RING) {
            bellConnected = true;
        } else if (taskType == NVCameraTaskType.LIVE) {
            liveConnected = true;
            LOG.info("set live connected:{}", liveConnected);
        } else if (taskType == NVCameraTaskType.REPLAY) {
            replayConnected = true;
        }
        return true;
    }

    @Override
    public boolean isAllChannelsClosed(NVIOHandler handler, NVConnectionMediaType mediaType,
            NVCameraConnectionType connectionType, boolean exception) {
        // A null media type counts as closed so that teardown goes ahead.
        if (null == mediaType) {
            LOG.error("Cannot match channel without mediaType!");
            return true;
        }
        LOG.info("exception={}, mediaType={}, connectionType={}", exception, mediaType, connectionType);
        // Only the AUDIO_VIDEO case uses this value.
        final boolean bell = connectionType == NVCameraConnectionType.TCP_TRAN_RING;
        switch (mediaType) {
        case AUDIO_ONLY:
            // Both audio and video cases test the same pair: closed once audio and video are each
            // missing or down. Only the bell flag is cleared here.
            if ((null == aConnector || !aConnector.isConnected())
                    && (null == vConnector || !vConnector.isConnected())) {
                bellConnected = false;
                return true;
            }
            break;
        case VIDEO_ONLY:
            if ((null == aConnector || !aConnector.isConnected())
                    && (null == vConnector || !vConnector.isConnected())) {
                bellConnected = false;
                return true;
            }
            break;
        case AUDIO_VIDEO:
            // For a ring call on AUDIO_VIDEO the check only logs and then falls through to return
            // false.
            if (bell) {
                LOG.warn("will never come here");
                if (null != avConnector) {
                    LOG.error("avConnector(online={}) not null for ring call!", avConnector.isConnected());
                }
            } else {
                // A live combined connector that is missing or disconnected ends the live session,
                // so liveConnected is cleared.
                if (null == avConnector || !avConnector.isConnected()) {
                    liveConnected = false;
                    return true;
                }
            }
            break;
        default:
            break;
        }
        // false means a matching connector is still up.
        return false;
    }

    @Override
    public boolean isAllChannelsClosed(NVIOHandler handler, NVConnectionMediaType mediaType,
            NVCameraConnectionType connectionType, NVCameraTaskType taskType, boolean exception) {
        if (null == mediaType) {
            LOG.error("Cannot match channel without mediaType!");
            return true;
        }
        // Replay checks only its own slot. LIVE or a null task goes to the media-type based check.
        if (taskType == NVCameraTaskType.REPLAY) {
            LOG.info("exception={}, mediaType={}, connectionType={}, taskType={}", exception, mediaType, connectionType, taskType);
            if (null == rConnector || !rConnector.isConnected()) {
                replayConnected = false;
                return true;
            }
            return false;
        } else {
            return isAllChannelsClosed(handler, mediaType, connectionType, exception);
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnected(NVCameraTaskType taskType, NVCameraConnectionType connectionType) {
        // A live ring call reports the bell flag; any other live connection reports the live flag.
        if (taskType == NVCameraTaskType.LIVE) {
            return connectionType == NVCameraConnectionType.TCP_TRAN_RING ? bellConnected : liveConnected;
        } else if (taskType == NVCameraTaskType.REPLAY) {
            return replayConnected;
        }
        // A null or other task type is never connected.
        return false;
    }

    @Override
    public void clearStatus() {
        // After this, an AUDIO_VIDEO session needs two fresh reports before isAllChannelsOpen
        // succeeds.
        synchronized (connectStatus) {
            connectStatus.clear();
        }
    }

    @Override
    public boolean closeChannel(NVConnectionMediaType mediaType) throws NVCameraControllerException {
        // A null media type returns false without closing anything. Otherwise the legacy path runs
        // and close failures are thrown.
        if (mediaType == null) return false;
        return closeChannel(mediaType, true);
    }

    @Override
    public boolean closeChannel(
            NVConnectionMediaType mediaType,
            NVCameraTaskType taskType,
            NVCameraConnectionType connectionType) throws NVCameraControllerException {
        if (mediaType == null) return false;
        // Failures are thrown as NVCameraControllerException.
        return closeChannel(mediaType, taskType, connectionType, true);
    }

    private boolean closeChannel(
            NVConnectionMediaType mediaType,
            NVCameraTaskType taskType,
            NVCameraConnectionType connectionType, boolean throwOnError) throws NVCameraControllerException {
        boolean ok = false;
        if (taskType == NVCameraTaskType.REPLAY) {
            // If close throws while throwOnError is set, the exception leaves before the field is
            // nulled and the flag cleared. Otherwise both always happen, whatever the close
            // result.
            ok = closeConnectionWithExpt(rConnector, throwOnError);
            rConnector = null;
            replayConnected = false;
        } else if (taskType == NVCameraTaskType.LIVE) {
            // Closing a single live audio or video connector leaves liveConnected and
            // bellConnected as they are.
            if (mediaType == NVConnectionMediaType.AUDIO_ONLY) {
                ok = closeConnectionWithExpt(aConnector, throwOnError);
                aConnector = null;
            } else if (mediaType == NVConnectionMediaType.VIDEO_ONLY) {
                ok = closeConnectionWithExpt(vConnector, throwOnError);
                vConnector = null;
            } else if (mediaType == NVConnectionMediaType.AUDIO_VIDEO) {
                if (connectionType == NVCameraConnectionType.TCP_TRAN_RING) {
                    // & does not short-circuit: if closing audio fails without throwing, video is
                    // still closed before both fields are nulled.
                    ok = closeConnectionWithExpt(aConnector, throwOnError)
                            & closeConnectionWithExpt(vConnector, throwOnError);
                    aConnector = null;
                    vConnector = null;
                    bellConnected = false;
                } else {
                    ok = closeConnectionWithExpt(avConnector, throwOnError);
                    avConnector = null;
                    liveConnected = false;
                }
            }
        }
        // ok stays false when the task or media type matches no branch.
        return ok;
    }

    /**
     * Returns true for a null connector or a successful close. Close is attempted whether or not
     * the connector reports itself connected. An IOException maps to LOCAL_OP_FAILED and an
     * IllegalStateException to LOCAL_ILLEGAL_STATE when throwing; otherwise the result is false.
     */
    private boolean closeConnectionWithExpt(NVIOConnector connector, boolean throwOnError) throws NVCameraControllerException {
        if (null != connector) {
            try {
                connector.close();
                return true;
            } catch (IOException e) {
                LOG.warn("close connection failed: {}", Throwables.getStackTraceAsString(e));
                if (throwOnError) {
                    throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, e);
                }
            } catch (IllegalStateException e) {
                if (throwOnError) {
                    throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
                }
            }
        } else {
            return true;
        }

        return false;
    }
    
    @Deprecated
    private boolean closeChannel(NVConnectionMediaType mediaType, boolean throwOnError) throws NVCameraControllerException {
        if (null == mediaType) {
            return false;
        }
        
        // Each of the three closes has its own try block, so when not throwing, a failure in one
        // step does not skip the later steps. It only turns ok to false.
        boolean ok = true;
        boolean closeAudio = false;
        boolean closeVideo = false;
        switch (mediaType) {
        case AUDIO_ONLY:
            closeAudio = true;
            break;
        case VIDEO_ONLY:
            closeVideo = true;
            break;
        case AUDIO_VIDEO:
            // AUDIO_VIDEO closes audio, video and the combined connector. The replay slot and the
            // per-task flags are never touched here.
            closeAudio = closeVideo = true;
            break;
        default:
            break;
        }

        try {
            if (closeAudio && null != aConnector) {
                aConnector.close();
                // The field is nulled only after a successful close, so a connector whose close
                // failed stays in its slot.
                aConnector = null;
            }
        } catch (IOException e) {
            LOG.warn("switch media type close audio failed: {}", Throwables.getStackTraceAsString(e));
            if (throwOnError) {
                throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, e);
            }
            ok = false;
        } catch (IllegalStateException e) {
            if (throwOnError) {
                throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
            }
            ok = false;
        }

        try {
            if (closeVideo && null != vConnector) {
                vConnector.close();
                vConnector = null;
            }
        } catch (IOException e) {
            LOG.warn("switch media type close video failed: {}", Throwables.getStackTraceAsString(e));
            if (throwOnError) {
                throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, e);
            }
            ok = false;
        } catch (IllegalStateException e) {
            if (throwOnError) {
                throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
            }
            ok = false;
        }

        try {
            // The combined connector is closed only when both audio and video were requested.
            if (closeAudio && closeVideo && null != avConnector) {
                avConnector.close();
                avConnector = null;
            }
        } catch (IOException e) {
            LOG.warn("switch media type close video failed: {}", Throwables.getStackTraceAsString(e));
            if (throwOnError) {
                throw new NVCameraControllerException(NVCameraControllerError.LOCAL_OP_FAILED, e);
            }
            ok = false;
        } catch (IllegalStateException e) {
            if (throwOnError) {
                throw new NVCameraControllerException(NVCameraControllerError.LOCAL_ILLEGAL_STATE, e);
            }
            ok = false;
        }

        return ok;
    }

    private void stopTransession() {
        // The same packet is encoded and written separately to the audio and video connectors. A
        // write failure on one is logged and does not stop the other.
        CT2T_STOP_TRANSESSION_REQPKT reqpkt = new CT2T_STOP_TRANSESSION_REQPKT();
        reqpkt.setReason(0);
        LOG.info("try stop transession");
        if (null != aConnector) {
            try {
                aConnector.write(reqpkt.encode());
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
        if (null != vConnector) {
            try {
                vConnector.write(reqpkt.encode());
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
        try {
            // Blocks the calling thread for one second after the writes, before the caller goes on
            // to close connectors. An interrupt is only logged.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    @Override
    public void hangUpWithMessage(String message) {
        CT2T_HANGUP_WITH_MSG_REQPKT reqpkt = new CT2T_HANGUP_WITH_MSG_REQPKT();
        reqpkt.setMessage(message);
        LOG.info("hangUpWithMsg: {}", message);
        if (null != aConnector) {
            try {
                aConnector.write(reqpkt.encode());
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
        if (null != vConnector) {
            try {
                vConnector.write(reqpkt.encode());
            } catch (Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }
    }

    @Override
    public boolean closeAllChannels(NVConnectionMediaType mediaType, NVCameraConnectionType connectionType) throws NVCameraControllerException {
        final boolean bell = connectionType == NVCameraConnectionType.TCP_TRAN_RING;
        LOG.debug("connType: {}, mediaType: {}", connectionType, mediaType);
        // For ring calls the stop-session packet goes out before any connector is closed.
        if (bell) {
            stopTransession();
        }

        boolean ok = closeChannel(mediaType, false); // will not throw exception for any close failed
        // Cleared even when some close failed.
        connected = false;

        return ok;
    }

    @Override
    public boolean closeAllChannels(NVConnectionMediaType mediaType,
            NVCameraTaskType taskType,
            NVCameraConnectionType connectionType) throws NVCameraControllerException {
        LOG.debug("connType: {}, mediaType: {}", connectionType, mediaType);
        // For ring calls the session is stopped first, then only the given media and task slots
        // are closed; for LIVE AUDIO_VIDEO that means the audio and video connectors.
        if (connectionType == NVCameraConnectionType.TCP_TRAN_RING) {
            stopTransession();
        }

        if (connectionType == NVCameraConnectionType.TCP_TRAN_RING) {
            return closeChannel(mediaType, taskType, connectionType, false);
        } else {
            // Any non-ring type ignores the mediaType and taskType arguments. It closes the live
            // combined connector and the replay connector, leaving the audio and video slots as
            // they are. &= runs both closes even if the first fails. Example: live close ok and
            // replay close failed gives false.
            boolean ok = true;
            ok &= closeChannel(NVConnectionMediaType.AUDIO_VIDEO, NVCameraTaskType.LIVE, NVCameraConnectionType.TCP_TRAN, false);
            ok &= closeChannel(NVConnectionMediaType.AUDIO_VIDEO, NVCameraTaskType.REPLAY, NVCameraConnectionType.TCP_TRAN, false);
            return ok;
        }
    }

}
