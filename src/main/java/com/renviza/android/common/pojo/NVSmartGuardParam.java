/*
 * Carries a period, an answered flag and a lexAttributes string, and turns them into JSON through
 * the shared mapper from NVObjectMapperFactory. NVSmartGuardDescription.generateDescription reads
 * that JSON back through this same class.
 */
package com.renviza.android.common.pojo;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renviza.android.common.webapi.pojo.util.NVObjectMapperFactory;

public class NVSmartGuardParam {
    private int period;
    private boolean answered;
    private String lexAttributes;

    public NVSmartGuardParam() {
    }

    public NVSmartGuardParam(int period, boolean answered, String lexAttributes) {
        this.period = period;
        this.answered = answered;
        this.lexAttributes = lexAttributes;
    }

    /**
     * Builds a throwaway instance from the three values and serializes it. lexAttributes is stored
     * as plain text, so any JSON it holds ends up escaped inside a string field; this is why the
     * reader parses it a second time.
     */
    public static String serialize(int period, boolean answered, String lexAttributes) throws JsonProcessingException {
        NVSmartGuardParam param = new NVSmartGuardParam(period, answered, lexAttributes);

        ObjectMapper objectMapper = NVObjectMapperFactory.getObjectMapper();
        return objectMapper.writeValueAsString(param);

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

    public String getLexAttributes() {
        return lexAttributes;
    }

    public void setLexAttributes(String lexAttributes) {
        this.lexAttributes = lexAttributes;
    }
}
