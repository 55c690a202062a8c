package com.melsatra.mynetvue4;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Fails when the build's joining of aapt's resources, R classes and Robolectric breaks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesJoinTest {

    @Test
    public void stringsComeFromTheAaptBuiltApk() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.renviza.content.authority", context.getString(R.string.prodouct_authority));
        assertEquals(context.getString(R.string.prodouct_authority), context.getString(com.melsatra.R.string.prodouct_authority));
    }
}
