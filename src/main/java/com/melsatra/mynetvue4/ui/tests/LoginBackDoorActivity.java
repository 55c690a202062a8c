/*
 * Lets a tester edit the two app IDs held by face_id_et and wechat_id_et and the central and local
 * server URLs used by the REST client, then apply them. onCreate fills the four fields from
 * NVAppConfig and the live rest client. The preset buttons only overwrite fields. setClick asks
 * for confirmation, and its OK handler pushes the values into OAuthManager and NVRestFactory,
 * stores the URLs in default SharedPreferences and finishes. oAuthManager must be injected by
 * setupComponent before a confirmation is accepted.
 */
package com.melsatra.mynetvue4.ui.tests;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import javax.inject.Inject;

public class LoginBackDoorActivity extends BaseActivity {
    /**
     * Set in onCreate, so every click handler below assumes onCreate has already run.
     */
    EditText face_id_et, wechat_id_et,local_url_et,center_url_et;
    @Inject
    OAuthManager oAuthManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_back_door);
        face_id_et = (EditText)  findViewById(R.id.face_id);
        local_url_et = (EditText)  findViewById(R.id.local_url_et);
        center_url_et = (EditText)  findViewById(R.id.center_url_et);
        wechat_id_et = (EditText) findViewById(R.id.wechat_id);

        // Appending "" turns the config value into a String, so setText always takes the
        // CharSequence overload.
        face_id_et.setText(NVAppConfig.FACEBOOK_APP_ID+"");
        wechat_id_et.setText(NVAppConfig.WECHAT_APP_ID + "");
        // The URLs come from the running rest client rather than constants, so the screen shows
        // whatever a previous save installed.
        local_url_et.setText(NVRestFactory.getRestClient().getDefaultLocalUrl());
        center_url_et.setText(NVRestFactory.getRestClient().getCentralUrl());
    }

    @Override
    protected void setupComponent() {
        // Fills oAuthManager through LoginBackDoorActivity_MembersInjector, using the
        // application-level component.
        NVApplication.get(this).getAppComponent().inject(this);
    }


    /**
     * Builds a message listing all four current field values, and nothing is applied until the
     * positive button is pressed. The negative button has a null listener, so cancel only closes
     * the dialog.
     */
    public void setClick(final View view) {
        final NVDialogFragment fragmentDialog = NVDialogFragment.newInstance(this,
                "center url: " + center_url_et.getText().toString()+"\n local url:" + local_url_et.getText().toString()
                        + "\n Wechat appid:" + wechat_id_et.getText().toString()+ "\n Facebook appid:"+face_id_et.getText().toString()
                        +"\n Are these parameters determined ?")
                .setPositiveBtn(R.string.ok_str, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        //change wechat_id_et face_id_et
                        oAuthManager.changeWechatAppid(LoginBackDoorActivity.this , wechat_id_et.getText().toString().trim());
                        // Both IDs are trimmed before they reach OAuthManager, which also receives
                        // this activity as context.
                        oAuthManager.changeFacebookAppid(LoginBackDoorActivity.this , face_id_et.getText().toString().trim());
                        // restFactory url center url local url
                        SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("test_server_central_url", center_url_et.getText().toString());
                        editor.putString("test_server_local_url", local_url_et.getText().toString());
                        // commit writes synchronously, so the URLs are stored before the activity
                        // finishes a few lines later.
                        editor.commit();

                        // Applies the trimmed URLs to the running rest factory at once, central
                        // first and then local.
                        NVRestFactory.setDefaultUrl(center_url_et.getText().toString().trim() ,  local_url_et.getText().toString().trim());
                        Toast.makeText(LoginBackDoorActivity.this ,"参数修改成功",Toast.LENGTH_SHORT)
                                .show();
                        LoginBackDoorActivity.this.finish();

                    }
                }).setNegativeBtn(R.string.dialog_cancel, null);
        DialogUtils.showDialogFragment(this, fragmentDialog);
    }

    /**
     * Leaves without writing anything.
     */
    public void cacnelClick(View view) {
        LoginBackDoorActivity.this.finish();
    }

    public static void start(Context context) {
        // A null context is ignored. newTask lets a non-activity context start the screen, and
        // clearTop reuses an existing instance.
        if(context != null){
            new IntentBuilder(context, LoginBackDoorActivity.class).newTask().clearTop().start(context);
        }
    }

    public void wechatBtnClick(View view) {
        // Resets only this field to the built-in value; nothing is applied until setClick is
        // confirmed.
        wechat_id_et.setText(NVAppConfig.WECHAT_APP_ID + "");
    }

    public void faceBtnClick(View view) {
        face_id_et.setText(NVAppConfig.FACEBOOK_APP_ID+"");
    }

    public void testBtnClick(View view) {
        // Fills both URL fields from the test constants and does not apply them; produceBtnClick
        // does the same with the production constants.
        local_url_et.setText(NVAppConfig.TEST_LOCAL_URL);
        center_url_et.setText(NVAppConfig.TEST_CENTRAL_URL);
    }

    public void produceBtnClick(View view) {
        local_url_et.setText(NVAppConfig.LOCAL_URL);
        center_url_et.setText(NVAppConfig.CENTRAL_URL);
    }
}
