package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Zendesk support SDK's help center screen. The help center is not reachable
 * from here, so the screen is empty.
 */
public class SupportActivity extends Activity {

    public static class Builder {
        public void show(Context context) {
            Intent intent = new Intent(context, SupportActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
