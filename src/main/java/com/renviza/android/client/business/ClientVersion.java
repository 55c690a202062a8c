/*
 * A plain data holder for a client version entry: identifier, level, note and internal and display
 * version numbers. The LEVEL constants give level values 1 to 3, rising with severity.
 */
package com.renviza.android.client.business;

public class ClientVersion {
    public String UCID;
    /**
     * 更新程度
     */
    public int level;
    /**
     * 提供给用户的更新说明
     */
    public String note;
    /**
     * 内部版本号
     */
    public int versionCode;
    /**
     * 提供给用户的版本号
     */
    public String versionName;

    /**
     * 次要版本更新
     */
    public static final int LEVEL_MINOR = 1;
    /**
     * 较大的版本更新
     */
    public static final int LEVEL_MAJOR = 2;
    /**
     * 严重问题修复
     */
    public static final int LEVEL_CRITICAL = 3;
}
