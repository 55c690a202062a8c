/*
 * Binds a layout to a PosternActivity. It looks up 30 views and keeps the officialServer and
 * testServer buttons checked opposite each other, following the activity's mIsOfficial
 * ObservableBoolean. Clicks on six enable/disable buttons go to the activity's JPush, GCM and
 * motion-call setters. Setting the activity, or a change in mIsOfficial, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits and redoes only the
 * work they call for. Each click listener carries a small id that comes back to
 * _internalCallbackOnClick, which picks the activity method. mDirtyFlags is only touched while
 * synchronized on this.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class PosternActivityBindingImpl extends PosternActivityBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    /**
     * Null means mapBindings has no included sub-layouts to resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view resource ids to slots 9 to 29 of the bindings array. Slots 0 to 8 are found
        // through the binding tags that the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.nv_android_sdk_version, 10);
        sViewsWithIds.put(R.id.local_dev_visible, 11);
        sViewsWithIds.put(R.id.local_dev_invisible, 12);
        sViewsWithIds.put(R.id.jpush_rg, 13);
        sViewsWithIds.put(R.id.gcm_rg, 14);
        sViewsWithIds.put(R.id.motion_call_rg, 15);
        sViewsWithIds.put(R.id.use_id, 16);
        sViewsWithIds.put(R.id.gcm_status, 17);
        sViewsWithIds.put(R.id.gcm_push_text, 18);
        sViewsWithIds.put(R.id.jpush_status, 19);
        sViewsWithIds.put(R.id.jpush_text, 20);
        sViewsWithIds.put(R.id.logcat_description, 21);
        sViewsWithIds.put(R.id.logcat_level, 22);
        sViewsWithIds.put(R.id.file_log_description, 23);
        sViewsWithIds.put(R.id.file_log_level, 24);
        sViewsWithIds.put(R.id.share_log, 25);
        sViewsWithIds.put(R.id.upload_log, 26);
        sViewsWithIds.put(R.id.log_scan, 27);
        sViewsWithIds.put(R.id.log_scan_today, 28);
        sViewsWithIds.put(R.id.clean_btn, 29);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback79;
    /**
     * Each callback field here is built once in the constructor with an id, from mCallback76 = 1
     * up to mCallback81 = 6, and that id later reaches _internalCallbackOnClick as sourceId.
     */
    @Nullable
    private final View.OnClickListener mCallback77;
    @Nullable
    private final View.OnClickListener mCallback80;
    @Nullable
    private final View.OnClickListener mCallback78;
    @Nullable
    private final View.OnClickListener mCallback81;
    @Nullable
    private final View.OnClickListener mCallback76;

    /**
     * mapBindings walks the view tree under root and fills a 30-slot array, indices 0 to 29. The
     * private constructor then casts each slot to the view type it expects.
     */
    public PosternActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private PosternActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves a single observable slot, used by updateRegistration(0,
        // mIsOfficial) in executeBindings.
        super(bindingComponent, root, 1
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[29]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[27]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[28]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Spinner) bindings[22]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RadioButton) bindings[2]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[25]
            , (android.widget.RadioButton) bindings[1]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[9]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[26]
            , (android.widget.TextView) bindings[16]
            );
        // The tagged views' tags were only needed for lookup by mapBindings, so they are cleared
        // here, while setRootTag marks root with this binding.
        this.disableGcm.setTag(null);
        this.disableJpush.setTag(null);
        this.disableMotionCall.setTag(null);
        this.enableGcm.setTag(null);
        this.enableJpush.setTag(null);
        this.enableMotioncCall.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.officialServer.setTag(null);
        this.testServer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 4);
        mCallback77 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 2);
        mCallback80 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 5);
        mCallback78 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 3);
        mCallback81 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 6);
        mCallback76 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1 flags with 0x4 and schedules the first bind, which attaches the
        // click listeners and sets the server check states.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than OR-ing it in. No pending bit is lost: the 0x7 mask contains 0x4, so
     * a full rebind still recomputes the check states and also reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending; only executeBindings resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the activity; every other id leaves the binding untouched and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.melsatra.mynetvue4.ui.tests.PosternActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity first, then marks bit 0x2, notifies property 1 and schedules a rebind.
     * The next executeBindings re-reads mIsOfficial from the new activity, or registers nothing if
     * the activity is null.
     */
    @Override
    public void setActivity(@Nullable com.melsatra.mynetvue4.ui.tests.PosternActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Local field 0 is the only observable ever registered (mIsOfficial), so any other id returns
     * false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityMIsOfficial((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableBoolean reports a value change with fieldId 0. That case marks bit 0x1 and
     * returns true to ask for a rebind; other field ids are ignored.
     */
    private boolean onChangeActivityMIsOfficial(android.databinding.ObservableBoolean MIsOfficial, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving while this pass runs
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notOfficial = false;
        android.databinding.ObservableBoolean activityMIsOfficial = null;
        boolean official = false;
        // mActivity is read once, so the whole pass uses one activity even if setActivity runs
        // meanwhile.
        com.melsatra.mynetvue4.ui.tests.PosternActivity activity = mActivity;

        // Mask 0x7 covers all three bits. The check state is therefore recomputed after an
        // mIsOfficial change (0x1), a new activity (0x2) or invalidateAll (0x4).
        if ((dirtyFlags & 0x7L) != 0) {
                    if (activity != null) {
                        // read activity.mIsOfficial
                        activityMIsOfficial = activity.mIsOfficial;
                    }
                    // Runs even when activityMIsOfficial is null. Registering null in slot 0 stops
                    // listening to a previous activity's observable, and registering a new one
                    // moves the listener to it.
                    updateRegistration(0, activityMIsOfficial);
                    // read activity.mIsOfficial.get()
                    official = (activityMIsOfficial != null) ? (activityMIsOfficial.get()) : (false);
                    // With no activity, or mIsOfficial false, official is false: officialServer
                    // ends unchecked and testServer checked. With mIsOfficial true it is the
                    // reverse.
                    notOfficial = !(official);
        }
        // Listeners are attached only on the invalidateAll bit 0x4. They look up mActivity at
        // click time, so a later setActivity needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.disableGcm.setOnClickListener(mCallback79);
            this.disableJpush.setOnClickListener(mCallback77);
            this.disableMotionCall.setOnClickListener(mCallback81);
            this.enableGcm.setOnClickListener(mCallback78);
            this.enableJpush.setOnClickListener(mCallback76);
            this.enableMotioncCall.setOnClickListener(mCallback80);
        }
        // Both server buttons are driven from the single official value, so exactly one of them is
        // checked after each pass.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.officialServer, official);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.testServer, notOfficial);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each callback was built with: 1 enableJpush, 2 disableJpush, 3
        // enableGcm, 4 disableGcm, 5 enableMotioncCall, 6 disableMotionCall. Each case reads
        // mActivity once and does nothing when it is null, so a click before setActivity is
        // dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.melsatra.mynetvue4.ui.tests.PosternActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.setJpushEnable(true);
                }
                break;
            }
            // Id 2 comes from disableJpush and turns JPush off.
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.melsatra.mynetvue4.ui.tests.PosternActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.setJpushEnable(false);
                }
                break;
            }
            // Id 3 comes from enableGcm and turns GCM on.
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.melsatra.mynetvue4.ui.tests.PosternActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.setGCMEnable(true);
                }
                break;
            }
            // Id 4 comes from disableGcm and turns GCM off.
            case 4: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.melsatra.mynetvue4.ui.tests.PosternActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.setGCMEnable(false);
                }
                break;
            }
            // Id 5 comes from enableMotioncCall and turns motion call on.
            case 5: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.melsatra.mynetvue4.ui.tests.PosternActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.setMotionCallEnable(true);
                }
                break;
            }
            // Id 6 comes from disableMotionCall and turns motion call off.
            case 6: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.melsatra.mynetvue4.ui.tests.PosternActivity activity = mActivity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.setMotionCallEnable(false);
                }
                break;
            }
        }
    }
}
