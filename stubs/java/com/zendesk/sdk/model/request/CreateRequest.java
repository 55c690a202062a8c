package com.zendesk.sdk.model.request;

/**
 * Stand-in for the Zendesk support SDK's new support request; it keeps its subject and
 * description.
 */
public class CreateRequest {
    private String subject;
    private String description;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
