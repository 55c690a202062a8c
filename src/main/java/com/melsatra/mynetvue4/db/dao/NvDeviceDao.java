/*
 * Synchronizes an account's stored devices with a list of device nodes and reads them back.
 * updateAll stamps every device it keeps with one timestamp as its version and upserts them. It
 * then deletes the account's rows carrying any other version, all in one transaction. getAll
 * returns detached copies of the account's rows.
 */
package com.melsatra.mynetvue4.db.dao;

import android.text.TextUtils;

import com.melsatra.mynetvue4.db.annotation.Dao;
import com.melsatra.mynetvue4.db.entity.NvDevice;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Dao
public enum NvDeviceDao {
    INSTANCE {
        @Override
        public List<NvDevice> updateAll(String accountName, List<NVLocalDeviceNode> devices) {
            // A null list or an empty account returns an empty list and deletes nothing, but an
            // empty non-null list removes every device of the account.
            if (devices == null || TextUtils.isEmpty(accountName)) {
                return Collections.emptyList();
            }
            List<NvDevice> nvDevices = new ArrayList<>();
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                // Ids continue from the current maximum, e.g. max 10 with two new devices gives 11
                // and 12.
                long id = NvDataBase.getMaxId(realm, NvDevice.class);
                long now = System.currentTimeMillis();
                for (int i = 0, size = devices.size(); i < size; ++i) {
                    NVLocalDeviceNode node = devices.get(i);
                    // Skipped nodes are never stamped, so they cannot keep any stored row alive in
                    // the cleanup below.
                    if (node == null || TextUtils.isEmpty(node.serialNumber)) {
                        continue;
                    }
                    NvDevice device = realm.where(NvDevice.class).equalTo("accountName",  accountName).equalTo("serialNumber", node.serialNumber).findFirst();
                    if (device == null) {
                        device = new NvDevice(node);
                        device.setAccountName(accountName);
                        device.setId(++id);
                    }else {
                        device = realm.copyFromRealm(device);
                    }
                    // Every device in this pass gets the same value, which the stale-row delete
                    // compares against.
                    device.setVersion(now);
                    device.updateTo(realm, node);
                    nvDevices.add(device);
                }
                realm.copyToRealmOrUpdate(nvDevices);
                // devices not refreshed in this pass are stale
                realm.where(NvDevice.class).equalTo("accountName", accountName).notEqualTo("version", now).findAll().deleteAllFromRealm();
                realm.commitTransaction();
                return nvDevices;
            } finally {
                // A transaction is still open here only when something threw before the commit,
                // and it is then cancelled.
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                realm.close();
            }
        }

        @Override
        public List<NvDevice> getAll(String accountName) {
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.copyFromRealm(realm.where(NvDevice.class).equalTo("accountName", accountName).findAll());
            } finally {
                realm.close();
            }
        }
    };

    public abstract List<NvDevice> updateAll(String accountName, List<NVLocalDeviceNode> devices);
    public abstract List<NvDevice> getAll(String accountName);
}
