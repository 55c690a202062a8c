/*
 * Holds the same push registration details, but with a "token" field in place of "regid" and an
 * extra "arn" string. It has only the implicit no-argument constructor, so callers set fields
 * directly.
 */
package com.renviza.android.common.webapi.pojo.user;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;

/**
 * <b>User's PNS information to receive push notifications.</b>
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class NVUserPNSInfoV2 {

	/**
	 * UDID is an abbreviation of Unique Device Identifier
	 */
	@JsonProperty("udid")
	public String udid;
	@JsonProperty("loc")
	public String locale;
	@JsonProperty("tz")
	public String timezone;
	@JsonProperty("token")
	public String token;
	@JsonProperty("hwm")
	public String hardwareModule;
	@JsonProperty("hostn")
	public String hostname;
	@JsonProperty("sv")
	public String systemVersion;
	/**
	 * The platform travels as an enum ordinal and stays UNKNOWN when the key is absent.
	 */
	@JsonFormat(shape = JsonFormat.Shape.NUMBER_INT) @JsonProperty("platform")
	public NVPushPlatform platform = NVPushPlatform.UNKNOWN;
	@JsonProperty("arn")
	public String arn;
}
