/*
 * Keeps the doorbell event playback screen's views in step with a PlayBaseEventModel: the model's
 * time fills the title bar, its event status shows or hides the cover, default image, play view
 * and loading spinner, and its access flag drives the lock button, download button and video
 * layout background. setModel and the three field listeners only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the lock, reads just the
 * model fields the bits cover, moves its listeners onto them, and pushes the derived visibilities
 * and colour to the views. The presenter is stored, but no binding here reads it.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.R;

public class PlayDoorbellEventActivityBindingImpl extends PlayDoorbellEventActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression are given fixed slots 9 to 13 in the
        // bindings array, so the constructor can cast those slots to their view types.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_player_container, 9);
        sViewsWithIds.put(R.id.center_play_btn, 10);
        sViewsWithIds.put(R.id.media_controller, 11);
        sViewsWithIds.put(R.id.bottom_ll, 12);
        sViewsWithIds.put(R.id.bottom_bar, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ProgressBar loadingProgress;
    // 0x1 model.time, 0x2 model.mEventStatus, 0x4 model.mHasAccessRight, 0x10 model, 0x20 invalidateAll
    private long mDirtyFlags = -1L;

    public PlayDoorbellEventActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the array mapBindings fills: the root at 0, the bound views at 1 to 8
        // and the id-only views at 9 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PlayDoorbellEventActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding can listen on, matching localFieldId 0
        // to 2 in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 3
            , (com.melsatra.mynetvue4.view.player.BottomBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.melsatra.mynetvue4.view.universalvideoview.UniversalMediaController) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView) bindings[3]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            );
        this.coverImage.setTag(null);
        this.defaultImage.setTag(null);
        this.downloadBtn.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[8];
        this.loadingProgress.setTag(null);
        this.playView.setTag(null);
        this.titleBar.setTag(null);
        this.videoLayout.setTag(null);
        this.videoLockBtn.setTag(null);
        // setRootTag links the root view to this binding, so DataBindingUtil can find the binding
        // from that view later.
        setRootTag(root);
        // Schedules the first executeBindings; every mask tested on the incoming flags there
        // contains 0x20, so each view is filled once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x20 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including 0x20 from invalidateAll, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false, which tells the caller the variable does not belong to this
        // layout.
        if (24 == variableId) {
            setPresenter((com.melsatra.mynetvue4.ui.history.event.PlayBaseEventPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.melsatra.mynetvue4.ui.history.event.PlayBaseEventPresenter Presenter) {
        // Only stored: it sets no dirty bit and schedules no rebind, since executeBindings never
        // reads it.
        this.mPresenter = Presenter;
    }

    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x10 is in every mask the view updates test, so a new model, even null, refreshes
            // all views and re-registers the three listeners on the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for time, 1 for mEventStatus, 2
        // for mHasAccessRight; returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMEventStatus((android.databinding.ObservableField<com.melsatra.mynetvue4.ui.history.pojo.EventStatus>) object, fieldId);
            case 2 :
                return onChangeModelMHasAccessRight((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTime(android.databinding.ObservableField<java.lang.String> ModelTime, int fieldId) {
        // Only fieldId 0 sets the dirty bit; other property ids of this observable are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMEventStatus(android.databinding.ObservableField<com.melsatra.mynetvue4.ui.history.pojo.EventStatus> ModelMEventStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMHasAccessRight(android.databinding.ObservableBoolean ModelMHasAccessRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that lands while this runs
        // sets fresh bits and leads to another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTimeGet = null;
        com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel model = mModel;
        boolean modelMHasAccessRightGet = false;
        int modelMHasAccessRightVideoLockBtnAndroidVIEWGONEVideoLockBtnAndroidVIEWVISIBLE = 0;
        android.databinding.ObservableField<java.lang.String> modelTime = null;
        android.databinding.ObservableField<com.melsatra.mynetvue4.ui.history.pojo.EventStatus> modelMEventStatus = null;
        int eventStatusNativeDownloadedCoverImageAndroidVIEWGONECoverImageAndroidVIEWVISIBLE = 0;
        int eventStatusNativeDownloadedPlayViewAndroidVIEWVISIBLEPlayViewAndroidVIEWGONE = 0;
        int videoLayoutBackgroundColor = 0;
        com.melsatra.mynetvue4.ui.history.pojo.EventStatus modelMEventStatusGet = null;
        android.databinding.ObservableBoolean modelMHasAccessRight = null;
        int modelDownloadBtnAndroidVIEWVISIBLE = 0;
        int loadingProgressAndroidVISIBLELoadingProgressAndroidVIEWGONE = 0;
        boolean eventStatusNativeDownloading = false;
        boolean eventStatusNativeDownloaded = false;
        boolean eventStatusNeedDownload = false;

        if ((dirtyFlags & 0x37L) != 0) {


            // For example, a time change alone gives 0x1, which enters this branch but neither the
            // 0x32 nor the 0x36 one, so only the title text is updated.
            if ((dirtyFlags & 0x31L) != 0) {

                if (model != null) {
                    // read model.time
                    modelTime = model.time;
                }
                // Moves listener slot 0 onto the current model's field, which drops the old
                // model's field when the model has changed; a null field leaves the slot empty.
                updateRegistration(0, modelTime);


                if (modelTime != null) {
                    // read model.time.get()
                    modelTimeGet = modelTime.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (model != null) {
                    // read model.mEventStatus
                    modelMEventStatus = model.mEventStatus;
                }
                updateRegistration(1, modelMEventStatus);


                if (modelMEventStatus != null) {
                    // read model.mEventStatus.get()
                    modelMEventStatusGet = modelMEventStatus.get();
                }


                    // read model.mEventStatus.get() == EventStatus.DOWNLOADED
                    eventStatusNativeDownloaded = (com.melsatra.mynetvue4.ui.history.pojo.EventStatus.DOWNLOADED) == (modelMEventStatusGet);
                    // read model.mEventStatus.get() == EventStatus.DOWNLOADING
                    eventStatusNativeDownloading = (com.melsatra.mynetvue4.ui.history.pojo.EventStatus.DOWNLOADING) == (modelMEventStatusGet);
                // Records which way the status tests went in extra bits on the local copy: 0x80 or
                // 0x40 for DOWNLOADED, 0x8000 or 0x4000 for DOWNLOADING.
                if((dirtyFlags & 0x32L) != 0) {
                    if(eventStatusNativeDownloaded) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(eventStatusNativeDownloading) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read model.mEventStatus.get() == EventStatus.DOWNLOADED ? View.VISIBLE : View.GONE
                    eventStatusNativeDownloadedPlayViewAndroidVIEWVISIBLEPlayViewAndroidVIEWGONE = ((eventStatusNativeDownloaded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.mEventStatus.get() == EventStatus.DOWNLOADED ? View.GONE : View.VISIBLE
                    eventStatusNativeDownloadedCoverImageAndroidVIEWGONECoverImageAndroidVIEWVISIBLE = ((eventStatusNativeDownloaded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read model.mEventStatus.get() == EventStatus.DOWNLOADING ? View.VISIBLE : View.GONE
                    loadingProgressAndroidVISIBLELoadingProgressAndroidVIEWGONE = ((eventStatusNativeDownloading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x36L) != 0) {

                if (model != null) {
                    // read model.mHasAccessRight
                    modelMHasAccessRight = model.mHasAccessRight;
                }
                updateRegistration(2, modelMHasAccessRight);


                if (modelMHasAccessRight != null) {
                    // read model.mHasAccessRight.get()
                    modelMHasAccessRightGet = modelMHasAccessRight.get();
                }
                // 0x200 and 0x800 are set only when access is granted, and they gate the status
                // reads in the 0xa00 block below.
                if((dirtyFlags & 0x36L) != 0) {
                    if(modelMHasAccessRightGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // 0x34 covers an access change or a new model, the only inputs of the lock button.
                if((dirtyFlags & 0x34L) != 0) {
                    if(modelMHasAccessRightGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                if((dirtyFlags & 0x34L) != 0) {
                    // read model.mHasAccessRight.get() ? View.GONE : View.VISIBLE
                    modelMHasAccessRightVideoLockBtnAndroidVIEWGONEVideoLockBtnAndroidVIEWVISIBLE = ((modelMHasAccessRightGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
        }
        // Runs only when access is granted, and it reads the status again even if the status bit
        // was not dirty; for example, an access change alone (0x4) still needs the current status
        // to decide the download button.
        if ((dirtyFlags & 0xa00L) != 0) {

            if (model != null) {
                // read model.mEventStatus
                modelMEventStatus = model.mEventStatus;
            }
            updateRegistration(1, modelMEventStatus);


            if (modelMEventStatus != null) {
                // read model.mEventStatus.get()
                modelMEventStatusGet = modelMEventStatus.get();
            }
            // The DOWNLOADED test is repeated because the 0x32 block may have been skipped, which
            // would leave eventStatusNativeDownloaded at false.
            if((dirtyFlags & 0x800L) != 0) {
                    // read model.mEventStatus.get() == EventStatus.DOWNLOADED
                    eventStatusNativeDownloaded = (com.melsatra.mynetvue4.ui.history.pojo.EventStatus.DOWNLOADED) == (modelMEventStatusGet);
                if((dirtyFlags & 0x32L) != 0) {
                    if(eventStatusNativeDownloaded) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            // read model.mEventStatus.get() == EventStatus.NEED_DOWNLOAD
            if((dirtyFlags & 0x200L) != 0) {
                eventStatusNeedDownload = (com.melsatra.mynetvue4.ui.history.pojo.EventStatus.NEED_DOWNLOAD) == (modelMEventStatusGet);
            }
        }
        // With access and NEED_DOWNLOAD, the download button is VISIBLE and the background
        // half_alpha_white. With access and DOWNLOADED, the button is GONE and the background
        // transparent. Without access, the button is GONE and the background half_alpha_white
        // whatever the status.
        if ((dirtyFlags & 0x36L) != 0) {

            // both states only count when the user has access
            if(!modelMHasAccessRightGet) {
                    eventStatusNeedDownload = false;
            }
            if(!modelMHasAccessRightGet) {
                    eventStatusNativeDownloaded = false;
            }
            if((dirtyFlags & 0x36L) != 0) {
                if(eventStatusNeedDownload) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x36L) != 0) {
                if(eventStatusNativeDownloaded) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


            // read eventStatusNeedDownload ? View.VISIBLE : View.GONE
            modelDownloadBtnAndroidVIEWVISIBLE = ((eventStatusNeedDownload) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read eventStatusNativeDownloaded ? transparent : half_alpha_white
            videoLayoutBackgroundColor = ((eventStatusNativeDownloaded) ? (getColorFromResource(this.videoLayout, R.color.transparent)) : (getColorFromResource(this.videoLayout, R.color.half_alpha_white)));
        }

        // Views are written only after every value is worked out, each group under the same mask
        // that computed its values, so a group whose inputs were not dirty keeps its current
        // state.
        if ((dirtyFlags & 0x32L) != 0) {

            // With DOWNLOADED, the play view shows and the cover and default image hide. With
            // DOWNLOADING, the spinner, cover and default image show. A null status counts as
            // neither, so the cover shows and the play view and spinner hide.
            this.coverImage.setVisibility(eventStatusNativeDownloadedCoverImageAndroidVIEWGONECoverImageAndroidVIEWVISIBLE);
            this.defaultImage.setVisibility(eventStatusNativeDownloadedCoverImageAndroidVIEWGONECoverImageAndroidVIEWVISIBLE);
            this.loadingProgress.setVisibility(loadingProgressAndroidVISIBLELoadingProgressAndroidVIEWGONE);
            this.playView.setVisibility(eventStatusNativeDownloadedPlayViewAndroidVIEWVISIBLEPlayViewAndroidVIEWGONE);
        }
        if ((dirtyFlags & 0x36L) != 0) {

            this.downloadBtn.setVisibility(modelDownloadBtnAndroidVIEWVISIBLE);
            // The colour int is wrapped as a drawable because setBackground takes a Drawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.videoLayout, android.databinding.adapters.Converters.convertColorToDrawable(videoLayoutBackgroundColor));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null model or a null time gives null title text.
            this.titleBar.setTitleText(modelTimeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The lock button shows only when access is not granted.
            this.videoLockBtn.setVisibility(modelMHasAccessRightVideoLockBtnAndroidVIEWGONEVideoLockBtnAndroidVIEWVISIBLE);
        }
    }
}
