/*
 * Dagger module for a logged-in user's scope. The constructor reads the credential from the key
 * manager and fetches the history, Amazon client, device and payment managers from ManagerService
 * by type; each is then provided unchanged under user scope. The key manager is dereferenced at
 * once, so it must not be null.
 */
package com.melsatra.mynetvue4.module;

import android.content.Context;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.mynetvue4.scope.UserScope;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import dagger.Provides;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@dagger.Module
public class UserModule {

    private static final Logger LOG = LoggerFactory.getLogger(UserModule.class.getSimpleName());

    private final NVKeyManager      keyManager;
    private final NVUserCredential  userCredential;
    private final HistoryManager    historyManager;
    private final AmazonClientManager amazonClientManager;
    private final DeviceManager     deviceManager;
    private final PaymentManager    paymentManager;

    public UserModule(NVKeyManager keyManager, Context context) {
        this.keyManager = keyManager;
        // Captured once here; it may be null if the key manager has no credential yet, a case
        // getUserCredential covers.
        this.userCredential = keyManager.getUserCredential();
        // Each result is cast to the type matching its MANAGER_TYPE constant; a mismatch would
        // fail here with ClassCastException.
        this.historyManager = (HistoryManager) ManagerService.getManager(ManagerService.MANAGER_TYPE_HISTORY, context);
        this.amazonClientManager = (AmazonClientManager) ManagerService.getManager(ManagerService.MANAGER_TYPE_AMAZONCLIENT, context);
        this.deviceManager = (DeviceManager) ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, context);
        this.paymentManager = (PaymentManager) ManagerService.getManager(ManagerService.MANAGER_TYPE_PAYMENT, context);
    }

    @Provides
    @UserScope
    NVKeyManager getKeyManager() { return keyManager;}

    @Provides
    @UserScope
    NVUserCredential getUserCredential() {
        // Asks the key manager again when no credential existed at construction, so a credential
        // set after this module was built is still found; within a scope component Dagger keeps
        // the first value provided.
        if (userCredential == null && keyManager != null)
            return keyManager.getUserCredential();
        return userCredential;
    }

    @Provides
    @UserScope
    HistoryManager getHistoryManager() { return historyManager; }

    @Provides
    @UserScope
    AmazonClientManager getAmazonClientManager() { return amazonClientManager; }

    @Provides
    @UserScope
    DeviceManager getDeviceManager() { return deviceManager; }

    @Provides
    @UserScope
    PaymentManager getPaymentManager() { return paymentManager; }
}
