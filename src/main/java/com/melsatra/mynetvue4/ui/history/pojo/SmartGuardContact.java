/*
 * Contact record of a smart guard event; SmartGuardDescription fills it from JSON.
 */
package com.melsatra.mynetvue4.ui.history.pojo;

public class SmartGuardContact {
    //用户真实名字
    public String name;
    //用户头像地址
    public String avatar;
    //添加时间
    public long timestamp;
    //用户id
    public String ownerid;
}
