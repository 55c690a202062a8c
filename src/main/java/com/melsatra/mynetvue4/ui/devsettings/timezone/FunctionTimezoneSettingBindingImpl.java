/*
 * Implements the timezone binding: changes are tracked in a bit mask, and executeBindings pushes
 * the model's daylight flag onto the switch and, on a full pass, installs listeners. Title bar
 * clicks, clicks on the third bound view and switch toggles arrive as numbered callbacks forwarded
 * to the presenter. An inverse listener writes the switch state back into the model, and in both
 * directions the switch shows the opposite of isDaylightOn.
 */
package com.melsatra.mynetvue4.ui.devsettings.timezone;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.generated.callback.OnCheckedChangeListener;
import com.melsatra.mynetvue4.generated.callback.OnClickListener;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.SwitchButton;

public class FunctionTimezoneSettingBindingImpl extends FunctionTimezoneSettingBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 0 to 3 (root, title bar, switch,
     * clickable text) have no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Stores the inverse of the switch state into model.isDaylightOn, and drops the change if the
     * model or flag is null. Example: the user checks the switch, so isDaylightOn becomes false,
     * which marks bit 1 dirty; the next pass then sets checked to true, keeping the two
     * consistent.
     */
    private InverseBindingListener daylightSettingSbandroidCheckedAttrChanged = new InverseBindingListener() {
        public void onChange() {
            boolean checked = FunctionTimezoneSettingBindingImpl.this.daylightSettingSb.isChecked();
            FunctionTimezoneSettingModel modelobject = FunctionTimezoneSettingBindingImpl.this.mModel;
            if ((modelobject != null ? 1 : 0) != 0) {
                ObservableBoolean isDaylightOnModel = modelobject.isDaylightOn;
                if ((isDaylightOnModel != null ? 1 : 0) != 0) {
                    isDaylightOnModel.set(!checked);
                }
            }
        }
    };
    /**
     * Dirty bits: 1 means isDaylightOn changed, 2 means the presenter was set, 4 means the model
     * was set, and 8 means a full rebind; the starting value of -1 is replaced by invalidateAll in
     * the constructor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private final View.OnClickListener mCallback52;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback53;
    @Nullable
    private final View.OnClickListener mCallback54;

    static {
        sViewsWithIds.put(R.id.timezone_tv, 4);
        sViewsWithIds.put(R.id.time_widget, 5);
        sViewsWithIds.put(R.id.converted_time, 6);
        sViewsWithIds.put(R.id.switch_rl, 7);
        sViewsWithIds.put(R.id.timezone_spinner_rl, 8);
        sViewsWithIds.put(R.id.daylght_tv, 9);
        sViewsWithIds.put(R.id.timezone_spinner, 10);
    }

    public FunctionTimezoneSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FunctionTimezoneSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers cast here must match sViewsWithIds and the slots read below; the 1 is the
        // single observed field.
        super(bindingComponent, root, 1, (TextView) bindings[6], (TextView) bindings[9], (SwitchButton) bindings[2], (RelativeLayout) bindings[7], (FrameLayout) bindings[5], (Spinner) bindings[10], (RelativeLayout) bindings[8], (TextView) bindings[4], (NVTitleBar) bindings[1]);
        this.daylightSettingSb.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        this.mCallback52 = new OnClickListener(this, 1);
        this.mCallback54 = new OnClickListener(this, 3);
        this.mCallback53 = new OnCheckedChangeListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 8 alone makes the next pass recompute the switch
            // and install listeners.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for any id other than 24 (presenter) and 21 (model), the ids the setters
     * notify with.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (24 == variableId) {
            setPresenter((FunctionTimezoneSettingPresenter) variable);
        } else if (21 != variableId) {
            return false;
        } else {
            setModel((FunctionTimezoneSettingModel) variable);
        }
        return true;
    }

    public void setPresenter(@Nullable FunctionTimezoneSettingPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 2 is in no mask executeBindings tests, so a new presenter redraws nothing;
            // callbacks read mPresenter when they fire.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setModel(@Nullable FunctionTimezoneSettingModel Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelIsDaylightOn((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelIsDaylightOn(ObservableBoolean ModelIsDaylightOn, int fieldId) {
        // Only field id 0 marks bit 1; other ids leave the flags alone and return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes arriving during this pass
            // set bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FunctionTimezoneSettingPresenter presenter = this.mPresenter;
        FunctionTimezoneSettingModel model = this.mModel;
        boolean daylightSettingSbmModelIsDaylightOnGet = false;
        // Mask 13 is bits 1, 4 and 8, covering a flag change, a model change or a full rebind.
        // updateRegistration moves the observer to the current model's flag. A null model or flag
        // yields checked true; otherwise isDaylightOn true gives an unchecked switch.
        if ((dirtyFlags & 13) != 0) {
            ObservableBoolean model_isDaylightOnGet = model != null ? model.isDaylightOn : null;
            updateRegistration(0, model_isDaylightOnGet);
            if (model_isDaylightOnGet != null ? !model_isDaylightOnGet.get() : true) {
                daylightSettingSbmModelIsDaylightOnGet = true;
            }
        }
        if ((13 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.daylightSettingSb, daylightSettingSbmModelIsDaylightOnGet);
        }
        // Runs only on a full rebind, so model or presenter swaps keep the same listeners.
        if ((8 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.daylightSettingSb, this.mCallback53, this.daylightSettingSbandroidCheckedAttrChanged);
            this.mboundView3.setOnClickListener(this.mCallback54);
            this.titleBar.setOnLeftBtnClick(this.mCallback52);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                FunctionTimezoneSettingPresenter presenter = this.mPresenter;
                if ((presenter != null ? 1 : 0) != 0) {
                    // Source 1 is the title bar's left button and source 3 the slot 3 text view; a
                    // null presenter makes either click a no-op.
                    presenter.onBackPressed(true);
                    return;
                }
                return;
            case 3:
                FunctionTimezoneSettingPresenter presenter2 = this.mPresenter;
                if ((presenter2 != null ? 1 : 0) != 0) {
                    presenter2.setDefaultTimezone();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        FunctionTimezoneSettingPresenter presenter = this.mPresenter;
        if ((presenter != null ? 1 : 0) != 0) {
            // Only the switch uses this path, so sourceId is not checked; the presenter gets the
            // negated state, matching the inverted display.
            presenter.setDaylight(!callbackArg_1);
        }
    }
}
