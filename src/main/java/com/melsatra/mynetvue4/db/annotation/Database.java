package com.melsatra.mynetvue4.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SuppressWarnings("DeprecatedClassUsage")
@Deprecated
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Database {
    /**
     * The list of entities included in the database.
     * 列出所有数据库中的表模型。
     */
    Class<?>[] entities();

    /**
     * The database version.
     */
    int version() default 1;
}
