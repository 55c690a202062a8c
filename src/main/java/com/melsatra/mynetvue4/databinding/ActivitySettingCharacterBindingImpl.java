/*
 * Connects the title bar's back button in the character settings layout to the presenter. On the
 * first full rebind, the left-button handler is set once to a single callback object built with
 * this binding and source id 1. A click then reads the current presenter and, when it is non-null,
 * calls onBackPressed(true). Because the presenter is read at click time, setPresenter needs no
 * view update, and no observable fields are watched.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.generated.callback.OnClickListener;

public class ActivitySettingCharacterBindingImpl extends ActivitySettingCharacterBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The spinner container and the spinner are found by id at slots 2 and 3; the root and the
     * title bar are tagged at slots 0 and 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chime_type_spinner_rl, 2);
        sViewsWithIds.put(R.id.data_spinner, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySettingCharacterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the root, the title bar, the spinner container and the spinner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySettingCharacterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The title bar is a tagged view here, so its tag is cleared like the root's.
        this.titleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Must come after mCallback1 is created, since the first pass hands that callback to the
        // title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit executeBindings tests.
                mDirtyFlags = 0x8L;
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
        // Ids 24, 27 and 21 select the presenter, the title and the model; any other id returns
        // false.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.devsettings.netvuex.character.CharacterSettingPresenter) variable);
        }
        else if (27 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.devsettings.netvuex.character.CharacterSettingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.devsettings.netvuex.character.CharacterSettingPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings does not test it; the new presenter takes
            // effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        // Only stores the title: no bit is set, no change is notified and no rebind is requested.
        this.mTitle = Title;
    }
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.devsettings.netvuex.character.CharacterSettingModel Model) {
        // Only stores the model, just as setTitle does.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatra.mynetvue4.ui.devsettings.netvuex.character.CharacterSettingPresenter presenter = mPresenter;

        // Only a full invalidation installs the handler, and the same callback instance serves
        // every later click.
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleBar.setOnLeftBtnClick(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.melsatra.mynetvue4.ui.devsettings.netvuex.character.CharacterSettingPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter is read once into a local, so a concurrent setPresenter(null) cannot clear
        // it between this check and the call. With no presenter the click is dropped. sourceId is
        // not checked, because 1 is the only callback.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onBackPressed(true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
