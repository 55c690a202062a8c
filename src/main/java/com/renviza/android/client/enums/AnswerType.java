package com.renviza.android.client.enums;

/**
 * 来电类型
 *
 */
public enum AnswerType {
    ANSWERED,// 接听
    UNANSWERED// 未接听
}
