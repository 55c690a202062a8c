/*
 * Declares a second runtime-retained javax.inject scope annotation, distinct from any other scope.
 */
package com.melsatra.mynetvue4.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value=RetentionPolicy.RUNTIME)
public @interface UserScope {
}
