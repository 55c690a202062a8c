/*
 * Declares no fields, so an instance carries no data of its own.
 */
package com.renviza.android.common.localweb.pojo.request;

public class NVLocalWebClientConfigurationRequest {
}
