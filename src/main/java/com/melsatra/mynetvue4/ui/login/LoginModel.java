/*
 * Holds the observable user name (or email) and password that the login screen's layout binds to.
 */
package com.melsatra.mynetvue4.ui.login;

import android.databinding.ObservableField;

public class LoginModel {

    public final ObservableField<String> username = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
}
