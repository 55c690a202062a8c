/*
 * Holds one S3 client and mirrors its credentials into SharedPreferences. Credentials come from
 * the preferences through initS3Client, or from a REST call through setS3Token, which passes them
 * to setCredentials to build a fresh client and store them. clearCredentials drops both the client
 * and the stored copy. downloadAwsFile only uses whatever client is current, so callers must set a
 * token or initialise the client first.
 */
package com.melsatra.client.amazon;

import android.content.SharedPreferences;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.google.common.base.Throwables;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.client.utils.ArgumentUtils;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.client.utils.StringUtils;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmazonClientManagerImpl implements AmazonClientManager {
	private static final Logger LOG = LoggerFactory.getLogger(AmazonClientManager.class.getSimpleName());

    private AmazonS3Client mS3Client = null;

    private SharedPreferences mPreferences;

	public AmazonClientManagerImpl(SharedPreferences preferences) {
		mPreferences = preferences;
	}

	public AmazonS3Client initS3Client(AWSCredentials credentials) {
		return new AmazonS3Client(credentials);
	}
	
	@Override
	public AmazonS3Client initS3Client() {
		// Builds the client lazily from stored preference credentials, only on the first call or
		// after clearCredentials has nulled it. Later calls reuse that instance until
		// setCredentials replaces it.
		if(mS3Client == null){
			ArgumentUtils.checkObjNotNull(mPreferences, "SharedPreferences");
			mS3Client = initS3Client(AmazonSharedPreferencesWrapper.getCredentialsFromSharedPreferences(mPreferences));
		}
		return mS3Client;
	}

    /**
     * Gets the Amazon S3 client
     * @return returns the current S3 client, or null if it is not initialized
     */
    @Override
	public AmazonS3Client getS3Client() {
        return mS3Client;
    }
    
    /**
     * checks whether the cached amazon aws credentials are expired, clearing them if so.
     */
    @Override
	public boolean validateCredentials() {
    	// On expiry both the cached client and the stored credentials are cleared, so the caller
    	// has to obtain a new token before using S3 again.
    	if(AmazonSharedPreferencesWrapper.areCredentialsExpired(mPreferences)==true){
    		LOG.info("Credentials were expired.");
    		clearCredentials();
    		return false;
    	}else{
    		return true;
    	}
    }

	@Override
	public boolean setCredentials(String accessKey, String secretKey,String sessionToken,String expiredTime,String region) {
		// Always builds a new client, discarding any previous one, and always returns true. The
		// expiry time is only stored here, not checked.
		mS3Client = initS3Client(createBasicCredentials(accessKey,secretKey,sessionToken));
		mS3Client.setRegion(RegionUtils.getRegion(region));
		// store the credentials in sharedpreference
		AmazonSharedPreferencesWrapper.storeCredentialsInSharedPreferences(mPreferences,accessKey, secretKey, sessionToken, expiredTime);
		return true;

	}

	protected static BasicSessionCredentials createBasicCredentials(String accessKey,String secretKey,String sessionToken) {
		return new BasicSessionCredentials(accessKey, secretKey, sessionToken);
	}

	@Override
	public NVUserAWSCredential getS3Credential(String bucket, long expiredTime) {
		NVUserAWSCredential awsCredential = null;
		try {
			// A non-zero expiredTime uses the original endpoint with that expiry, while zero uses
			// the V2 endpoint with a null second argument. A null or empty bucket yields null
			// without any request, and an NVAPIException is logged and also yields null.
			if(expiredTime!=0){
				awsCredential = StringUtils.isNullOrEmpty(bucket) == true ? null : NVRestFactory.getRestClient().getS3Credential(bucket, expiredTime).awsCredential;
			}else{
				awsCredential = StringUtils.isNullOrEmpty(bucket) == true ? null : NVRestFactory.getRestClient().getS3CredentialV2(bucket,null).awsCredential;
			}
        } catch (NVAPIException e) {
        	LOG.warn(Throwables.getStackTraceAsString(e));
        }
		return awsCredential;
	}

	@Override
	public NVUserAWSCredential setS3Token(String bucket, long expiredTime,String region) {
		ArgumentUtils.checkStringNotEmpty(bucket, "bucket");
        // No S3 token is requested unless a user credential is present in the key manager.
        if (NVRestFactory.getKeyManager().getUserCredential() == null) {
			LOG.warn("set s3 token fail,user credential is null");
			return null;
		}
		NVUserAWSCredential awsCredential = getS3Credential(bucket,expiredTime);
		if (awsCredential == null) {
			LOG.warn("set s3 token fail,aws credential is null");
			return null;
		}
		return setS3Token(awsCredential,region);
	}

	@Override
	public NVUserAWSCredential setS3Token(NVUserAWSCredential awsCredential,String defaultRegion) {
		ArgumentUtils.checkObjNotNull(awsCredential, "credential");

        if (NVRestFactory.getKeyManager().getUserCredential() == null) {
            LOG.warn("user credential is null");
            return null;
        }
		String region = null;
		// The region sent with the credential takes priority and defaultRegion is only a fallback.
		// For example, a null credential region with default "us-west-2" gives "us-west-2".
		if(awsCredential.region != null){
			region = awsCredential.region;
		}else{
			region = defaultRegion;
		}
		// The numeric expiry is stored as its decimal string, so 1500 becomes "1500".
		setCredentials(awsCredential.keyID, awsCredential.keySecret, awsCredential.token,Long.toString(awsCredential.expires),region);

		return awsCredential;
	}

	@Override
	public void clearCredentials() {
		mS3Client = null;
		// SHOULD WIPE SHARED PREFERENCES
		AmazonSharedPreferencesWrapper.wipe(mPreferences);
	}


	@Override
	public boolean downloadAwsFile(String bucketName, String key, File destinationFile) {
		ArgumentUtils.checkStringNotEmpty(bucketName, "bucket");
		ArgumentUtils.checkStringNotEmpty(key, "key");
		ArgumentUtils.checkObjNotNull(destinationFile, "destinationFile");

		// Returns false instead of throwing when no client exists, which is the case until
		// initS3Client or setS3Token has run or after clearCredentials.
		AmazonS3Client s3 = getS3Client();
		if (s3 == null) {
			LOG.warn("s3 client is null, please init the client first");
			return false;
		}
		try {
			LOG.info("download image file start, bucket:" + bucketName + "-key:" + key);

			ObjectMetadata metadata = getS3Client().getObject(createGetObjRequest(bucketName,key),destinationFile);

			LOG.info("download image file bucket:key" + key+"...file download success!");

			// A null metadata result counts as failure, and every exception below is logged and
			// also ends in false. AmazonServiceException is caught before AmazonClientException
			// because it is a subclass of it.
			return metadata != null ? true : false;
		} catch (AmazonServiceException ase) {
			ase.printStackTrace();
			LOG.warn("download image error:" + bucketName + " " + ase.getErrorMessage());
		} catch (AmazonClientException ace) {
			ace.printStackTrace();
			LOG.warn("download image error:" + bucketName + " " + ace.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			LOG.warn("download image error:" + bucketName + " " + e.getMessage());
		}

		return false;
	}

	protected GetObjectRequest createGetObjRequest(String bucket, String key) {
		return new GetObjectRequest(bucket, key);
	}

}
