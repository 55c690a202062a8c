/*
 * Concrete home-screen binding: its constructor collects fourteen views of the inflated layout
 * into an array by slot, hands them to HomeBinding, then marks the binding dirty and requests a
 * rebind. The model and presenter setters only store the object. executeBindings reads and clears
 * the dirty flags without writing to any view, so a rebind leaves the views as they are and only
 * makes hasPendingBindings report false.
 */
package com.melsatra.mynetvue4;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.ui.home.vuebell.HomeModel;
import com.melsatra.mynetvue4.ui.home.vuebell.HomePresenter;

public class HomeBindingImpl extends HomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id in the layout to its slot in the bindings array. Slot 0 is reserved
        // for the root, which is why the numbers start at 1 and the array needs 14 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.home_ptr_layout, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.icon_pb, 4);
        sViewsWithIds.put(R.id.device_name_tv, 5);
        sViewsWithIds.put(R.id.device_type_tv, 6);
        sViewsWithIds.put(R.id.device_pager, 7);
        sViewsWithIds.put(R.id.id_indicator, 8);
        sViewsWithIds.put(R.id.node_pb, 9);
        sViewsWithIds.put(R.id.a_tilte, 10);
        sViewsWithIds.put(R.id.event_pb, 11);
        sViewsWithIds.put(R.id.gallery, 12);
        sViewsWithIds.put(R.id.empty_tv, 13);
    }

    public HomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 14-entry array using sViewsWithIds. sIncludes is
        // null, so no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot. For example, slot 10 (R.id.a_tilte)
        // becomes aTilte, and slot 0, the root, becomes activityHome.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.support.v4.view.ViewPager) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ProgressBar) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (com.melsatra.mynetvue4.view.IndicatorView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1]
            );
        this.activityHome.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds it instead
        // of creating another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so once the constructor has run, the all-ones field
                // initializer is replaced by 0x4 alone.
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
        // Id 24 goes to the presenter and id 21 to the model. Any other id returns false, telling
        // the caller the variable does not belong to this layout.
        if (24 == variableId) {
            setPresenter((HomePresenter) variable);
        }
        else if (21 == variableId) {
            setModel((HomeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable HomePresenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Override
    public void setModel(@Nullable HomeModel Model) {
        this.mModel = Model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
