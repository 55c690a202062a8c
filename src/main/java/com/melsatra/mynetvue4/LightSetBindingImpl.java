/*
 * Wires three clicks on the light-settings screen to a presenter. The constructor creates three
 * OnClickListener objects, each tagged with a source id, and all of them call back into
 * _internalCallbackOnClick, which switches on that id and forwards to the presenter.
 * executeBindings attaches the listeners to the title bar's left button and to two text views only
 * when flag 0x4 is set, and invalidateAll sets that flag. setPresenter sets 0x1 and requests a
 * rebind, but it does not need to reattach anything, because the listeners read mPresenter on
 * every click.
 */
package com.melsatra.mynetvue4;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSetModel;
import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSetPresenter;

public class LightSetBindingImpl extends LightSetBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.melsatra.mynetvue4.view.NVTitleBar mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    public LightSetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root LinearLayout at 0 and three bound views at 1 to 3. Both
        // lookup tables are null, so no id-only views and no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LightSetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 2);
        // The second argument is the source id passed back to _internalCallbackOnClick: 1 for the
        // title bar's left button (mCallback64), 2 for mboundView2 and 3 for mboundView3.
        mCallback64 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        mCallback66 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 3);
        // Runs only after all views and listeners exist, because the first rebind uses flag 0x4 to
        // attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (24 == variableId) {
            setPresenter((LightSetPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((LightSetModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable LightSetPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // OR-ing keeps any pending 0x4. For example, if this is called before the first
            // rebind, the flags become 0x5 and the listeners are still attached.
            mDirtyFlags |= 0x1L;
        }
        // 24 is the same id that setVariable routes to setPresenter, so observers of that property
        // are told of the change.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable LightSetModel Model) {
        // Unlike setPresenter, this stores the model without flagging a change or requesting a
        // rebind.
        this.mModel = Model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running at the same moment
        // marks its work for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSetPresenter presenter = mPresenter;
        // Example: after the constructor the flags are 0x4, so the three listeners are attached. A
        // later setPresenter leaves only 0x1, so that pass skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnLeftBtnClick(mCallback64);
            this.mboundView2.setOnClickListener(mCallback65);
            this.mboundView3.setOnClickListener(mCallback66);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSetPresenter presenter = mPresenter;
                // The presenter is copied to a local first, so a concurrent setPresenter(null)
                // cannot clear it between the check and the call. With no presenter, the click is
                // ignored. Cases 2 and 3 follow the same pattern.
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.pressBack(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSetPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.gotoLightMotionTimeSetting();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSetPresenter presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.showManualActiv();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
