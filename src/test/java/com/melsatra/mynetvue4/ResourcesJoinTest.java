/*
 * Checks under Robolectric, with a plain Application, that the build's resources reach the tests.
 * A string resolves to its value through both R classes, and a layout inflates with its data
 * binding tag and a view of the expected type under its id.
 */
package com.melsatra.mynetvue4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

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
        // Reading the same name through both R classes must give one string, so the two R classes
        // resolve to the same value.
        assertEquals(context.getString(R.string.prodouct_authority), context.getString(com.melsatra.R.string.prodouct_authority));
    }

    @Test
    public void layoutsInflateWithTheirIds() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.activity_welcome, null);
        // Data binding tags a layout's root with the layout's name and a zero suffix.
        assertEquals("layout/activity_welcome_0", root.getTag());
        assertTrue(root.findViewById(R.id.scrollView) instanceof HorizontalScrollView);
    }
}
