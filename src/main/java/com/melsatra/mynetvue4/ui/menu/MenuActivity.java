/*
 * Hosts the menu screen: it binds the layout, builds a MenuPresenter from the injected account and
 * Amazon managers plus the key manager from NVRestFactory, and forwards lifecycle events to it.
 * Restart reloads the head image, resume refreshes the shown name, and destroy cancels the
 * presenter's background work before detaching it from the binding.
 */
package com.melsatra.mynetvue4.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.MenuBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import javax.inject.Inject;

public class MenuActivity extends BaseActivity {
    /**
     * Set by setupComponent through MenuActivity_MembersInjector, which assigns these
     * package-private fields directly from the same package.
     */
    @Inject
    AccountManager accountManager;
    @Inject
    AmazonClientManager amazonClientManager;

    private MenuPresenter presenter;
    private MenuBinding mBinging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinging = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_menu);
        MenuModel model = new MenuModel(this);
        // The presenter's constructor starts the avatar download at once, and that download uses
        // amazonClientManager and accountManager on a background thread.
        presenter = new MenuPresenter(  this, model, mBinging,
                                        NVRestFactory.getKeyManager(),
                                        amazonClientManager,
                                        accountManager);
        mBinging.setPresenter(presenter);
    }

    @Override
    protected void setupComponent() {
        // Injection happens only once LoginPresenter.startAPP has created the user component;
        // otherwise both injected fields stay null.
        if (NVApplication.get(this).getUserComponent() != null) {
            NVApplication.get(this).getUserComponent().inject(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the presenter, which ignores it unless its photo popup has been
        // opened.
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity, MenuActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.setDefaultHead();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.updateNikeName();
    }

    @Override
    protected void onDestroy(){
        // Unsubscribing first keeps the download and upload callbacks from running after destroy,
        // and clearing the binding's presenter drops the binding's reference to it.
        presenter.cancelTask();
        mBinging.setPresenter(null);
        super.onDestroy();
    }
}
