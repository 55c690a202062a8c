/*
 * Hosts the account screen. It inflates the data-bound layout and builds an AccountPresenter from
 * the model, the binding, the key manager and the injected AccountManager. It then binds the
 * presenter so the layout's handlers call into it. setupComponent sets accountManager only when a
 * user component exists; otherwise it stays null and is handed to the presenter as null.
 */
package com.melsatra.mynetvue4.ui.acount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.AcountBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.NotificationUtils;

import javax.inject.Inject;

public class AccountActivity extends BaseActivity {
    AccountPresenter presenter;
    AcountBinding mBinging;

    @Inject
    AccountManager accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinging = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_acount);
        AcountModel model = new AcountModel(this);

        // The key manager comes from NVRestFactory rather than from injection.
        presenter = new AccountPresenter(this, model, mBinging, NVRestFactory.getKeyManager(),accountManager);

        mBinging.setPresenter(presenter);
    }

    @Override
    protected void setupComponent() {
        if(NVApplication.get(this).getUserComponent() != null) {
            NVApplication.get(this).getUserComponent().inject(this);
        }
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,AccountActivity.class));
    }

    public void onMoreClick(View v){
        finish();
    }

    /**
     * Clears every notification only when the launching intent carries the boolean extra "clear"
     * set to true; a missing extra counts as false.
     */
    public static void clearNotification(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent.getBooleanExtra("clear", false)) {
            NotificationUtils.clearAllNotification(activity);
        }
    }
}
