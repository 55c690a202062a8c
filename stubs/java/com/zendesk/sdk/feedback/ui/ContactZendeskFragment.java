package com.zendesk.sdk.feedback.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zendesk.sdk.attachment.ImageUploadHelper;

/**
 * Stand-in for the Zendesk support SDK's contact form. It holds the attachment uploader the form
 * would use; the form itself is not rebuilt, since the support service is not reachable here.
 */
public class ContactZendeskFragment extends Fragment {
    private ImageUploadHelper imageUploadService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUploadService = new ImageUploadHelper();
    }
}
