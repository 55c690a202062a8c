/*
 * Carries the device details sent to register for push notifications, mapped to short JSON keys by
 * Jackson with unknown keys ignored. The full constructor sets every field at once, while the
 * empty one serves deserialization.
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
public class NVUserPNSInfo {
	/**
	 * UDID is an abbreviation of Unique Device Identifier
	 */
	@JsonProperty("udid")
	public String udid;
	@JsonProperty("loc")
	public String locale;
	@JsonProperty("tz")
	public String timezone;
	@JsonProperty("regid")
	public String regid;
	@JsonProperty("hwm")
	public String hardwareModule;
	@JsonProperty("hostn")
	public String hostname;
	@JsonProperty("sv")
	public String systemVersion;
	/**
	 * NUMBER_INT makes Jackson write the enum as its ordinal number rather than its name and read
	 * a number back by ordinal; a payload without this key leaves the UNKNOWN default.
	 */
	@JsonFormat(shape = JsonFormat.Shape.NUMBER_INT) @JsonProperty("platform")
	public NVPushPlatform platform = NVPushPlatform.UNKNOWN;
	
	public NVUserPNSInfo(){}
	
	public NVUserPNSInfo(String udid, String locale, String timezone, String regid, String hardwareModule, String hostname, String systemVersion, NVPushPlatform platform) {
		this.udid = udid;
		this.locale = locale;
		this.timezone = timezone;
		this.regid = regid;
		this.hardwareModule = hardwareModule;
		this.hostname = hostname;
		this.systemVersion = systemVersion;
		this.platform = platform;
	}
	
}
