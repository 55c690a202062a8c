package com.melsatra.mynetvue4.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the app's screens. onCreate runs preSetupComponent and then setupComponent, so the
 * subclass's injected fields are set when super.onCreate returns.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final Logger LOG = LoggerFactory.getLogger(BaseActivity.class.getSimpleName());

    /** True from onSaveInstanceState until the screen is started again; no fragment transactions then. */
    private boolean mSaveInstanceDone = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // fonts set through CalligraphyConfig (NVApplication) apply to inflated views
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.info("{}: onCreate()", getClass().getSimpleName());
        mSaveInstanceDone = false;
        preSetupComponent(savedInstanceState);
        setupComponent();
    }

    /**
     * Runs before setupComponent, e.g. to read what the component needs from the intent or the
     * saved state.
     */
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Injects the screen's dependencies.
     */
    protected abstract void setupComponent();

    @Override
    protected void onStart() {
        super.onStart();
        mSaveInstanceDone = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSaveInstanceDone = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mSaveInstanceDone = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LOG.info("{}: onDestroy()", getClass().getSimpleName());
    }

    public boolean isSaveInstanceDone() {
        return mSaveInstanceDone;
    }
}
