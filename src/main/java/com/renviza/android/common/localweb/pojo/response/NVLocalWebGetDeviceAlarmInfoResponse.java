/*
 * Wraps the device alarm configuration list under the key alarmInfos. The list constructor assigns
 * the given reference directly, so later changes to that list show through this response.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceAlarmInfo;

import java.util.List;

// 获取用户设备的监控配置信息请求的response
public class NVLocalWebGetDeviceAlarmInfoResponse {

    @JsonProperty("alarmInfos")
    public List<NVDeviceAlarmInfo> alarmInfos;



    public NVLocalWebGetDeviceAlarmInfoResponse() {
    }

    public NVLocalWebGetDeviceAlarmInfoResponse(List<NVDeviceAlarmInfo> alarmInfoList) {
        alarmInfos = alarmInfoList;
    }

}
