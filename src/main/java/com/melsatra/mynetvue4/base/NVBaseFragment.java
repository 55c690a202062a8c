/*
 * Base fragment that logs each lifecycle callback and calls the subclass hook autoRequestData from
 * two triggers. The first trigger is a visibility change once the view exists. The second is
 * onResume, which always fires on the first resume and on later resumes only if the subclass opts
 * in. onCreateView is final: it inflates the layout returned by getLayoutResourceId, records that
 * layout's entry name for getNVTag, marks the view as created, and hands the inflated view to the
 * subclass's own onCreateView. Both triggers can fire for the same display.
 */
package com.melsatra.mynetvue4.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NVBaseFragment extends Fragment {

    private static Logger log = LoggerFactory.getLogger(NVBaseFragment.class.getSimpleName());

    /**
     * Set in onCreateView and never reset here. It keeps setUserVisibleHint from requesting data
     * before any view has been inflated.
     */
    private boolean isViewCreated = false;
    /**
     * Cleared only after onResume has called autoRequestData, so the first resume with an activity
     * always requests data.
     */
    private boolean isFirstLoad = true;

    private String layoutName;

    protected boolean isAutoRequestDataOnVisible(){//if excute base autoRequestData() when fragment is visible to users
        return true;
    }

    protected boolean isAutoRequestDataOnResume(){
        return false;
    }

    /**
     * Passed straight through as the attachToRoot argument of LayoutInflater.inflate.
     */
    protected boolean attachToRootOnInflatingView(){
        return false;
    }

    protected void autoRequestData(){

    }

    /**
     * Before onCreateView runs, layoutName is null, so the tag reads as the class name followed by
     * "#null".
     */
    public String getNVTag(){
        return getClass().getSimpleName() + "#" + layoutName;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Activity host = getActivity();
        // Visibility can change while the fragment is detached or its activity is closing; in both
        // cases no request is made.
        if (host == null || host.isFinishing()) {
            return;
        }

        // Data is requested only when all three hold: the subclass allows it, the view exists, and
        // the fragment is now visible.
        if(isAutoRequestDataOnVisible() && isViewCreated && getUserVisibleHint()) {
            log.info(getClass().getSimpleName() + ": autoRequestData@setUserVisibleHint");
            autoRequestData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        log.info(getClass().getSimpleName() + ": onCreate()");
    }

    @Override
    public void onStart() {
        super.onStart();

        log.info(getClass().getSimpleName() + ": onStart()");
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final int layoutIdValue = getLayoutResourceId();

        // The layout's resource entry name is looked up from the same id that is inflated, so
        // getNVTag names the layout actually shown.
        layoutName = getResources().getResourceEntryName(layoutIdValue);

        log.info(getClass().getSimpleName() + ": onCreateView() :" + layoutName);

        final View view = inflater.inflate(layoutIdValue,
                container, attachToRootOnInflatingView());

        // Set before the subclass hook runs, so a visibility change raised during that hook
        // already counts the view as created.
        isViewCreated = true;

        return onCreateView(view, container, savedInstanceState);
    }

    public abstract View onCreateView(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @LayoutRes
    public abstract int getLayoutResourceId();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        log.info(getClass().getSimpleName() + ": onAttach()");
    }

    @Override
    public void onResume() {
        super.onResume();

        log.info(getClass().getSimpleName() + ": onResume()");

        // Needs either the first load or the opt-in, plus an attached activity; without an
        // activity the request waits for a later resume.
        if((isFirstLoad || isAutoRequestDataOnResume()) && getActivity() != null) {
            log.info(getClass().getSimpleName() + ": autoRequestData@onResume, firstLoad=" + isFirstLoad);

            autoRequestData();
            isFirstLoad = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        log.info(getClass().getSimpleName() + ": onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();

        log.info(getClass().getSimpleName() + ": onStop()");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        log.info(getClass().getSimpleName() + ": onDetach()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log.info(getClass().getSimpleName() + ": onDestroy()");
    }
}
