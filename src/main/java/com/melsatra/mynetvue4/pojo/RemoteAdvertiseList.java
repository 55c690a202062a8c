/*
 * Turns a JSON string into Advertise objects. makeList parses the text with fastjson, writes each
 * entry of its "advertisements" array back to a string, and passes that to
 * Advertise.setData(String), which reads the fields itself.
 */
package com.melsatra.mynetvue4.pojo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melsatra.mynetvue4.realm.entity.Advertise;

import java.util.ArrayList;
import java.util.List;

public class RemoteAdvertiseList {
    public List<Advertise> advertisements;

    public List<Advertise> makeList(String data) {
        // The field is replaced on every call, so earlier results are dropped. Without an
        // "advertisements" key the returned list is empty.
        advertisements = new ArrayList<>();
        JSONObject jsonObject = JSONObject.parseObject(data);
        if (jsonObject.containsKey("advertisements")) {
            JSONArray array = jsonObject.getJSONArray("advertisements");
            for (int i = 0; i < array.size(); i++) {
                Advertise advertise = new Advertise();
                // Each entry is serialised again because setData(String) takes JSON text rather
                // than a parsed object.
                advertise.setData(JSONObject.toJSONString(array.get(i)));
                advertisements.add(advertise);
            }
        }
        return advertisements;
    }
}
