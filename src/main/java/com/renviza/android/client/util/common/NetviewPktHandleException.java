/*
 * Checked exception that carries a ReturnResult code for the catcher to read; it sets no message
 * or cause.
 */
package com.renviza.android.client.util.common;

public class NetviewPktHandleException extends Exception {
	private static final long serialVersionUID = 5911737907105507117L;
	private ReturnResult errCode;
	public NetviewPktHandleException(ReturnResult errCode) {
		super();
		this.errCode = errCode;
	}
	public ReturnResult getErrCode() {
		return errCode;
	}
}
