/*
 * Binds the device settings screen to a presenter, a model, an isOwner flag, an isDoorBell flag
 * and a userId, and turns them into row visibility, one label text and click handlers. Each
 * setter, and each change to one of the model's observed ObservableBoolean flags, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, computes
 * only the values whose inputs changed, and pushes them onto the views. Owner-gated rows read the
 * model's capability flags only when isOwner is true, and that read also registers the flags so
 * later changes come back through onFieldChange. Clicks from fifteen views all arrive at
 * _internalCallbackOnClick, which routes them by source id to a presenter method.
 */
package com.melsatra.mynetvue4;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the click Listener so each per-view OnClickListener built in the constructor can call
 * back into _internalCallbackOnClick. The mPresenter, mModel, mIsDoorBell, mIsOwner and mUserId
 * fields it reads are inherited, not declared here.
 */
public class DeviceSettingsBindingImpl extends DeviceSettingsBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings receives no included layouts and no id-only views to map.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * One listener per clickable view. Each is final, created once in the constructor with a fixed
     * source id, and attached to its view only during a full-invalidate pass of executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Maps 16 views out of root into an array that the private constructor indexes: 0 is the root
     * LinearLayout, 1 the title bar, 2 to 15 the rows.
     */
    public DeviceSettingsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DeviceSettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of observable slots, matching local field ids 0 to 3 used
        // by onFieldChange and updateRegistration. Each array entry is cast to a fixed view type,
        // so a mismatched view at an index fails here with a ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // Every bound view has its tag cleared before setRootTag tags the root.
        this.btnRemoveDevice.setTag(null);
        this.chimeSet.setTag(null);
        this.cloudService.setTag(null);
        this.devInfo.setTag(null);
        this.deviceSettings.setTag(null);
        this.flipSet.setTag(null);
        this.lightTimeSet.setTag(null);
        this.motionCall.setTag(null);
        this.motionDetection.setTag(null);
        this.renvizaX.setTag(null);
        this.notifaction.setTag(null);
        this.shareUsers.setTag(null);
        this.timeZone.setTag(null);
        this.titleBar.setTag(null);
        this.volumeSet.setTag(null);
        this.wifiChanage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 14);
        // Each number is the source id that _internalCallbackOnClick switches on: 1 titleBar, 2
        // devInfo, 3 shareUsers, 4 motionDetection, 5 motionCall, 6 renvizaX, 7 cloudService, 8
        // notifaction, 9 wifiChanage, 10 timeZone, 11 volumeSet, 12 chimeSet, 13 flipSet, 14
        // lightTimeSet, 15 btnRemoveDevice. The field suffix is not the id; mCallback27 carries
        // 14.
        mCallback15 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 3);
        mCallback28 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 15);
        mCallback25 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 12);
        mCallback14 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        mCallback26 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 13);
        mCallback23 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 10);
        mCallback19 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 6);
        mCallback24 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 11);
        mCallback17 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 4);
        mCallback21 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 8);
        mCallback20 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 7);
        mCallback22 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 9);
        mCallback18 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 5);
        // Runs after all fifteen final listeners are assigned, so the first full pass finds each
        // of them ready to attach.
        invalidateAll();
    }

    /**
     * Requests a complete rebind. Every input mask tested in executeBindings includes 0x200, so
     * this bit alone recomputes and reapplies each view value and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x200 already covers every input, so narrower
                // pending bits are folded into the full pass.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the 0x1 to 0x8 bits from observable changes. Only
     * executeBindings clears the bits.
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
     * Routes a value by numeric id to its typed setter; each id matches the one that setter passes
     * to notifyPropertyChanged. An unknown id changes nothing and returns false. A value of the
     * wrong type throws a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // presenter
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainPresenter) variable);
        }
        // isDoorBell
        else if (15 == variableId) {
            // The cast to boolean unboxes, so a null here throws a NullPointerException; isOwner
            // at id 18 has the same rule. userId stays boxed and may be null.
            setIsDoorBell((boolean) variable);
        }
        // model
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainModel) variable);
        }
        // isOwner
        else if (18 == variableId) {
            setIsOwner((boolean) variable);
        }
        // userId
        else if (28 == variableId) {
            setUserId((java.lang.Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, marks its own bit under the lock, notifies for the same id
     * setVariable uses, and asks for a rebind. Bits: presenter 0x10, isDoorBell 0x20, model 0x40,
     * isOwner 0x80, userId 0x100.
     */
    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x10 feeds masks 0x210 (presenter-driven rows), 0x350 (remove button), 0x3d0 (cloud
            // row) and 0x2d0 (time zone row).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIsDoorBell(boolean IsDoorBell) {
        this.mIsDoorBell = IsDoorBell;
        synchronized(this) {
            // 0x20 appears only in mask 0x220, so a doorbell change alone recomputes just the
            // volume row's label.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x40 reaches the remove button, all four capability rows, the cloud row and the time
            // zone row, since a new model brings new observables and a new deviceNode.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setIsOwner(boolean IsOwner) {
        this.mIsOwner = IsOwner;
        synchronized(this) {
            // 0x80 reaches every owner-gated row and the wifiChanage row, but not the remove
            // button or the presenter-driven rows.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setUserId(@Nullable java.lang.Long UserId) {
        this.mUserId = UserId;
        synchronized(this) {
            // 0x100 sits only in 0x350 and 0x3d0, the two places where userId is passed to the
            // presenter.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot given to
     * updateRegistration in executeBindings (0 light, 1 chime, 2 volume, 3 flip). Returning true
     * requests a rebind; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelCanLightSet((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCanChimeSet((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelCanVolumeSet((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelCanFlip((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCanLightSet(android.databinding.ObservableBoolean ModelCanLightSet, int fieldId) {
        // Only a BR._all notification sets the bit; any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCanChimeSet(android.databinding.ObservableBoolean ModelCanChimeSet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: canChimeSet changes while isOwner is true. dirtyFlags is 0x2, which
                    // matches 0x3df and 0x2c2, so 0x2000000000 is set, the chime flag is read
                    // again, and chimeSet alone gets a new visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCanVolumeSet(android.databinding.ObservableBoolean ModelCanVolumeSet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCanFlip(android.databinding.ObservableBoolean ModelCanFlip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases: take and clear the dirty bits, compute each value whose input mask
     * overlaps them, then apply those values. Bits above 0x200 are never stored in mDirtyFlags.
     * They are set only on the local copy to record which way each condition went, and later tests
     * use some of them to decide whether to read model data.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter running during this pass leaves its
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once into a local, so every computation in this pass sees the same
        // values even if a setter runs meanwhile.
        com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainPresenter presenter = mPresenter;
        boolean isDoorBell = mIsDoorBell;
        com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainModel model = mModel;
        boolean isOwner = mIsOwner;
        java.lang.Long userId = mUserId;
        // These defaults stand when a branch is skipped. 0 is View.VISIBLE, so presenter-driven
        // rows show when the presenter is null.
        int presenterCommonVisibilityViewGone = 0;
        com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode modelDeviceNode = null;
        android.databinding.ObservableBoolean modelCanLightSet = null;
        boolean modelCanLightSetGet = false;
        int presenterMotionCallVisibilityViewGone = 0;
        java.lang.String devsettingsDeviceVolumejavaLangStringDevsettingsBellVolumeDevsettingsDeviceVolume = null;
        boolean presenterIsRenviZaIIModelDeviceNode = false;
        boolean presenterIsCloudServiceVisibleModelDeviceNodeUserId = false;
        boolean presenterNeedGoneViewModelDeviceNodeUserId = false;
        android.databinding.ObservableBoolean modelCanChimeSet = null;
        boolean modelCanChimeSetGet = false;
        android.databinding.ObservableBoolean modelCanVolumeSet = null;
        boolean modelCanVolumeSetGet = false;
        android.databinding.ObservableBoolean modelCanFlip = null;
        boolean modelCanFlipGet = false;
        boolean isOwnerNot = false;
        int presenterRenvizaXVisibilityViewGone = 0;
        long userIdUnbox = 0;
        boolean isOwnerModelCanLightSetGet = false;
        boolean isOwnerModelCanVolumeSetGet = false;
        boolean isOwnerModelCanFlipGet = false;
        boolean isOwnerPresenterIsCloudServiceVisible = false;
        boolean isOwnerNotPresenterIsRenviZaII = false;
        boolean isOwnerModelCanChimeSetGet = false;
        int btnRemoveDeviceVisibility = 0;
        int wifiChanageVisibility = 0;
        int lightTimeSetVisibility = 0;
        int volumeSetVisibility = 0;
        int flipSetVisibility = 0;
        int cloudServiceVisibility = 0;
        int timeZoneVisibility = 0;
        int chimeSetVisibility = 0;

        // Remove button, mask 0x350: invalidate, userId, model or presenter. With a null
        // presenter, needGoneView is never called and the result stays false, so the button is
        // VISIBLE.
        if ((dirtyFlags & 0x350L) != 0) {


            if (((dirtyFlags & 0x210L) != 0)) {
                    // Three visibility ints come straight from presenter getters and are applied
                    // later under the same 0x210 mask.
                    if (presenter != null) {
                        // read presenter.getCommonVisibility()
                        presenterCommonVisibilityViewGone = presenter.getCommonVisibility();
                        // read presenter.getMotionCallVisibility()
                        presenterMotionCallVisibilityViewGone = presenter.getMotionCallVisibility();
                        // read presenter.getRenvizaXVisibility()
                        presenterRenvizaXVisibilityViewGone = presenter.getRenvizaXVisibility();
                    }
            }
            // A null model leaves deviceNode null, and needGoneView still receives that null.
            if (model != null) {
                // read model.deviceNode
                modelDeviceNode = model.deviceNode;
            }
            // read userId.longValue()
            userIdUnbox = android.databinding.DynamicUtil.safeUnbox(userId);
            // Example: presenter set, userId null. safeUnbox turns the null into 0,
            // needGoneView(node, 0) is called, and a true result gives View.GONE.
            if (presenter != null) {
                // read presenter.needGoneView(model.deviceNode, userId.longValue())
                presenterNeedGoneViewModelDeviceNodeUserId = presenter.needGoneView(modelDeviceNode, userIdUnbox);
            }
        if((dirtyFlags & 0x350L) != 0) {
            if(presenterNeedGoneViewModelDeviceNodeUserId) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
        }


            // read presenter.needGoneView(model.deviceNode, userId.longValue()) ? View.GONE : View.VISIBLE
            btnRemoveDeviceVisibility = presenterNeedGoneViewModelDeviceNodeUserId ? View.GONE : View.VISIBLE;
        }
        // Volume label, triggered only by invalidate or isDoorBell. True picks the bell volume
        // string and false the device volume string, both looked up through volumeSet's resources.
        if ((dirtyFlags & 0x220L) != 0) {

        if((dirtyFlags & 0x220L) != 0) {
            if(isDoorBell) {
                    dirtyFlags |= 0x8000000000L;
            }
            else {
                    dirtyFlags |= 0x4000000000L;
            }
        }


            // read isDoorBell ? @string/devsettings_bell_volume : @string/devsettings_device_volume
            devsettingsDeviceVolumejavaLangStringDevsettingsBellVolumeDevsettingsDeviceVolume = isDoorBell ? volumeSet.getResources().getString(R.string.devsettings_bell_volume) : volumeSet.getResources().getString(R.string.devsettings_device_volume);
        }
        // 0x3df is every input bit except isDoorBell, so this block runs for any change that can
        // affect an owner-gated row.
        if ((dirtyFlags & 0x3dfL) != 0) {


            // Each owner check sets a read bit when isOwner is true and a skip bit otherwise. The
            // read bits 0x80000, 0x800000, 0x20000000, 0x200000000 and 0x2000000000 are what the
            // data block below tests, so for non-owners the capability flags are not read.
            if (((dirtyFlags & 0x2c1L) != 0)) {
                    if (isOwner) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
            }
            if (((dirtyFlags & 0x2c4L) != 0)) {
                    if (isOwner) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
            }
            if (((dirtyFlags & 0x2c8L) != 0)) {
                    if (isOwner) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
            }
            // 0x3d0 adds userId to the owner trigger, so a userId change re-evaluates the cloud
            // row; for owners, 0x200000000 asks for isCloudServiceVisible further down.
            if (((dirtyFlags & 0x3d0L) != 0)) {
                    if (isOwner) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
            }
            if (((dirtyFlags & 0x2c2L) != 0)) {
                    if (isOwner) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
            }
            // 0x2d0 is 0x200, 0x80, 0x40 and 0x10. When isOwner is false (bit 0x400000000),
            // isRenviZaII is looked up for the time zone row.
            if (((dirtyFlags & 0x2d0L) != 0)) {
                    // read !isOwner
                    isOwnerNot = !isOwner;
                    // The wifiChanage row depends on isOwner alone: non-owners get GONE, owners
                    // VISIBLE.
                    if (((dirtyFlags & 0x280L) != 0)) {
                            if (isOwnerNot) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                    }
                    // isOwnerNot true sets 0x800000000, while an owner, with isOwnerNot false,
                    // sets 0x400000000, the bit that later leads to calling isRenviZaII. A
                    // non-owner skips that call because the time zone result is already true.
                    if (((dirtyFlags & 0x2d0L) != 0)) {
                            if (isOwnerNot) {
                                    dirtyFlags |= 0x800000000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000000L;
                            }
                    }
                if (((dirtyFlags & 0x280L) != 0)) {
                    // read !isOwner ? View.GONE : View.VISIBLE
                    wifiChanageVisibility = isOwnerNot ? View.GONE : View.VISIBLE;
                }
            }
        }
        // 0x2620880000 is the union of the six "needs reading" branch bits: 0x80000 light,
        // 0x800000 volume, 0x20000000 flip, 0x200000000 cloud, 0x400000000 RenviZaII and
        // 0x2000000000 chime. It is skipped entirely when no branch needs model data.
        if ((dirtyFlags & 0x2620880000L) != 0) {


            // Example after invalidateAll with isOwner true and canLightSet holding true: 0x200
            // matched 0x2c1, so 0x80000 was set, the flag is read here, and lightTimeSet ends
            // VISIBLE. With isOwner false, 0x40000 is set instead, nothing is read, and the row is
            // GONE.
            if (((dirtyFlags & 0x80000L) != 0)) {
                    if (model != null) {
                        // read model.canLightSet
                        modelCanLightSet = model.canLightSet;
                    }
                    // Registration runs even when the read gave null, keeping slot 0 tied to what
                    // the current model holds, so a later change reaches onChangeModelCanLightSet.
                    updateRegistration(0, modelCanLightSet);
                    if (modelCanLightSet != null) {
                        // read model.canLightSet.get()
                        modelCanLightSetGet = modelCanLightSet.get();
                    }
            }
            // 0x600000000 is the cloud bit plus the RenviZaII bit. deviceNode is read again here
            // because the 0x350 block may not have run.
            if (((dirtyFlags & 0x600000000L) != 0)) {
                    if (model != null) {
                        // read model.deviceNode
                        modelDeviceNode = model.deviceNode;
                    }
                    // isRenviZaII is called only for an owner and only when a presenter is set;
                    // otherwise the result stays false.
                    if (((dirtyFlags & 0x400000000L) != 0)) {
                            if (presenter != null) {
                                // read presenter.isRenviZaII(model.deviceNode)
                                presenterIsRenviZaIIModelDeviceNode = presenter.isRenviZaII(modelDeviceNode);
                            }
                    }
            }
            // Chime uses slot 1, with the same pattern as light: read and register only when the
            // 0x2c2 branch saw an owner.
            if (((dirtyFlags & 0x2000000000L) != 0)) {
                    if (model != null) {
                        // read model.canChimeSet
                        modelCanChimeSet = model.canChimeSet;
                    }
                    updateRegistration(1, modelCanChimeSet);
                    if (modelCanChimeSet != null) {
                        // read model.canChimeSet.get()
                        modelCanChimeSetGet = modelCanChimeSet.get();
                    }
            }
            // Volume uses slot 2, gated by the owner read bit set under 0x2c4.
            if (((dirtyFlags & 0x800000L) != 0)) {
                    if (model != null) {
                        // read model.canVolumeSet
                        modelCanVolumeSet = model.canVolumeSet;
                    }
                    updateRegistration(2, modelCanVolumeSet);
                    if (modelCanVolumeSet != null) {
                        // read model.canVolumeSet.get()
                        modelCanVolumeSetGet = modelCanVolumeSet.get();
                    }
            }
            // Flip uses slot 3, gated by the owner read bit set under 0x2c8.
            if (((dirtyFlags & 0x20000000L) != 0)) {
                    if (model != null) {
                        // read model.canFlip
                        modelCanFlip = model.canFlip;
                    }
                    updateRegistration(3, modelCanFlip);
                    if (modelCanFlip != null) {
                        // read model.canFlip.get()
                        modelCanFlipGet = modelCanFlip.get();
                    }
            }
        }
        // Example: only isOwner flips to true, so dirtyFlags is 0x80. The 0x350 block is skipped,
        // but 0x3d0 matches and sets 0x200000000. The block above then reads deviceNode again, and
        // this block unboxes userId again before calling isCloudServiceVisible.
        if ((dirtyFlags & 0x200000000L) != 0) {


            // read userId.longValue()
            userIdUnbox = android.databinding.DynamicUtil.safeUnbox(userId);
            // Without a presenter, the result stays false and the cloud row is GONE.
            if (presenter != null) {
                // read presenter.isCloudServiceVisible(model.deviceNode, userId.longValue())
                presenterIsCloudServiceVisibleModelDeviceNodeUserId = presenter.isCloudServiceVisible(modelDeviceNode, userIdUnbox);
            }
        }
        // The light row is VISIBLE only for an owner whose flag reads true; a null model or null
        // canLightSet leaves the flag false and the row GONE.
        if ((dirtyFlags & 0x2c1L) != 0) {


            // read isOwner ? model.canLightSet.get() : false
            isOwnerModelCanLightSetGet = isOwner ? modelCanLightSetGet : false;
        if((dirtyFlags & 0x2c1L) != 0) {
            if(isOwnerModelCanLightSetGet) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }


            // read (isOwner ? model.canLightSet.get() : false) ? View.VISIBLE : View.GONE
            lightTimeSetVisibility = isOwnerModelCanLightSetGet ? View.VISIBLE : View.GONE;
        }
        // The volume row follows the same owner-and-flag rule, using canVolumeSet.
        if ((dirtyFlags & 0x2c4L) != 0) {


            // read isOwner ? model.canVolumeSet.get() : false
            isOwnerModelCanVolumeSetGet = isOwner ? modelCanVolumeSetGet : false;
        if((dirtyFlags & 0x2c4L) != 0) {
            if(isOwnerModelCanVolumeSetGet) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }


            // read (isOwner ? model.canVolumeSet.get() : false) ? View.VISIBLE : View.GONE
            volumeSetVisibility = isOwnerModelCanVolumeSetGet ? View.VISIBLE : View.GONE;
        }
        // The flip row follows the same owner-and-flag rule, using canFlip.
        if ((dirtyFlags & 0x2c8L) != 0) {


            // read isOwner ? model.canFlip.get() : false
            isOwnerModelCanFlipGet = isOwner ? modelCanFlipGet : false;
        if((dirtyFlags & 0x2c8L) != 0) {
            if(isOwnerModelCanFlipGet) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
        }


            // read (isOwner ? model.canFlip.get() : false) ? View.VISIBLE : View.GONE
            flipSetVisibility = isOwnerModelCanFlipGet ? View.VISIBLE : View.GONE;
        }
        // The cloud row needs both ownership and a true isCloudServiceVisible; for a non-owner the
        // presenter is not asked and the row is GONE.
        if ((dirtyFlags & 0x3d0L) != 0) {


            // read isOwner ? presenter.isCloudServiceVisible(model.deviceNode, userId.longValue()) : false
            isOwnerPresenterIsCloudServiceVisible = isOwner ? presenterIsCloudServiceVisibleModelDeviceNodeUserId : false;
        if((dirtyFlags & 0x3d0L) != 0) {
            if(isOwnerPresenterIsCloudServiceVisible) {
                    dirtyFlags |= 0x80000000L;
            }
            else {
                    dirtyFlags |= 0x40000000L;
            }
        }


            // read (isOwner ? presenter.isCloudServiceVisible(model.deviceNode, userId.longValue()) : false) ? View.VISIBLE : View.GONE
            cloudServiceVisibility = isOwnerPresenterIsCloudServiceVisible ? View.VISIBLE : View.GONE;
        }
        // The time zone row is hidden for non-owners, and for owners when the presenter's
        // isRenviZaII is true. A null presenter leaves isRenviZaII false, so owners see the row.
        if ((dirtyFlags & 0x2d0L) != 0) {


            // read !isOwner ? true : presenter.isRenviZaII(model.deviceNode)
            isOwnerNotPresenterIsRenviZaII = isOwnerNot ? true : presenterIsRenviZaIIModelDeviceNode;
        if((dirtyFlags & 0x2d0L) != 0) {
            if(isOwnerNotPresenterIsRenviZaII) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }


            // read (!isOwner ? true : presenter.isRenviZaII(model.deviceNode)) ? View.GONE : View.VISIBLE
            timeZoneVisibility = isOwnerNotPresenterIsRenviZaII ? View.GONE : View.VISIBLE;
        }
        // The chime row follows the owner-and-flag rule, using canChimeSet.
        if ((dirtyFlags & 0x2c2L) != 0) {


            // read isOwner ? model.canChimeSet.get() : false
            isOwnerModelCanChimeSetGet = isOwner ? modelCanChimeSetGet : false;
        if((dirtyFlags & 0x2c2L) != 0) {
            if(isOwnerModelCanChimeSetGet) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }


            // read (isOwner ? model.canChimeSet.get() : false) ? View.VISIBLE : View.GONE
            chimeSetVisibility = isOwnerModelCanChimeSetGet ? View.VISIBLE : View.GONE;
        }
        // Only invalidateAll sets 0x200, so listeners are attached on full passes only and
        // setter-driven passes leave them in place. titleBar takes its listener through
        // setOnLeftBtnClick.
        if ((dirtyFlags & 0x200L) != 0) {

            this.btnRemoveDevice.setOnClickListener(mCallback28);
            this.chimeSet.setOnClickListener(mCallback25);
            this.cloudService.setOnClickListener(mCallback20);
            this.devInfo.setOnClickListener(mCallback15);
            this.flipSet.setOnClickListener(mCallback26);
            this.lightTimeSet.setOnClickListener(mCallback27);
            this.motionCall.setOnClickListener(mCallback18);
            this.motionDetection.setOnClickListener(mCallback17);
            this.renvizaX.setOnClickListener(mCallback19);
            this.notifaction.setOnClickListener(mCallback21);
            this.shareUsers.setOnClickListener(mCallback16);
            this.timeZone.setOnClickListener(mCallback23);
            this.titleBar.setOnLeftBtnClick(mCallback14);
            this.volumeSet.setOnClickListener(mCallback24);
            this.wifiChanage.setOnClickListener(mCallback22);
        }
        // Apply phase: each view is touched only when its own mask overlaps the dirty bits, so
        // unrelated rows keep their state and defaults are never written to them.
        if ((dirtyFlags & 0x350L) != 0) {

            this.btnRemoveDevice.setVisibility(btnRemoveDeviceVisibility);
        }
        if ((dirtyFlags & 0x2c2L) != 0) {

            this.chimeSet.setVisibility(chimeSetVisibility);
        }
        if ((dirtyFlags & 0x3d0L) != 0) {

            this.cloudService.setVisibility(cloudServiceVisibility);
        }
        if ((dirtyFlags & 0x2c8L) != 0) {

            this.flipSet.setVisibility(flipSetVisibility);
        }
        if ((dirtyFlags & 0x2c1L) != 0) {

            this.lightTimeSet.setVisibility(lightTimeSetVisibility);
        }
        // motionDetection, notifaction and shareUsers share the presenter's common visibility
        // value, while motionCall and renvizaX each get their own.
        if ((dirtyFlags & 0x210L) != 0) {

            this.motionCall.setVisibility(presenterMotionCallVisibilityViewGone);
            this.motionDetection.setVisibility(presenterCommonVisibilityViewGone);
            this.renvizaX.setVisibility(presenterRenvizaXVisibilityViewGone);
            this.notifaction.setVisibility(presenterCommonVisibilityViewGone);
            this.shareUsers.setVisibility(presenterCommonVisibilityViewGone);
        }
        if ((dirtyFlags & 0x2d0L) != 0) {

            this.timeZone.setVisibility(timeZoneVisibility);
        }
        if ((dirtyFlags & 0x2c4L) != 0) {

            this.volumeSet.setVisibility(volumeSetVisibility);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.volumeSet, devsettingsDeviceVolumejavaLangStringDevsettingsBellVolumeDevsettingsDeviceVolume);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.wifiChanage.setVisibility(wifiChanageVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainPresenter presenter = mPresenter;


        // The presenter is read once into a local before the switch, so the null check and the
        // call use the same reference. With a null presenter, every click is dropped, and an id
        // without a case does nothing.
        switch(sourceId) {
            case 14: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    presenter.startLightSettingAty();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    presenter.startDevInfoAty();
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    presenter.startShareAty();
                }
                break;
            }
            case 15: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    // The remove button calls removeDeviceClick rather than a start method.
                    presenter.removeDeviceClick();
                }
                break;
            }
            case 12: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    presenter.startChimeSettingAty();
                }
                break;
            }
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    // Only the title bar case passes the clicked view on to the presenter.
                    presenter.onTitleBackPressed(callbackArg_0);
                }
                break;
            }
            case 13: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    presenter.startFlipSettingAty();
                }
                break;
            }
            case 10: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    presenter.startTimeSettingAty();
                }
                break;
            }
            case 6: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    presenter.startRenvizaXAty();
                }
                break;
            }
            case 11: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    // The volume row opens startBellVolumeSettingAty whichever label isDoorBell
                    // chose for it.
                    presenter.startBellVolumeSettingAty();
                }
                break;
            }
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    presenter.startMotionDetectionAty();
                }
                break;
            }
            case 8: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    presenter.startNotificationAty();
                }
                break;
            }
            case 7: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    presenter.startCloudServiceAty();
                }
                break;
            }
            case 9: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    presenter.startWifiConfigAty();
                }
                break;
            }
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {


                    presenter.startMotionCallAty();
                }
                break;
            }
    }
}
}
