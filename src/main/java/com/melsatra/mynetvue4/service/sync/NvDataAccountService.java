/*
 * Bound service that hands the system account framework an authenticator for the sync account
 * type, and supplies the helpers that derive the current sync account. getAccount builds an
 * Account from the key manager's primary key and valid name. isInvalidAccount is the shared check
 * that NvDataSet and NvDataSyncAdapter use before they touch user data. The authenticator only
 * logs its calls: addAccount and confirmCredentials return null, and the other five operations
 * throw UnsupportedOperationException.
 */
package com.melsatra.mynetvue4.service.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NvDataAccountService extends Service {
    private static final Logger LOG = LoggerFactory.getLogger(NvDataAccountService.class.getSimpleName());
    private static final String ACCOUNT_TYPE_SYNC = "com.renviza.account.type.sync";

    private Authenticator mAuthenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, which the service lifecycle runs before onBind, so onBind has an
        // authenticator to return.
        mAuthenticator = new Authenticator(this);
    }

    @Override
    public void onDestroy() {
        LOG.info("release");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        LOG.info("get binder");
        // Every bind gets the binder of this one authenticator, so all clients of this service
        // instance talk to the same object.
        return mAuthenticator.getIBinder();
    }

    /**
     * Returns null when there is no key manager, the primary key is 0, or the valid name is empty.
     * Otherwise the name combines both, e.g. valid name "home" and key 42 give "home(42)". That
     * name is what the sync adapter compares and what NvDataSet uses as its user name.
     */
    static Account getAccount() {
        NVKeyManager keyManager = NVRestFactory.getKeyManager();
        if (null == keyManager) {
            return null;
        }
        long sk = keyManager.getPrimaryKey();
        String validName = keyManager.getValidName();
        if (0 == sk || TextUtils.isEmpty(validName)) {
            return null;
        }
        return new Account(String.format("%s(%d)", validName, sk), ACCOUNT_TYPE_SYNC);
    }

    /**
     * Treats a null account and an account with a null or empty name alike.
     */
    static boolean isInvalidAccount(Account acc) {
        return null == acc || TextUtils.isEmpty(acc.name);
    }

    /**
     * Authenticator whose methods log their arguments; no account is created, confirmed or issued
     * a token through it.
     */
    public static class Authenticator extends AbstractAccountAuthenticator {
        public Authenticator(Context context) {
            super(context);
            LOG.info("init");
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            LOG.info("type:{}, resp:{}", accountType, response);
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
            LOG.info("type:{}, token:{}, resp:{}, opts:{}", accountType, authTokenType, response, options);
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
            LOG.info("account:{}, opts:{}, resp:{}", account, options, response);
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
            LOG.info("account:{}, tokenType:{}, opts:{}, resp:{}", account, authTokenType, options, response);
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            LOG.info("tokenType:{}", authTokenType);
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
            LOG.info("account:{}, tokenType:{}, opts:{}, resp:{}", account, authTokenType, options, response);
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException {
            LOG.info("account:{}, resp:{}", account, response);
            throw new UnsupportedOperationException();
        }
    }

}
