/*
 * Two plain constants that share AnswerType's names but form a distinct type with no attached
 * codes.
 */
package com.renviza.android.client.enums;

/**
 * @apiNote 到达云存储的原因：接听、未接听
 *
 */

public enum CloudStorageHappenType {
    ANSWERED, UNANSWERED
}
