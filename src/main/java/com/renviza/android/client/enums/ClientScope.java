/*
 * Three client scope constants, ALLUSERS, DISTRIBUTORS and DEVELOPERS, with no attached values.
 */
package com.renviza.android.client.enums;

public enum ClientScope {

    ALLUSERS, DISTRIBUTORS, DEVELOPERS;
}
