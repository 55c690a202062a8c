package com.renviza.android.common.webapi.pojo.sharing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <b>WebAPI keys mapping for device sharing.</b>
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class NVDeviceSharing {
	/**
	 * ID of the sharing
	 */
	@JsonProperty("SID")
	public long sharingID;
	/**
	 * User name of the destination user that the device is shared with
	 */
	@JsonProperty("TE")
	public String toUsername;
	/**
	 * An image that can represent this sharing to the destination user
	 */
	@JsonProperty("IC")
	public String icon;
	/**
	 * Serialized under the key "EE"; a missing key leaves the primitive at false, so an absent
	 * flag reads as disabled.
	 */
	@JsonProperty("EE")
	public boolean enable;
}
