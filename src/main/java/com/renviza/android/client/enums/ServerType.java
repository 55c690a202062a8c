/*
 * Four server type constants as plain names, without codes.
 */
package com.renviza.android.client.enums;

public enum ServerType {
    ROOT_APP, NORMAL_APP, TRAN_SERVER, OLD_TRAN;
}
