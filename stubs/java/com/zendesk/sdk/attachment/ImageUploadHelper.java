package com.zendesk.sdk.attachment;

import com.zendesk.belvedere.BelvedereResult;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the Zendesk support SDK's attachment uploader. The upload service is not reachable
 * from here: files given to it are kept as not uploaded and the failure is logged.
 */
public class ImageUploadHelper {
    private static final Logger LOG = LoggerFactory.getLogger(ImageUploadHelper.class.getSimpleName());

    private final List<BelvedereResult> notUploaded = new ArrayList<>();

    public void uploadImage(BelvedereResult file, String mimeType) {
        synchronized (notUploaded) {
            notUploaded.add(file);
        }
        LOG.warn("Zendesk upload service not reachable, {} ({}) not uploaded", file.getFile(), mimeType);
    }
}
