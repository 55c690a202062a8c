/*
 * Wraps a time-album reply, reading the "timeAlbums" array into a public list of albums.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVTimeAlbum;

import java.util.List;

/**
 * Unlike the sharing and device responses, unknown keys are not ignored at class level.
 */
public class NVRestAPIGetTimeAlbumResponse {

    @JsonProperty("timeAlbums")
    public List<NVTimeAlbum> timeAlbums;

    public NVRestAPIGetTimeAlbumResponse() {

    }

    public NVRestAPIGetTimeAlbumResponse(List<NVTimeAlbum> timeAlbums) {
        this.timeAlbums = timeAlbums;
    }

}
