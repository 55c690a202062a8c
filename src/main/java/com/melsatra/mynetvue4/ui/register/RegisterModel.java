/*
 * Holds the observable email, password and password confirmation that the register screen's
 * layout binds to.
 */
package com.melsatra.mynetvue4.ui.register;

import android.databinding.ObservableField;

public class RegisterModel {

    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableField<String> passwordConfirm = new ObservableField<>();
}
