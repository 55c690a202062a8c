package com.renviza.android.client.net.packet.tran;

/**
 * Codes here have no explicit value, so any use by number depends on declaration order.
 */
public enum LOGIN_FAILURE_REASON
{
	// 成功
	SUCCESS,

	// 已经登陆
	ALREADY_LOGIN,

	// 错误的参数
	BAD_REQUEST,

	// 会话已失效，需要重新登陆
	SESSION_CLOSED,

	// TICKET验证失败
	TICKET_INVALID,

	// 解码错误
	DECODE_ERROR,

	// 超时
	TIMEOUT;
}
