/*
 * Single-instance lookup of a client version by account name; the shown body returns null for
 * every account.
 */
package com.melsatra.mynetvue4.db.dao;

import com.melsatra.mynetvue4.db.entity.NvClientVersion;

public enum  NvClientVersionDao {
    INSTANCE {
        @Override
        public NvClientVersion getVersion(String accountName) {
            return null;
        }
    };

    public abstract NvClientVersion getVersion(String accountName);
}
