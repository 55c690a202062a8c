/*
 * Binds seven click targets on the menu screen to methods of a MenuPresenter. Setting a presenter
 * marks a dirty bit and requests a rebind. executeBindings then takes and clears the pending bits
 * under the lock, points one reusable listener object per action at the current presenter, and
 * hands those listeners to the views. The listener objects are created once and kept in fields, so
 * a later presenter only replaces the reference they hold. The model is stored but never read
 * during binding, and no observable fields are watched.
 */
package com.melsatra.mynetvue4;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.ui.menu.MenuModel;
import com.melsatra.mynetvue4.ui.menu.MenuPresenter;

public class MenuBindingImpl extends MenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only name_tv is located by id, and it lands in slot 8 of the bindings array; mapBindings
        // fills the other eight slots by walking the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_tv, 8);
    }
    // variables
    private OnClickListenerImpl mPresenterSupportClickAndroidViewViewOnClickListener;
    /**
     * Each listener field is created lazily on the first bind that has a non-null presenter and is
     * then reused; on later binds only its presenter reference changes.
     */
    private OnClickListenerImpl1 mPresenterAboutClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterAcountClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPresenterMotionClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mPresenterPromotionClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mPresenterVuebellClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mPresenterShowPhotoDialogAndroidViewViewOnClickListener;

    public MenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 to 8; slot 0 is the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields. The slot order 6, 4, 0, 2, 1, 8, 7, 5, 3 must match
        // the base constructor's parameter order; for example, aboutBtn is slot 6 and nameTv,
        // found by id, is slot 8.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.CheckBox) bindings[2]
            , (com.melsatra.mynetvue4.view.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[3]
            );
        // Clears each mapped view's tag once mapBindings has located it, and gives headMv the
        // fixed string "pressEffect" instead; nameTv, found by id, keeps its tag.
        this.aboutBtn.setTag(null);
        this.accountBtn.setTag(null);
        this.activityHome.setTag(null);
        this.appNameBtn.setTag(null);
        this.headMv.setTag("pressEffect");
        this.promotionBtn.setTag(null);
        this.support.setTag(null);
        this.supportMotion.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass runs; if no presenter has been
        // set by then, that pass installs null listeners on all seven views.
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
        // 24 = presenter, 21 = model
        if (24 == variableId) {
            setPresenter((MenuPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((MenuModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable MenuPresenter Presenter) {
        // Stores the presenter, even null, then sets bit 0x1 under the lock, notifies observers of
        // the bindable presenter property and schedules executeBindings.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setModel(@Nullable MenuModel Model) {
        // Only stores the reference: executeBindings reads nothing from the model, so no dirty bit
        // or rebind follows.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a setter that runs during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuPresenter presenter = mPresenter;
        OnClickListenerImpl presenterSupportClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 presenterAboutClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 presenterPromotionClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 presenterAcountClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 presenterShowPhotoDialogAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 presenterMotionClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 presenterVuebellClickAndroidViewViewOnClickListener = null;

        // Bit 0x1 (presenter set) or bit 0x4 (invalidateAll) triggers the listener refresh; for
        // example, after setPresenter alone dirtyFlags is 0x1, and 0x1 & 0x5 is non-zero.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null presenter the locals stay null, so the block below removes every
                // click listener; the cached objects still hold the previous presenter but are no
                // longer attached.
                if (presenter != null) {
                    // read presenter::supportClick
                    if (this.mPresenterSupportClickAndroidViewViewOnClickListener == null) {
                        this.mPresenterSupportClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue's return value is ignored here, and the local is taken from the
                    // field, which is non-null at this point.
                    this.mPresenterSupportClickAndroidViewViewOnClickListener.setValue(presenter);
                    presenterSupportClickAndroidViewViewOnClickListener = this.mPresenterSupportClickAndroidViewViewOnClickListener;
                    // read presenter::aboutClick
                    if (this.mPresenterAboutClickAndroidViewViewOnClickListener == null) {
                        this.mPresenterAboutClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    this.mPresenterAboutClickAndroidViewViewOnClickListener.setValue(presenter);
                    presenterAboutClickAndroidViewViewOnClickListener = this.mPresenterAboutClickAndroidViewViewOnClickListener;
                    // read presenter::promotionClick
                    if (this.mPresenterPromotionClickAndroidViewViewOnClickListener == null) {
                        this.mPresenterPromotionClickAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    this.mPresenterPromotionClickAndroidViewViewOnClickListener.setValue(presenter);
                    presenterPromotionClickAndroidViewViewOnClickListener = this.mPresenterPromotionClickAndroidViewViewOnClickListener;
                    // read presenter::acountClick
                    if (this.mPresenterAcountClickAndroidViewViewOnClickListener == null) {
                        this.mPresenterAcountClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    this.mPresenterAcountClickAndroidViewViewOnClickListener.setValue(presenter);
                    presenterAcountClickAndroidViewViewOnClickListener = this.mPresenterAcountClickAndroidViewViewOnClickListener;
                    // read presenter::showPhotoDialog
                    if (this.mPresenterShowPhotoDialogAndroidViewViewOnClickListener == null) {
                        this.mPresenterShowPhotoDialogAndroidViewViewOnClickListener = new OnClickListenerImpl6();
                    }
                    this.mPresenterShowPhotoDialogAndroidViewViewOnClickListener.setValue(presenter);
                    presenterShowPhotoDialogAndroidViewViewOnClickListener = this.mPresenterShowPhotoDialogAndroidViewViewOnClickListener;
                    // read presenter::motionClick
                    if (this.mPresenterMotionClickAndroidViewViewOnClickListener == null) {
                        this.mPresenterMotionClickAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    this.mPresenterMotionClickAndroidViewViewOnClickListener.setValue(presenter);
                    presenterMotionClickAndroidViewViewOnClickListener = this.mPresenterMotionClickAndroidViewViewOnClickListener;
                    // read presenter::vuebellClick
                    if (this.mPresenterVuebellClickAndroidViewViewOnClickListener == null) {
                        this.mPresenterVuebellClickAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                    }
                    this.mPresenterVuebellClickAndroidViewViewOnClickListener.setValue(presenter);
                    presenterVuebellClickAndroidViewViewOnClickListener = this.mPresenterVuebellClickAndroidViewViewOnClickListener;
                }
        }
        // Uses the same mask as above, so listeners are reassigned exactly when they were
        // recomputed; appNameBtn gets vuebellClick and headMv gets showPhotoDialog.
        if ((dirtyFlags & 0x5L) != 0) {

            this.aboutBtn.setOnClickListener(presenterAboutClickAndroidViewViewOnClickListener);
            this.accountBtn.setOnClickListener(presenterAcountClickAndroidViewViewOnClickListener);
            this.appNameBtn.setOnClickListener(presenterVuebellClickAndroidViewViewOnClickListener);
            this.headMv.setOnClickListener(presenterShowPhotoDialogAndroidViewViewOnClickListener);
            this.promotionBtn.setOnClickListener(presenterPromotionClickAndroidViewViewOnClickListener);
            this.support.setOnClickListener(presenterSupportClickAndroidViewViewOnClickListener);
            this.supportMotion.setOnClickListener(presenterMotionClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the presenter that onClick forwards to; OnClickListenerImpl1 to
         * OnClickListenerImpl6 repeat this pattern, each calling a different presenter method.
         */
        private MenuPresenter value;
        /**
         * Returns this for a non-null presenter and null otherwise, so a caller that uses the
         * result gets no listener when there is no presenter.
         */
        public OnClickListenerImpl setValue(MenuPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Passes the clicked view to supportClick on whichever presenter setValue last stored;
            // the support view carries this listener.
            value.supportClick(arg0); 
        }
    }
    /**
     * Forwards clicks to aboutClick; this listener is installed on aboutBtn.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MenuPresenter value;
        public OnClickListenerImpl1 setValue(MenuPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            value.aboutClick(arg0); 
        }
    }
    /**
     * Forwards clicks to acountClick; this listener is installed on accountBtn.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MenuPresenter value;
        public OnClickListenerImpl2 setValue(MenuPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            value.acountClick(arg0); 
        }
    }
    /**
     * Forwards clicks to motionClick; this listener is installed on supportMotion.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MenuPresenter value;
        public OnClickListenerImpl3 setValue(MenuPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            value.motionClick(arg0); 
        }
    }
    /**
     * Forwards clicks to promotionClick; this listener is installed on promotionBtn.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MenuPresenter value;
        public OnClickListenerImpl4 setValue(MenuPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            value.promotionClick(arg0); 
        }
    }
    /**
     * Forwards clicks to vuebellClick; this listener is installed on appNameBtn.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private MenuPresenter value;
        public OnClickListenerImpl5 setValue(MenuPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            value.vuebellClick(arg0); 
        }
    }
    /**
     * Forwards clicks to showPhotoDialog; this listener is installed on headMv.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private MenuPresenter value;
        public OnClickListenerImpl6 setValue(MenuPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            value.showPhotoDialog(arg0); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
