package com.renviza.android.common.webapi.pojo.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <b>A token to temporarily identify a user for future uses.</b>
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class NVUserToken {
	/** User ID of the user. */
	@JsonProperty("userid")
	public long userID;
	/** A token which temporarily identifies a user for future uses */
	@JsonProperty("token")
	public String token;
	/** Expiration time of this token */
	@JsonProperty("expires")
	public long expires;
	/**
	 * Needed by Jackson for deserialization.
	 */
	public NVUserToken(){}

	/**
	 * The argument order differs from the field order, with the token first and the user ID
	 * second.
	 */
	public NVUserToken(String token, long userID, long expires) {
		this.token = token;
		this.userID = userID;
		this.expires = expires;
	}
}
