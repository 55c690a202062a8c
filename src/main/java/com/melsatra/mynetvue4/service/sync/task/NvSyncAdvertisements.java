/*
 * Advertisement sync that reads the advertisement JSON from the app's advertise location and
 * parses it into Advertise objects. It replaces every stored Advertise in the default Realm with
 * the new list inside one transaction. Before the old rows are deleted, each new advertisement
 * whose trimmed id matches an old one takes over that old row's repeat value, so the value
 * survives the refresh. getResource returns the user's advertisement resource from configuration
 * storage.
 */
package com.melsatra.mynetvue4.service.sync.task;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.NvIoUtils;
import com.melsatra.mynetvue4.db.entity.config.NvUrlResource;
import com.melsatra.mynetvue4.pojo.RemoteAdvertiseList;
import com.melsatra.mynetvue4.realm.entity.Advertise;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.melsatra.mynetvue4.service.sync.NvDataSet;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Synchronize advertisements.
 */
class NvSyncAdvertisements extends NvSyncUrlResource {

    private static final Logger mLog = LoggerFactory.getLogger(NvSyncAdvertisements.class);

    NvSyncAdvertisements() {
        super(NvSyncTaskType.SYNC_TASK_ADVERTISEMENTS);
    }

    @Override
    protected NvUrlResource getResource(NvDataSet dataSet) {
        return NvDataBase.configurations().getAdvertisement(dataSet.getUserName());
    }

    @Override
    protected boolean publishResource(NvDataSet dataSet, NvUrlResource resource) {
        // The value of getAdvertiseDir is read as a file path. If it is null, or nothing is read,
        // the store is left untouched and the method still returns true.
        String file = NVAppConfig.getAdvertiseDir();
        if(file != null) {
            // read json from local file
            String advertiseJson = NvIoUtils.readString(file);
            mLog.info("jsonString: {}", advertiseJson);
            if(advertiseJson != null) {
                RemoteAdvertiseList advertiseList = new RemoteAdvertiseList();
                List<Advertise> newAdvertisements = advertiseList.makeList(advertiseJson);
                Realm realm = Realm.getDefaultInstance();
                try {
                    // Reading, deleting and inserting share one transaction, so a failure before
                    // commit leaves the old advertisements in place.
                    realm.beginTransaction();
                    // find all old advertisements
                    RealmResults<Advertise> oldAdvertiseList = realm.where(Advertise.class).findAll();
                    // Repeat values are read before the delete on the next line, because deleted
                    // rows can no longer be read.
                    newAdvertisements = updateLastRepeat(realm, oldAdvertiseList, newAdvertisements);
                    realm = deleteOldAllAdvertise(realm, oldAdvertiseList);
                    // insert new advertisement
                    realm.insertOrUpdate(newAdvertisements);
                    realm.commitTransaction();
                } finally {
                    // If commit was not reached because an earlier step threw, the open
                    // transaction is rolled back before the instance is closed.
                    if (realm.isInTransaction())
                        realm.cancelTransaction();
                    realm.close();
                }
            }
        }
        return true;
    }

    // delete all old advertisements
    private Realm deleteOldAllAdvertise(Realm realm, RealmResults<Advertise> advertises) {
        if(advertises != null)
            advertises.deleteAllFromRealm();
        return realm;
    }

    // carry the repeat value of old advertisements over to new ones with the same id
    private List<Advertise> updateLastRepeat(Realm realm, RealmResults<Advertise> advertiseList, List<Advertise> newAdvertisements) {
        final Map<String, Integer> lastRepeatMap = new HashMap<>();
        List<Advertise> newAdvertises = new ArrayList<>();
        if(advertiseList == null)
            return newAdvertisements;
        ListIterator<Advertise> advertisementInterator = advertiseList.listIterator();
        if (advertisementInterator == null)
            return newAdvertisements;
        // Copies the managed rows into plain objects so their ids and repeat values stay readable
        // after the rows are deleted.
        List<Advertise> advertises = advertiseList.subList(0, advertiseList.size());
        advertises = realm.copyFromRealm(advertises);
        for(Advertise a:advertises)
            if(a.getId() != null) {
                // Ids are trimmed on both sides, so "a1 " in the store matches "a1" in the new
                // list. For duplicate old ids, the last row's repeat wins.
                lastRepeatMap.put(a.getId().trim(), a.getRepeat());
            }
        for(Advertise newAdvertise:newAdvertisements) {
            // New entries are changed in place and the same list is returned. Example: old a1 with
            // repeat 3 gives new a1 repeat 3, and new ids without an old match keep their parsed
            // repeat.
            if (newAdvertise.getId() != null && lastRepeatMap.containsKey(newAdvertise.getId().trim())) {
                newAdvertise.setRepeat(lastRepeatMap.get(newAdvertise.getId().trim()));
            }
        }
        return newAdvertisements;
    }
}
