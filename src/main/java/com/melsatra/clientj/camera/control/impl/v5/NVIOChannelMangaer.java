/*
 * Declares the store of IO connectors shared by a camera controller and its device IO handlers,
 * indexed by media type and, in the newer overloads, also by task type. Callers register
 * connectors with setChannel, look them up with getChannel, query open and closed state, and close
 * one or all channels. In NVCameraControllerV5, clearStatus runs at the start of connect, and a
 * false result from closeAllChannels is turned into LOCAL_OP_FAILED.
 */
package com.melsatra.clientj.camera.control.impl.v5;

import com.melsatra.clientj.camera.connection.NVIOConnector;
import com.melsatra.clientj.camera.connection.NVIOHandler;
import com.melsatra.clientj.camera.control.NVCameraConnectionType;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVCameraTaskType;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;

public interface NVIOChannelMangaer {
    @Deprecated
    public NVIOConnector getChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType, boolean isTck);

    @Deprecated
    public NVIOConnector getChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType, boolean isTck, boolean create);

    public NVIOConnector getChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType,NVCameraTaskType pType, boolean isTck, boolean create);

    public void hangUpWithMessage(String msg);

    @Deprecated
    public boolean closeChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType) throws NVCameraControllerException;

    public boolean closeChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType,NVCameraTaskType pType, NVCameraConnectionType connectionType) throws NVCameraControllerException;

    public boolean closeAllChannels(NVCameraControllerInterf.NVConnectionMediaType mediaType,NVCameraConnectionType connectionType) throws NVCameraControllerException;

    public boolean closeAllChannels(NVCameraControllerInterf.NVConnectionMediaType mediaType,NVCameraTaskType pType,NVCameraConnectionType connectionType) throws NVCameraControllerException;

    public void updateMediaType(NVCameraControllerInterf.NVConnectionMediaType type);

    /**
     * NVCameraControllerV5 calls this before prepare and connect, so a connector is stored even if
     * its connection attempt then fails.
     */
    public void setChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType,
                           NVIOConnector connector);

    public void setChannel(NVCameraControllerInterf.NVConnectionMediaType mediaType,
                           NVCameraTaskType pType,
                           NVIOConnector connector);

    @Deprecated
    public boolean isConnected();

    /**
     * Each open and closed check receives the NVIOHandler doing the asking; the closed checks also
     * take the connection type and whether the ticket was valid.
     */
    public boolean isAllChannelsOpen(NVIOHandler ioHandler, NVCameraControllerInterf.NVConnectionMediaType mediaType);

    public boolean isAllChannelsClosed(NVIOHandler ioHandler, NVCameraControllerInterf.NVConnectionMediaType mediaType, NVCameraConnectionType connectionType, boolean isValidTicket);

    public boolean isAllChannelsClosed(NVIOHandler ioHandler, NVCameraControllerInterf.NVConnectionMediaType mediaType, NVCameraConnectionType connectionType, NVCameraTaskType pType, boolean isValidTicket);

    public boolean isAllChannelsOpen(NVIOHandler ioHandler, NVCameraControllerInterf.NVConnectionMediaType mediaType, NVCameraTaskType pType, NVCameraConnectionType connectionType);

    public boolean isConnected(NVCameraTaskType pType, NVCameraConnectionType connectionType);

    public void clearStatus();


}
