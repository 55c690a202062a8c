/*
 * Caches a client-update response per account as a fastjson string in Realm, keyed by account
 * name. updateTo serializes the response and, given a Realm, saves this object; toResponse parses
 * the string back. clearOldVersion does nothing.
 */
package com.melsatra.mynetvue4.db.entity;

import com.alibaba.fastjson.JSON;
import com.renviza.android.common.webapi.api.pojo.response.NVRestAPIGetClientUpdateResponse;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class NvClientVersion implements IVersionControl<Realm, NVRestAPIGetClientUpdateResponse> {
    @PrimaryKey private String accountName;
    private String jsonContent;

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    @Override
    public void updateTo(Realm realm, NVRestAPIGetClientUpdateResponse newVersion) {
       if (newVersion == null) {
           return;
       }
        setJsonContent(JSON.toJSONString(newVersion));
        if (realm != null) {
            // Realm's beginTransaction throws if this Realm is already inside a transaction, so
            // callers must not wrap this call in one.
            realm.beginTransaction();
            // Upsert keyed on accountName: an existing row for the same account is overwritten
            // rather than duplicated.
            realm.copyToRealmOrUpdate(NvClientVersion.this);
            realm.commitTransaction();
        }
    }

    public NVRestAPIGetClientUpdateResponse toResponse() {
        return JSON.parseObject(jsonContent, NVRestAPIGetClientUpdateResponse.class);
    }

    @Override
    public void clearOldVersion(Realm realm, NVRestAPIGetClientUpdateResponse newVersion) {
        // ignore
    }
}
