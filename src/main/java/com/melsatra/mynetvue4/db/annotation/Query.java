/*
 * Deprecated method annotation kept at runtime, holding one optional string value that reflection
 * can read.
 */
package com.melsatra.mynetvue4.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SuppressWarnings("DeprecatedClassUsage")
@Deprecated
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Query {

    String value() default "";
}
