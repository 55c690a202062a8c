package com.melsatra.client.amazon;

import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

import java.io.File;

public interface AmazonClientManager {

	AmazonS3Client initS3Client();

	AmazonS3Client getS3Client();

	/**
	 * checks whether the cached amazon aws credentials are expired.
	 */
	boolean validateCredentials();

	boolean setCredentials(String accessKey, String secretKey,String sessionToken,String expiredTime,String region);

	NVUserAWSCredential getS3Credential(String bucket, long expiredTime);

	NVUserAWSCredential setS3Token(String bucket, long expiredTime,String region);

	NVUserAWSCredential setS3Token(NVUserAWSCredential credential,String defaultRegion);

	/**
	 * clear user credentials
	 */
	void clearCredentials();
	
	/**
	 * download a file from aws
	 */
	boolean downloadAwsFile(String bucket, String key, File destinationFile);
}
