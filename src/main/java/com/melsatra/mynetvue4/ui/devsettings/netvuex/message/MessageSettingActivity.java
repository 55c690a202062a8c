/*
 * A bare activity on top of BaseActivity whose only behaviour is a static start helper; the helper
 * builds an intent through IntentBuilder with a device-controller key and starts it from the given
 * context.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.message;

import android.content.Context;

import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.character.CharacterSettingActivity;

public class MessageSettingActivity extends BaseActivity {

    @Override
    protected void setupComponent() {

    }

    public static void start(Context context, long instanceKey) {
        new IntentBuilder(context, CharacterSettingActivity.class)
                .deviceControllerKey(instanceKey)
                .start(context);
    }
}
