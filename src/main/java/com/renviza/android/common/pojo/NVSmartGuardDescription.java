/*
 * Converts the JSON written by NVSmartGuardParam.serialize into a flatter JSON description.
 * generateDescription reads three nested layers: the outer object gives period and answered, its
 * lexAttributes string is parsed again as a map, and that map's lastConfirmedSlots string is
 * parsed once more for names and message times. Jackson reaches the private fields through the
 * getters and setters.
 */
package com.renviza.android.common.pojo;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.renviza.android.client.utils.StringUtils;
import com.renviza.android.common.webapi.pojo.util.NVObjectMapperFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NVSmartGuardDescription {

    private int period;
    private boolean answered;

    private long msgStartTime;
    private long msgEndTime;

    private String visitorName;
    private String callTargetName;

    /**
     * Null or empty input skips all parsing and returns the defaults (0, false, null) as JSON.
     * Malformed JSON throws IOException; a non-numeric time slot throws NumberFormatException.
     */
    public static String generateDescription(String smartGuardDescription) throws IOException {

        NVSmartGuardDescription description = new NVSmartGuardDescription();

        ObjectMapper objectMapper = NVObjectMapperFactory.getObjectMapper();
        if (!StringUtils.isNullOrEmpty(smartGuardDescription)) {

            NVSmartGuardParam param = objectMapper.readValue(smartGuardDescription, NVSmartGuardParam.class);
            description.setPeriod(param.getPeriod());
            description.setAnswered(param.isAnswered());

            // A missing lexAttributes becomes an empty map, so the lookup below finds nothing
            // instead of failing.
            Map<String, String> attr = param.getLexAttributes() == null ? new HashMap<String, String>()
                    : objectMapper.readValue(param.getLexAttributes(), HashMap.class);
            if (attr.get("lastConfirmedSlots") != null) {
                // Example: the slot string {"VisitorName":"Guest","MsgStartTime":"1000"} yields
                // visitorName Guest and msgStartTime 1000, and leaves callTargetName null and
                // msgEndTime 0.
                Map<String, String> slots = NVObjectMapperFactory.getObjectMapper().readValue(attr.get("lastConfirmedSlots"), HashMap.class);
                description.setCallTargetName(slots.get("CallTargetName"));
                description.setVisitorName(slots.get("VisitorName"));

                // Times are parsed only when present, since Long.parseLong would throw on null.
                if (slots.get("MsgStartTime") != null)
                    description.setMsgStartTime(Long.parseLong(slots.get("MsgStartTime")));

                if (slots.get("MsgEndTime") != null)
                    description.setMsgEndTime(Long.parseLong(slots.get("MsgEndTime")));
            }


        }

        // Uses the same shared mapper as the parsing above, so its settings shape the output.
        return objectMapper.writeValueAsString(description);
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public long getMsgStartTime() {
        return msgStartTime;
    }

    public void setMsgStartTime(long msgStartTime) {
        this.msgStartTime = msgStartTime;
    }

    public long getMsgEndTime() {
        return msgEndTime;
    }

    public void setMsgEndTime(long msgEndTime) {
        this.msgEndTime = msgEndTime;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getCallTargetName() {
        return callTargetName;
    }

    public void setCallTargetName(String callTargetName) {
        this.callTargetName = callTargetName;
    }

}
