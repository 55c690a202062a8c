/*
 * Deprecated marker with no members for fields or annotation types, kept at runtime so reflection
 * can read it.
 */
package com.melsatra.mynetvue4.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SuppressWarnings("DeprecatedClassUsage")
@Deprecated
@Target({ElementType.ANNOTATION_TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Ignore {
}
