/*
 * Connects a cloud-service screen layout to a CloudServicePressenter. It finds thirteen view slots
 * in the inflated tree and hands the typed views to the parent constructor. On each rebind it
 * attaches click listeners that forward to the presenter. Presenter changes and full invalidation
 * set bits in mDirtyFlags; executeBindings takes and clears those bits under the object lock and
 * uses them to decide which listeners to reassign. Clicks on agreeItemTv and button2 go through
 * cached listener objects that hold the presenter, while the title bar's left button goes through
 * one callback that reads mPresenter at click time.
 */
package com.melsatra.mynetvue4;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class CloudServiceBindingImpl extends CloudServiceBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array. Slots 0 to 3 are not in this table,
        // so the root, title bar, agreeItemTv and button2 are not matched through it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cloud_info_tv, 4);
        sViewsWithIds.put(R.id.pay_rg, 5);
        sViewsWithIds.put(R.id.left_rb, 6);
        sViewsWithIds.put(R.id.right_rb, 7);
        sViewsWithIds.put(R.id.card_list_ll, 8);
        sViewsWithIds.put(R.id.agree_item_view, 9);
        sViewsWithIds.put(R.id.use_item_cb, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.pay_pb, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar mboundView1;
    // listeners
    private OnClickListenerImpl mPresenterCloudItemsStartAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterPayAndroidViewViewOnClickListener;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;

    public CloudServiceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, one more than the highest index used (12), so every cast in the
        // private constructor has a slot to read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CloudServiceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as local field count means no observable fields are tracked, which is why
        // onFieldChange can return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (com.melsatra.mynetvue4.view.NVStateButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.RadioGroup) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.CheckBox) bindings[10]
            );
        // Tags are reset to null on the four views read from slots 0 to 3, and setRootTag then
        // records this binding on the root view.
        this.agreeItemTv.setTag(null);
        this.button2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x2 before the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only flag 1 is set here, yet executeBindings still reassigns the presenter listeners
            // because it tests the combined mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the only id this binding accepts. Any other id leaves everything unchanged and
        // returns false, so the caller can tell the variable does not belong here.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServicePressenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServicePressenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Setting flag 0 before requestRebind makes the next executeBindings rebuild the two
            // presenter listeners without touching the title bar, which depends only on flag 1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setPresenter arriving while
            // bindings run sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mPresenter is read once, so both listeners are built from the same presenter.
        com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServicePressenter presenter = mPresenter;
        android.view.View.OnClickListener androidViewViewOnClickListenerCloudItemsStartMPresenterAndroid = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerPayMPresenterAndroid = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presenter both locals stay null, so agreeItemTv and button2 lose
                // their click listeners below. The listener objects are created once and reused;
                // only their presenter reference is swapped.
                if (presenter != null) {
                    // read presenter::cloudItemsStart
                    androidViewViewOnClickListenerCloudItemsStartMPresenterAndroid = (((mPresenterCloudItemsStartAndroidViewViewOnClickListener == null) ? (mPresenterCloudItemsStartAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterCloudItemsStartAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::pay
                    androidViewViewOnClickListenerPayMPresenterAndroid = (((mPresenterPayAndroidViewViewOnClickListener == null) ? (mPresenterPayAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterPayAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // Example: setPresenter(p) before the first pass gives flags 0x2 | 0x1 = 0x3, so this
        // block and the title bar block both run. A later setPresenter(q) gives 0x1, which rebinds
        // these two listeners to q and skips the title bar.
        if ((dirtyFlags & 0x3L) != 0) {

            this.agreeItemTv.setOnClickListener(androidViewViewOnClickListenerCloudItemsStartMPresenterAndroid);
            this.button2.setOnClickListener(androidViewViewOnClickListenerPayMPresenterAndroid);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback55 never changes, so it is attached only on a full invalidation.
            this.mboundView1.setOnLeftBtnClick(mCallback55);
        }
    }

    // title bar left button: forwards to presenter.back
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // Reading mPresenter at click time means the title bar follows presenter changes without a
        // rebind; with no presenter the click is dropped.
        com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServicePressenter presenter = mPresenter;
        if (presenter != null) {
            presenter.back(callbackArg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServicePressenter value;
        public OnClickListenerImpl setValue(com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServicePressenter value) {
            this.value = value;
            // Returning null for a null presenter makes the caller set no listener rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cloudItemsStart(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but clicks are forwarded to pay.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServicePressenter value;
        public OnClickListenerImpl1 setValue(com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServicePressenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.pay(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
