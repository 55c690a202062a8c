/*
 * Stores one advertisement as a Realm object keyed by id, with its picture path, link, publish,
 * expire and update times, repeat count and language. Fields can be filled by fastjson through the
 * alternate names, by setData(String), which reads snake_case keys with org.json, or by the
 * six-argument setData. Every getter and setter goes through the realmGet$/realmSet$ methods, so a
 * Realm proxy subclass can override them to read and write the database instead of the plain
 * fields. imagePath is marked @Ignore and is held only in memory.
 */
package com.melsatra.mynetvue4.realm.entity;

import com.alibaba.fastjson.annotation.JSONField;

import io.realm.AdvertiseRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class Advertise extends RealmObject implements AdvertiseRealmProxyInterface {
    /**
     * These constants match the Java field names, not the snake_case JSON keys: UPDATE_TIME is
     * "updateTime", not "update_time".
     */
    @Ignore
    public static final String ID = "id";
    @Ignore
    public static final String UPDATE_TIME = "updateTime";
    @Ignore
    public static final String PUBLISH_TIME = "publishTime";
    @Ignore
    public static final String EXPIRE_TIME = "expireTime";
    @Ignore
    public static final String LINK = "link";
    @Ignore
    public static final String REPEAT = "repeat";
    @Ignore
    public static final String LANGUAGE = "language";

    /**
     * alternateNames lets fastjson also accept the given key when binding. For link, id, pic and
     * repeat it equals the field name.
     */
    @JSONField(alternateNames = "link")
    private String link;
    @Ignore
    private String imagePath;
    /**
     * As the primary key, id identifies the stored row, and Realm does not allow two stored
     * objects with the same id.
     */
    @JSONField(alternateNames = "id")
    @PrimaryKey
    private String  id;
    @JSONField(alternateNames = "pic")
    private String  pic;
    /**
     * The times are longs taken as-is from the JSON; this class sets no unit for them.
     */
    @JSONField(alternateNames = "publish_time")
    private long   publishTime;
    @JSONField(alternateNames = "expire_time")
    private long   expireTime;
    @JSONField(alternateNames = "repeat")
    private int    repeat;
    @JSONField(alternateNames = "update_time")
    private long   updateTime;
    /**
     * Has no JSON mapping; setData(String) derives it from pic.
     */
    private String language;

    public Advertise() {
        // A Realm proxy subclass needs its object context injected on construction. For a plain
        // Advertise this check is false and nothing happens.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Sets every persisted field except id and language, so an object built only this way has a
     * null id and a null language.
     */
    public void setData(String pic, String link, long publishTime, long expireTime, int repeat, long updateTime) {
        this.realmSet$pic(pic);
        this.realmSet$link(link);
        this.realmSet$publishTime(publishTime);
        this.realmSet$expireTime(expireTime);
        this.realmSet$repeat(repeat);
        this.realmSet$updateTime(updateTime);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    /**
     * Builds a one-line debug string of all persisted fields in declaration-like order; imagePath
     * is left out.
     */
    public String print() {
        StringBuilder builder = new StringBuilder();
        builder.append("id:").append(this.realmGet$id()).append(",");
        builder.append("pic:").append(this.realmGet$pic()).append(",");
        builder.append("link:").append(this.realmGet$link()).append(",");
        builder.append("publishTime:").append(this.realmGet$publishTime()).append(",");
        builder.append("expireTime:").append(this.realmGet$expireTime()).append(",");
        builder.append("repeat:").append(this.realmGet$repeat()).append(",");
        builder.append("updateTime:").append(this.realmGet$updateTime()).append(",");
        builder.append("language:").append(this.realmGet$language());
        return builder.toString();
    }

    public String getId() {
        return this.realmGet$id();
    }

    public void setId(String id) {
        this.realmSet$id(id);
    }

    public String getPic() {
        return this.realmGet$pic();
    }

    public void setPic(String pic) {
        this.realmSet$pic(pic);
    }

    public String getLink() {
        return this.realmGet$link();
    }

    public void setLink(String link) {
        this.realmSet$link(link);
    }

    public long getPublishTime() {
        return this.realmGet$publishTime();
    }

    public void setPublishTime(long publishTime) {
        this.realmSet$publishTime(publishTime);
    }

    public long getExpireTime() {
        return this.realmGet$expireTime();
    }

    public void setExpireTime(long expireTime) {
        this.realmSet$expireTime(expireTime);
    }

    public int getRepeat() {
        return this.realmGet$repeat();
    }

    public void setRepeat(int repeat) {
        this.realmSet$repeat(repeat);
    }

    public long getUpdateTime() {
        return this.realmGet$updateTime();
    }

    public void setUpdateTime(long updateTime) {
        this.realmSet$updateTime(updateTime);
    }

    public String getLanguage() {
        return this.realmGet$language();
    }

    public void setLanguage(String language) {
        this.realmSet$language(language);
    }

    /**
     * Fills fields from a JSON object string with snake_case keys. Absent keys leave the current
     * value unchanged, and a null string does nothing. Malformed JSON, or a value that cannot be
     * read as a number, stops parsing partway and keeps the fields already set.
     */
    public void setData(String jsonStr) {
        if (jsonStr == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("id")) {
                this.realmSet$id(jsonObject.getString("id"));
            }
            if (jsonObject.has("pic")) {
                this.realmSet$pic(jsonObject.getString("pic"));
            }
            if (jsonObject.has("link")) {
                this.realmSet$link(jsonObject.getString("link"));
            }
            if (jsonObject.has("publish_time")) {
                this.realmSet$publishTime(jsonObject.getLong("publish_time"));
            }
            if (jsonObject.has("expire_time")) {
                this.realmSet$expireTime(jsonObject.getLong("expire_time"));
            }
            if (jsonObject.has("repeat")) {
                this.realmSet$repeat(jsonObject.getInt("repeat"));
            }
            if (jsonObject.has("update_time")) {
                this.realmSet$updateTime(jsonObject.getLong("update_time"));
            }
            // The language is the second segment of the picture path
            if (this.realmGet$pic() != null) {
                // Runs whenever pic is non-null, including a pic set before this call, not only
                // when this JSON carries pic.
                String[] strArr = this.realmGet$pic().split("/");
                // Example: "/en/banner.png" splits into "", "en", "banner.png", length 3, so
                // language becomes "en". "en/banner.png" gives length 2, and language is left
                // unchanged.
                if (strArr != null && strArr.length > 2) {
                    this.realmSet$language(strArr[1]);
                }
            }
        } catch (JSONException e) {
            // The error is only printed. The method returns normally, so the caller cannot tell
            // that a parse failed.
            e.printStackTrace();
        }
    }

    /**
     * These accessors touch the plain fields. A Realm proxy subclass overrides them, which is why
     * the other methods go through them rather than the fields.
     */
    @Override
    public long realmGet$expireTime() {
        return this.expireTime;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$language() {
        return this.language;
    }

    @Override
    public String realmGet$link() {
        return this.link;
    }

    @Override
    public String realmGet$pic() {
        return this.pic;
    }

    @Override
    public long realmGet$publishTime() {
        return this.publishTime;
    }

    @Override
    public int realmGet$repeat() {
        return this.repeat;
    }

    @Override
    public long realmGet$updateTime() {
        return this.updateTime;
    }

    @Override
    public void realmSet$expireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public void realmSet$pic(String pic) {
        this.pic = pic;
    }

    @Override
    public void realmSet$publishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    @Override
    public void realmSet$repeat(int repeat) {
        this.repeat = repeat;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
