/*
 * Binds the auto-charge dialog layout to a MyMotionCallPackageModel and a
 * MyMotionCallPackagePresenter. Setting either variable, or a change to the model's observable
 * mServiceStatus field, sets bits in mDirtyFlags and requests a rebind. executeBindings then reads
 * the bits in one pass and updates the views. The model's autoCharge flag shows or hides two text
 * views together. A click on one of them is routed through a single callback to the presenter that
 * is current at click time.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.generated.callback.OnClickListener;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackageModel;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MyMotionCallPackagePresenter;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;

public class EnableAutoChargeDialogBindingImpl extends EnableAutoChargeDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the six plain child views to slots 3 to 8 of the bindings array. Slots 0 to 2 hold
        // the root and the two text views that have bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_plan, 3);
        sViewsWithIds.put(R.id.my_plan_text, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.price_text, 6);
        sViewsWithIds.put(R.id.next_renew_date, 7);
        sViewsWithIds.put(R.id.next_renew_date_text, 8);
    }

    /**
     * Bit layout: 1 means mServiceStatus changed, 2 means a new presenter, 4 means a new model,
     * and 8 means full invalidation. Bits 16 and 32 are only set locally inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback56;

    public EnableAutoChargeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 through 8: the three bound views plus the six views
        // registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private EnableAutoChargeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local observable count, the single tracked field mServiceStatus under local
        // id 0. bindings[1] becomes renewAlreadyEnable in the base class.
        super(bindingComponent, root, 1, (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[1]);
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the binding tags placed on the bound views, so they read as ordinary views once
        // they have been mapped.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag(null);
        this.renewAlreadyEnable.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll so that the first binding pass, which is driven by bit 8,
        // attaches this listener. The id 1 arrives back as sourceId on a click.
        this.mCallback56 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces, rather than ORs, the -1 start value with bit 8 alone. That bit is in mask
            // 13, so visibility is recomputed, and it also sets the click listener.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Id 24 routes to the presenter and id 21 to the model. Any other id returns false, and
     * nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            this.setPresenter((MyMotionCallPackagePresenter)variable);
        } else {
            if (21 != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setModel((MyMotionCallPackageModel)variable);
        }

        return variableSet;
    }

    public void setPresenter(@Nullable MyMotionCallPackagePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 2 is outside mask 13, so a presenter change does not touch visibility. The
            // presenter is read only when a click happens.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setModel(@Nullable MyMotionCallPackageModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 4 forces executeBindings to re-register on the new model's mServiceStatus and to
            // re-read autoCharge.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeModelMServiceStatus((ObservableField)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeModelMServiceStatus(ObservableField<NVLocalWebGetMotionCallServiceResponse> ModelMServiceStatus, int fieldId) {
        // Only a change reported with field id 0 marks the view dirty. The true return lets the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes the flags and clears them under the lock. Changes that arrive while binding
            // runs set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int androidDatabindingLibraryViewVISIBLEModelMServiceStatusAutoChargeViewGONE = 0;
        MyMotionCallPackagePresenter Presenter = this.mPresenter;
        MyMotionCallPackageModel Model = this.mModel;
        // Mask 13 is 1, 4 and 8: a changed status field, a new model, or a full invalidation.
        if ((dirtyFlags & 13L) != 0L) {
            ObservableField<NVLocalWebGetMotionCallServiceResponse> ModelMServiceStatus = null;
            if (Model != null) {
                ModelMServiceStatus = Model.mServiceStatus;
            }

            // Moves the listener under local id 0 onto the current model's field. When the model
            // is null, the field is null and nothing is registered.
            this.updateRegistration(0, ModelMServiceStatus);
            NVLocalWebGetMotionCallServiceResponse ModelMServiceStatusGet = null;
            if (ModelMServiceStatus != null) {
                ModelMServiceStatusGet = ModelMServiceStatus.get();
            }

            boolean ModelMServiceStatusAutoCharge = false;
            if (ModelMServiceStatusGet != null) {
                ModelMServiceStatusAutoCharge = ModelMServiceStatusGet.autoCharge;
            }

            if ((dirtyFlags & 13L) != 0L) {
                if (ModelMServiceStatusAutoCharge) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // A null model, field or response leaves autoCharge false, which gives 8 (View.GONE).
            // Only a true autoCharge gives 0 (View.VISIBLE).
            androidDatabindingLibraryViewVISIBLEModelMServiceStatusAutoChargeViewGONE = ModelMServiceStatusAutoCharge ? 0 : 8;
        }

        if ((dirtyFlags & 8L) != 0L) {
            // Bit 8 is set only by invalidateAll, so the listener is attached once per full
            // invalidation and not on model updates.
            this.mboundView2.setOnClickListener(this.mCallback56);
        }

        if ((dirtyFlags & 13L) != 0L) {
            // Both views always share the same visibility.
            this.mboundView2.setVisibility(androidDatabindingLibraryViewVISIBLEModelMServiceStatusAutoChargeViewGONE);
            this.renewAlreadyEnable.setVisibility(androidDatabindingLibraryViewVISIBLEModelMServiceStatusAutoChargeViewGONE);
        }

    }

    /**
     * sourceId is not checked because only callback id 1 exists. A null presenter makes the click
     * a no-op.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MyMotionCallPackagePresenter Presenter = this.mPresenter;
        boolean PresenterJavaLangObjectNull = Presenter != null;
        if (PresenterJavaLangObjectNull) {
            Presenter.showConfirmDisableAutoChargeDialog();
        }

    }
}
