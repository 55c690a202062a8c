package com.renviza.android.common.webapi.pojo.user;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <b>User's AWS Credential used to access AWS resources.</b>
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class NVUserAWSCredential {

	/**
	 * Minimum remaining lifetime (in milliseconds) for a credential to be treated as valid.
	 */
	private static final int TIME_TO_UPDATE_EXPIRES = 15 * 60 * 1000;

	/**
	 * Key ID of the AWS credential
	 */
	@JsonProperty("KID")
	public String keyID;
	/**
	 * Key Secret of the AWS credential
	 */
	@JsonProperty("KSecret")
	public String keySecret;
	/**
	 * Token assigned to identity this credential
	 */
	@JsonProperty("token")
	public String token;
	/**
	 * Specifies the region that the AWS credential will be used in.
	 */
	@JsonProperty("region")
	public String region;
	/**
	 * Specifies the time of expiration of this credential.
	 */
	@JsonProperty("expires")
	public long expires;

	/**
	 * No-arg constructor lets Jackson create the object before filling the public fields from
	 * JSON.
	 */
	public NVUserAWSCredential(){}

	public NVUserAWSCredential(String keyID, String keySecret, String token, String region, long expires) {
		this.keyID = keyID;
		this.keySecret = keySecret;
		this.token = token;
		this.region = region;
		this.expires = expires;
	}

	/**
	 * Checks whether this credential is still valid.
	 * @return true if it does not expire within the update margin, otherwise false.
	 */
	@JsonIgnore
	public boolean isValid(){
		// Uses the current expires field, so a refreshed value set on this object takes effect at
		// once.
		return isValid(this.expires);
	}

	/**
	 * Checks whether a credential with the given expire time is still valid.
	 * @param expires expire time to be checked
	 * @return true if it does not expire within the update margin, otherwise false.
	 */
	public static boolean isValid(long expires){
    	// Valid only if more than 15 minutes (900000 ms) remain; expiring in exactly 15 minutes
    	// counts as invalid. Expires is compared as epoch milliseconds.
    	return expires - System.currentTimeMillis() > TIME_TO_UPDATE_EXPIRES;
	}
}
