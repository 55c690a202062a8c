/*
 * Holds the state of one played event: observable fields bound to the layout, and plain fields for
 * the event type, its descriptions and the MP4 location. An event's MP4 can live in two places,
 * both named after timestamp: the cache path and a copy in the system MP4 directory.
 * getCanPlayMp4FilePath prefers whichever exists.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.common.NVDeviceEventTypeV2;
import com.melsatra.mynetvue4.ui.history.pojo.EventStatus;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDoorbellEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayBaseEventModel {

    private static Logger LOG = LoggerFactory.getLogger(PlayBaseEventModel.class);

    public ObservableField<EventStatus>     mEventStatus = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableField<String> videoInfoTips = new ObservableField<>();
    public ObservableBoolean mHasAccessRight = new ObservableBoolean();
    public ObservableBoolean mIsFullVideo = new ObservableBoolean();
    public ObservableBoolean mIsFullVideoView = new ObservableBoolean();
    public ObservableField<String>          typeTitles = new ObservableField<>();
    protected NVDeviceEventTypeV2           mEventType;
    public String                           mp4Path;
    public SmartGuardDescription smartGuardDescription;
    public NVLocalDoorbellEvent             mDoorBellEvent;
    public long                             timestamp;

    /**
     * When mp4Path is empty, it is filled in permanently with the default VIDEO_MP4_PATH +
     * timestamp + ".mp4". A non-empty mp4Path is returned as it stands. Example: timestamp 1500
     * and an empty mp4Path give VIDEO_MP4_PATH + "1500.mp4".
     */
    protected String getCacheMp4Path() {
        String tmpMp4Path = NVAppConfig.VIDEO_MP4_PATH + timestamp +".mp4";

        if(TextUtils.isEmpty(mp4Path)){
            mp4Path = tmpMp4Path;
        }else {
            mp4Path = tmpMp4Path.equals(mp4Path) ? tmpMp4Path : mp4Path;
        }

        LOG.info("mp4Path: downloaded: {}", mp4Path);
        return mp4Path;
    }

    /**
     * Location of the copy in the system MP4 directory, named after timestamp; nothing is checked
     * or created here.
     */
    protected String getSaveMp4Path(Context context){
        return NVUtils.getSystemMp4Dir(context) + "/" + timestamp + ".mp4";
    }


    /**
     * Returns the cache file if it exists, else the saved copy if that exists. When neither exists
     * it returns the cache path, which is then where isMp4Exist looks and what share and delete
     * act on.
     */
    protected String getCanPlayMp4FilePath(Context context) {
        String cacheMp4Path = getCacheMp4Path();
        String saveMp4Path = getSaveMp4Path(context);

        if ( FileUtils.isFileExist(cacheMp4Path) ){
            return cacheMp4Path;
        } else if ( FileUtils.isFileExist(saveMp4Path) ){
            return saveMp4Path;
        }

        return cacheMp4Path;
    }

}
