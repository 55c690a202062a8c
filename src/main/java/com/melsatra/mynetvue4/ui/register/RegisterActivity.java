/*
 * Shows the registration form and wires it to a presenter. onCreate binds the layout, creates a
 * new empty model and sets whether the welcome login tips are hidden from a stored property. It
 * then passes the activity, model, binding and injected AccountManager to a RegisterPresenter that
 * the layout calls. start launches the screen from any context.
 */
package com.melsatra.mynetvue4.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melsatra.client.api.AccountManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.RegisterBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import javax.inject.Inject;

public class RegisterActivity extends BaseActivity {

    @Inject
    AccountManager accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RegisterBinding binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_register);
        RegisterModel model = new RegisterModel();
        binding.setModel(model);

        // The flag is read from stored app properties on every creation, so a change to that
        // property takes effect the next time the screen opens.
        Boolean isGone =  NVPropertyManager.get(NVPropertyKey.APP_CFG_WELCOME_LOGIN_TIPS_GONE);
        binding.setIsGoneTips(isGone);

        // The presenter gets whatever AccountManager the field holds at this point, which is
        // filled by the injection in setupComponent.
        binding.setPresenter(new RegisterPresenter(this, model, binding, accountManager));
    }

    @Override
    protected void setupComponent() {
        // Fills the fields marked with @Inject, here accountManager, from the application's
        // component.
        NVApplication.get(this).getAppComponent().inject(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }
}
