/*
 * Declares a javax.inject scope annotation, retained at runtime for reflective injection
 * frameworks.
 */
package com.melsatra.mynetvue4.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value=RetentionPolicy.RUNTIME)
public @interface MediaScope {

}
