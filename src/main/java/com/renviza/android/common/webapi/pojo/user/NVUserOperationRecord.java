/*
 * Holds one user operation as a Jackson-mapped record; unknown JSON keys are skipped, and each
 * public field binds to the short key named on its annotation.
 */
package com.renviza.android.common.webapi.pojo.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * <b>User operation entity. </b>
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class NVUserOperationRecord {
	@JsonProperty("id")
	public long id;
	@JsonProperty("opdes")
	public String description;
	@JsonProperty("target_id")
	public String targetID;
	@JsonProperty("user_id")
	public long userID;
	@JsonProperty("optype")
	public int type;
	@JsonProperty("optime")
	public long opTime;
	
	/**
	 * Jackson uses this no-argument constructor to create the object before filling the annotated
	 * fields.
	 */
	public NVUserOperationRecord(){}

	public NVUserOperationRecord(long id, String description, String targetID, long userID, int type, long opTime) {
		this.id = id;
		this.description = description;
		this.targetID = targetID;
		this.userID = userID;
		this.type = type;
		this.opTime = opTime;
	}

}
