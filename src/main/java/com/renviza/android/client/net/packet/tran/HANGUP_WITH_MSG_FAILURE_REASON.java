/*
 * Maps integer failure codes to enum constants, each holding its explicit CODE.
 */
package com.renviza.android.client.net.packet.tran;

public enum HANGUP_WITH_MSG_FAILURE_REASON
{
	// 成功
	SUCCESS(0),

	// 该呼叫已经被接听
	ALREADY_ANSWERED(1),

	// 该呼叫已经结束
	SESSION_CLOSED(2),

	// 该请求为无效请求
	INVALID_REQUEST(3),

	// 未知错误
	UNKNOWN(-1);

	public final int CODE;

	private HANGUP_WITH_MSG_FAILURE_REASON(int code)
	{
		this.CODE = code;
	}

	/**
	 * Scans values() in order; any unmatched code, such as 7, yields UNKNOWN, whose CODE is -1.
	 */
	public static HANGUP_WITH_MSG_FAILURE_REASON parse(int code)
	{
		for (HANGUP_WITH_MSG_FAILURE_REASON v : HANGUP_WITH_MSG_FAILURE_REASON.values())
		{
			if (v.CODE == code)
			{
				return v;
			}
		}

		return UNKNOWN;
	}
}
