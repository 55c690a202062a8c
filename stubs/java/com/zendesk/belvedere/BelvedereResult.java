package com.zendesk.belvedere;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the Belvedere library's picked file, given as a file and its content uri.
 */
public class BelvedereResult {
    private final File file;
    private final Uri uri;

    public BelvedereResult(File file, Uri uri) {
        this.file = file;
        this.uri = uri;
    }

    public File getFile() {
        return file;
    }
}
