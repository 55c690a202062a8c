package com.renviza.android.client.util.common;

/* 本地操作的返回码 */
public enum InternalReturnResult {
}
