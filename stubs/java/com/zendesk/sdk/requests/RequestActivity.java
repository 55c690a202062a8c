package com.zendesk.sdk.requests;

import android.app.Activity;

/**
 * Stand-in for the Zendesk support SDK's list of the user's requests. The support service is not
 * reachable from here, so there are none and the screen is empty.
 */
public class RequestActivity extends Activity {
}
