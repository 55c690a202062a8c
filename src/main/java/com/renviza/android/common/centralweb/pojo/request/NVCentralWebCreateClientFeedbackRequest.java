/*
 * Jackson-mapped body holding one free-text field, written under the JSON key "text"; the empty
 * constructor serves deserialization.
 */
package com.renviza.android.common.centralweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebCreateClientFeedbackRequest
{
    public NVCentralWebCreateClientFeedbackRequest()
    {
    }

    public NVCentralWebCreateClientFeedbackRequest(String text)
    {
        this.text = text;
    }

    @JsonProperty("text")
    public String text;
}
