package com.melsatra.client.cloudstorage.s3impl;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.http.UrlHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP client for the app's S3 clients: the SDK's HttpURLConnection client, with its curl log
 * lines (ClientConfiguration.withCurlLogging) sent to the app log.
 */
public class NVS3HttpClient extends UrlHttpClient {
    private static final Logger LOG = LoggerFactory.getLogger(NVS3HttpClient.class.getSimpleName());

    public NVS3HttpClient(ClientConfiguration config) {
        super(config);
    }

    @Override
    protected void printToLog(String message) {
        LOG.debug("{}", message);
    }
}
