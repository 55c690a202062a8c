/*
 * Holds the event detail binding whose only bound expression is the title bar text, taken from the
 * model's getTitleStr. setModel sets dirty bit 2 and requests a rebind, while invalidateAll sets
 * bit 4. executeBindings reads the title whenever either bit is present. No observable fields are
 * tracked, so a title change inside the same model is not picked up until setModel or
 * invalidateAll runs again.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailModelInterface;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailPresenterInterface;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.PhotoViewPager;
import com.melsatra.mynetvue4.view.player.BottomBar;

public class EventDetailActivityBindingImpl extends EventDetailActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 hold the plain views. Slot 1 is the title bar, which carries a bound
        // expression, and slot 0 is the root.
        sViewsWithIds.put(R.id.image_pager, 2);
        sViewsWithIds.put(R.id.bottom_ll, 3);
        sViewsWithIds.put(R.id.bottom_bar, 4);
    }

    /**
     * Bit 2 means a new model and bit 4 means full invalidation. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public EventDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EventDetailActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (BottomBar)bindings[4], (RelativeLayout)bindings[3], (PhotoViewPager)bindings[2], (NVTitleBar)bindings[1]);
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag once the title bar has been mapped into slot 1.
        this.titleBar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 24 is the presenter and id 21 is the model. Other ids return false, with nothing
        // stored.
        if (24 == variableId) {
            this.setPresenter((EventDetailPresenterInterface)variable);
        } else {
            if (21 != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setModel((EventDetailModelInterface)variable);
        }

        return variableSet;
    }

    /**
     * Stores the presenter without setting a dirty bit or requesting a rebind. executeBindings
     * never reads it.
     */
    public void setPresenter(@Nullable EventDetailPresenterInterface Presenter) {
        this.mPresenter = Presenter;
    }

    public void setModel(@Nullable EventDetailModelInterface Model) {
        this.mModel = Model;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so updates that arrive during binding
            // schedule another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String ModelTitleStrJavaLangObjectNullModelTitleStrGetString = null;
        EventDetailModelInterface Model = this.mModel;
        // Mask 6 covers bit 2 (new model) and bit 4 (invalidation). With a null model the title
        // stays null.
        if ((dirtyFlags & 6L) != 0L) {
            if (Model != null) {
                ModelTitleStrJavaLangObjectNullModelTitleStrGetString = Model.getTitleStr();
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            // A null model passes null to setTitleText, and what the title bar does with null
            // depends on NVTitleBar.
            this.titleBar.setTitleText(ModelTitleStrJavaLangObjectNullModelTitleStrGetString);
        }

    }
}
