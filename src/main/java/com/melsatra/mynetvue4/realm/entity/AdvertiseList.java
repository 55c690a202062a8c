/*
 * Target for fastjson binding of an "advertisements" array into Advertise objects.
 */
package com.melsatra.mynetvue4.realm.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdvertiseList {
    @JSONField(alternateNames = "advertisements")
    public List<Advertise> advertiseList;
}
