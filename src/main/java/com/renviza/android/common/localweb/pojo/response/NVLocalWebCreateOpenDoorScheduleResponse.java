/*
 * Holds one code string. toString prints it in quotes, so a code of A1 yields
 * NVLocalWebCreateOpenDoorScheduleResponse{code='A1'} and a null code prints code='null'.
 */
package com.renviza.android.common.localweb.pojo.response;

public class NVLocalWebCreateOpenDoorScheduleResponse {

    public NVLocalWebCreateOpenDoorScheduleResponse() {
    }

    public NVLocalWebCreateOpenDoorScheduleResponse(String code) {
        this.code = code;
    }

    public String code;

    @Override
    public String toString() {
        return "NVLocalWebCreateOpenDoorScheduleResponse{" +
                "code='" + code + '\'' +
                '}';
    }
}
