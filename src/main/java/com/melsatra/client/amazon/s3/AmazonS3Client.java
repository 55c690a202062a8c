package com.melsatra.client.amazon.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.S3ClientOptions;
import com.melsatra.client.cloudstorage.s3impl.NVS3HttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's S3 client. When the system property {@value #ENDPOINT_PROPERTY} holds an endpoint
 * (e.g. "http://127.0.0.1:9000"), every request goes there with path-style bucket URLs, also after
 * setRegion (which would otherwise reset the endpoint to the region's AWS host). Without the
 * property it behaves as the SDK class.
 */
public class AmazonS3Client extends com.amazonaws.services.s3.AmazonS3Client {
    private static final Logger LOG = LoggerFactory.getLogger(AmazonS3Client.class.getSimpleName());
    public static final String ENDPOINT_PROPERTY = "nv.s3.endpoint";

    public AmazonS3Client(AWSCredentials credentials) {
        super(credentials);
        applyEndpointSetting();
    }

    public AmazonS3Client(AWSCredentialsProvider credentialsProvider, ClientConfiguration configuration,
                          NVS3HttpClient httpClient) {
        super(credentialsProvider, configuration, httpClient);
        applyEndpointSetting();
    }

    @Override
    public void setRegion(Region region) {
        super.setRegion(region);
        applyEndpointSetting();
    }

    private void applyEndpointSetting() {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        if (endpoint == null || endpoint.trim().isEmpty()) {
            return;
        }
        endpoint = endpoint.trim();
        if (!endpoint.equals(getEndpoint())) {
            LOG.info("s3 endpoint: {}", endpoint);
        }
        setEndpoint(endpoint);
        setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
    }
}
