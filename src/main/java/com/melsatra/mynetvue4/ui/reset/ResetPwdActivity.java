/*
 * Screen for requesting a password reset. It binds a new ResetModel, and a ResetPresenter built
 * with the injected AccountManager, to the activity_reset_pwd layout.
 */
package com.melsatra.mynetvue4.ui.reset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ResetBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import javax.inject.Inject;

public class ResetPwdActivity extends BaseActivity {

    @Inject
    AccountManager accountManager;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // accountManager must already be filled in by setupComponent when this runs, because the
        // presenter receives it here.
        final ResetBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_reset_pwd);
        ResetModel model = new ResetModel();
        binding.setModel(model);
        binding.setPresenter(new ResetPresenter(this, model, binding, accountManager));
    }

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void start(final Context context) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupComponent() {
        // Fills in accountManager from the application-wide component.
        NVApplication.get(this).getAppComponent().inject(this);
    }
}
