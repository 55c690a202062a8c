/*
 * Declares a public interface in this package with no methods or constants.
 */
package com.melsatra.client.api;

public interface ErrorHandler {
}
