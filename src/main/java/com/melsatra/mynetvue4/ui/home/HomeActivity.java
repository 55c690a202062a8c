/*
 * Concrete home screen activity; all behaviour is inherited from HomeActivityVueBellImpl, and
 * onCreateImpl only delegates to it.
 */
package com.melsatra.mynetvue4.ui.home;

import android.os.Bundle;

import com.melsatra.mynetvue4.ui.home.vuebell.HomeActivityVueBellImpl;

public class HomeActivity extends HomeActivityVueBellImpl {

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
    }
}
