/*
 * Binds a playback-event screen to a PlayBaseEventModel. Observable fields on the model drive the
 * visibility of the cover, play, progress, download and lock views, the title bar's title and
 * right-hand text, the video layout's background and a tip text. Setting a model or invalidating
 * marks bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the instance lock, recomputes only the values whose bits are set, and pushes them to
 * the views. Each observable it reads is registered under a local field id 0–6, so a later change
 * arrives in onFieldChange, sets that field's bit and schedules another pass.
 */
package com.melsatra.mynetvue4;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel;
import com.melsatra.mynetvue4.ui.history.pojo.EventStatus;

public class SmartGuardEventctivityBindingImpl extends SmartGuardEventctivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to slots 10–16 of the bindings
        // array, so mapBindings can place them next to the views this binding writes to in slots
        // 0–9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_style_info_ll, 10);
        sViewsWithIds.put(R.id.video_style_icon, 11);
        sViewsWithIds.put(R.id.media_player_container, 12);
        sViewsWithIds.put(R.id.center_play_btn, 13);
        sViewsWithIds.put(R.id.media_controller, 14);
        sViewsWithIds.put(R.id.bottom_ll, 15);
        sViewsWithIds.put(R.id.bottom_bar, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Kept in this class rather than the base class; its visibility follows the DOWNLOADING
     * status.
     */
    @NonNull
    private final android.widget.ProgressBar progressBar;

    public SmartGuardEventctivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a 17-slot array of views indexed by slot,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SmartGuardEventctivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observables this binding can watch, matching the local field ids 0–6
        // handled in onFieldChange; each cast fixes which slot feeds which base-class view field.
        super(bindingComponent, root, 7
            , (com.melsatra.mynetvue4.view.player.BottomBar) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.melsatra.mynetvue4.view.universalvideoview.UniversalMediaController) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView) bindings[4]
            , (com.melsatra.mynetvue4.view.NVTitleBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.coverImage.setTag(null);
        this.defaultImage.setTag(null);
        this.downloadBtn.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[9];
        this.progressBar.setTag(null);
        this.playView.setTag(null);
        this.titleBar.setTag(null);
        this.videoLayout.setTag(null);
        this.videoLockBtn.setTag(null);
        this.videoStyleTips.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; this replaces the all-ones initial value of mDirtyFlags
        // with 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask executeBindings tests before writing to a view, so
                // the next pass recomputes and sets every bound value.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit left in mDirtyFlags, whether from a setter, a field change or invalidateAll,
            // means executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 24 and 21 are the only variables this layout accepts; any other id leaves the
        // binding unchanged and returns false so the caller can tell.
        boolean variableSet = true;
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
        // Only stores the reference: no expression in executeBindings reads the presenter, so no
        // dirty bit is set and no rebind is requested.
        this.mPresenter = Presenter;
    }
    @Override
    public void setModel(@Nullable com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x100 is part of every mask tested in executeBindings, so a new model, including
            // null, recomputes all bound values from it.
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners of this binding that variable 21 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings; each case
        // maps one watched observable to its dirty bit, and an unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTypeTitles((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelMEventStatus((android.databinding.ObservableField<com.melsatra.mynetvue4.ui.history.pojo.EventStatus>) object, fieldId);
            case 3 :
                return onChangeModelMHasAccessRight((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelMIsFullVideo((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelVideoInfoTips((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeModelMIsFullVideoView((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTypeTitles(android.databinding.ObservableField<java.lang.String> ModelTypeTitles, int fieldId) {
        // ObservableField and ObservableBoolean report a value change with field id 0; any other
        // id is ignored, so only that notification marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTime(android.databinding.ObservableField<java.lang.String> ModelTime, int fieldId) {
        // Bit 0x2 feeds only the title-bar title, and only while mIsFullVideoView is false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMEventStatus(android.databinding.ObservableField<com.melsatra.mynetvue4.ui.history.pojo.EventStatus> ModelMEventStatus, int fieldId) {
        // Bit 0x4 is in both 0x304 and 0x30c, so a status change recomputes the cover, default,
        // play and progress visibilities as well as the download button and the video-layout
        // background.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMHasAccessRight(android.databinding.ObservableBoolean ModelMHasAccessRight, int fieldId) {
        // Bit 0x8 recomputes the lock button, the download button and the video-layout background.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMIsFullVideo(android.databinding.ObservableBoolean ModelMIsFullVideo, int fieldId) {
        // Bit 0x10 recomputes only the title bar's right-hand text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVideoInfoTips(android.databinding.ObservableField<java.lang.String> ModelVideoInfoTips, int fieldId) {
        // Bit 0x20 feeds the tip text, and only while mIsFullVideoView is false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMIsFullVideoView(android.databinding.ObservableBoolean ModelMIsFullVideoView, int fieldId) {
        // Bit 0x40 is in both 0x343 and 0x360, so it reselects the sources of both the title text
        // and the tip text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock, so a change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once. With a null model every observable stays null, giving status
        // null, access false and both full-video flags false: cover and default image visible,
        // play and progress gone, lock button visible, download button gone, half-alpha-white
        // background, and null title and tip texts.
        PlayBaseEventModel model = mModel;
        ObservableField<EventStatus> modelMEventStatus = null;
        EventStatus modelMEventStatusGet = null;
        boolean modelMEventStatusDownloaded = false;
        boolean modelMEventStatusNeedDownload = false;
        boolean modelMHasAccessRightGet = false;
        boolean modelMIsFullVideoViewGet = false;
        int coverImageVisibility = 0;
        int playViewVisibility = 0;
        int progressBarVisibility = 0;
        int videoLockBtnVisibility = 0;
        int downloadBtnVisibility = 0;
        int videoLayoutBackgroundColor = 0;
        java.lang.String titleBarRightText = null;
        java.lang.String modelTypeTitlesGet = null;
        java.lang.String modelTimeGet = null;
        java.lang.String modelVideoInfoTipsGet = null;
        java.lang.String titleBarTitleText = null;
        java.lang.String videoStyleTipsText = null;

        // 0x37f gathers every observable bit plus the model and invalidate bits; the blocks inside
        // read each observable and record, in the local dirtyFlags copy only, which side of each
        // condition was taken.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Status block. For example, DOWNLOADED gives play view VISIBLE and cover GONE;
            // DOWNLOADING gives progress VISIBLE, play GONE and cover VISIBLE.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (model != null) {
                        // read model.mEventStatus
                        modelMEventStatus = model.mEventStatus;
                    }
                    // Registering under id 2 makes later set() calls on this field reach
                    // onChangeModelMEventStatus.
                    updateRegistration(2, modelMEventStatus);


                    if (modelMEventStatus != null) {
                        // read model.mEventStatus.get()
                        modelMEventStatusGet = modelMEventStatus.get();
                    }


                    // read model.mEventStatus.get() == EventStatus.DOWNLOADED
                    modelMEventStatusDownloaded = (modelMEventStatusGet) == (EventStatus.DOWNLOADED);
                    // read model.mEventStatus.get() == EventStatus.DOWNLOADING
                    boolean modelMEventStatusDownloading = (modelMEventStatusGet) == (EventStatus.DOWNLOADING);
                if((dirtyFlags & 0x304L) != 0) {
                    if(modelMEventStatusDownloaded) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if((dirtyFlags & 0x304L) != 0) {
                    if(modelMEventStatusDownloading) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read model.mEventStatus.get() == EventStatus.DOWNLOADED ? View.VISIBLE : View.GONE
                    playViewVisibility = (modelMEventStatusDownloaded) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read model.mEventStatus.get() == EventStatus.DOWNLOADED ? View.GONE : View.VISIBLE
                    coverImageVisibility = (modelMEventStatusDownloaded) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    // read model.mEventStatus.get() == EventStatus.DOWNLOADING ? View.VISIBLE : View.GONE
                    progressBarVisibility = (modelMEventStatusDownloading) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Access-right block. It also runs on a status change because 0x30c includes 0x4,
            // since the download button and background below combine both values.
            if ((dirtyFlags & 0x30cL) != 0) {
                    ObservableBoolean modelMHasAccessRight = null;

                    if (model != null) {
                        // read model.mHasAccessRight
                        modelMHasAccessRight = model.mHasAccessRight;
                    }
                    updateRegistration(3, modelMHasAccessRight);


                    if (modelMHasAccessRight != null) {
                        // read model.mHasAccessRight.get()
                        modelMHasAccessRightGet = modelMHasAccessRight.get();
                    }
                // When access is granted, 0x8000 and 0x20000 request the later status comparisons
                // with NEED_DOWNLOAD and DOWNLOADED; without access those comparisons are skipped,
                // because both combined conditions are false anyway.
                if((dirtyFlags & 0x30cL) != 0) {
                    if(modelMHasAccessRightGet) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x308L) != 0) {
                    if(modelMHasAccessRightGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // The lock button shows only while access is missing; 0x308 leaves out the status
                // bit, so a status change alone does not touch it.
                if((dirtyFlags & 0x308L) != 0) {
                        // read model.mHasAccessRight.get() ? View.GONE : View.VISIBLE
                        videoLockBtnVisibility = (modelMHasAccessRightGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                }
            }
            // Full-video block: true gives the string_empty resource as the right text, false
            // gives the full_video string.
            if ((dirtyFlags & 0x310L) != 0) {
                    ObservableBoolean modelMIsFullVideo = null;
                    boolean modelMIsFullVideoGet = false;

                    if (model != null) {
                        // read model.mIsFullVideo
                        modelMIsFullVideo = model.mIsFullVideo;
                    }
                    updateRegistration(4, modelMIsFullVideo);


                    if (modelMIsFullVideo != null) {
                        // read model.mIsFullVideo.get()
                        modelMIsFullVideoGet = modelMIsFullVideo.get();
                    }
                if((dirtyFlags & 0x310L) != 0) {
                    if(modelMIsFullVideoGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read model.mIsFullVideo.get() ? @string/string_empty : @string/full_video
                    titleBarRightText = (modelMIsFullVideoGet) ? (titleBar.getResources().getString(R.string.string_empty)) : (titleBar.getResources().getString(R.string.full_video));
            }

            // 0x363 covers every field the title and tip texts depend on; mIsFullVideoView picks
            // which source each text reads, so it is read whenever any of them changed.
            if ((dirtyFlags & 0x363L) != 0) {
                    ObservableBoolean modelMIsFullVideoView = null;

                    if (model != null) {
                        // read model.mIsFullVideoView
                        modelMIsFullVideoView = model.mIsFullVideoView;
                    }
                    updateRegistration(6, modelMIsFullVideoView);


                    if (modelMIsFullVideoView != null) {
                        // read model.mIsFullVideoView.get()
                        modelMIsFullVideoViewGet = modelMIsFullVideoView.get();
                    }
                // 0x200000 requests typeTitles for the full-video view and 0x100000 requests time
                // otherwise, so only the title source actually shown is read and registered.
                if((dirtyFlags & 0x343L) != 0) {
                    if(modelMIsFullVideoViewGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // 0x8000000 means the fixed full_video string is used; 0x4000000 asks for
                // videoInfoTips to be read and registered.
                if((dirtyFlags & 0x360L) != 0) {
                    if(modelMIsFullVideoViewGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }
        }
        // Reads typeTitles only on the full-video branch chosen above; registration id 0 routes
        // its changes to onChangeModelTypeTitles.
        if ((dirtyFlags & 0x200000L) != 0) {
                ObservableField<String> typeTitles = null;

                if (model != null) {
                    // read model.typeTitles
                    typeTitles = model.typeTitles;
                }
                updateRegistration(0, typeTitles);


                if (typeTitles != null) {
                    // read model.typeTitles.get()
                    modelTypeTitlesGet = typeTitles.get();
                }
        }
        // Reads time only on the non-full-video branch, registered under id 1.
        if ((dirtyFlags & 0x100000L) != 0) {
                ObservableField<String> modelTime = null;

                if (model != null) {
                    // read model.time
                    modelTime = model.time;
                }
                updateRegistration(1, modelTime);


                if (modelTime != null) {
                    // read model.time.get()
                    modelTimeGet = modelTime.get();
                }
        }

        // Supplies the status comparisons the access-right results need, even when only the access
        // bit is dirty. For example, with dirty bits 0x8 and access now true, the status block is
        // skipped, 0x8000|0x20000 are set above, and this block reads the status for both
        // comparisons.
        if ((dirtyFlags & 0x28000L) != 0) {


                if (model != null) {
                    // read model.mEventStatus
                    modelMEventStatus = model.mEventStatus;
                }
                updateRegistration(2, modelMEventStatus);


                if (modelMEventStatus != null) {
                    // read model.mEventStatus.get()
                    modelMEventStatusGet = modelMEventStatus.get();
                }
            // Recomputes DOWNLOADED here because the status block may not have run in this pass.
            if((dirtyFlags & 0x20000L) != 0) {

                    // read model.mEventStatus.get() == EventStatus.DOWNLOADED
                    modelMEventStatusDownloaded = (modelMEventStatusGet == EventStatus.DOWNLOADED);
                if((dirtyFlags & 0x304L) != 0) {
                    if(modelMEventStatusDownloaded) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
            }
            // NEED_DOWNLOAD is compared only here, so it stays false whenever access is missing.
            if((dirtyFlags & 0x8000L) != 0) {

                    // read model.mEventStatus.get() == EventStatus.NEED_DOWNLOAD
                    modelMEventStatusNeedDownload = (modelMEventStatusGet == EventStatus.NEED_DOWNLOAD);
            }
        }
        // videoInfoTips is read and registered under id 5 only when the tip shows it rather than
        // the fixed string.
        if ((dirtyFlags & 0x4000000L) != 0) {
                ObservableField<String> modelVideoInfoTips = null;

                if (model != null) {
                    // read model.videoInfoTips
                    modelVideoInfoTips = model.videoInfoTips;
                }
                updateRegistration(5, modelVideoInfoTips);


                if (modelVideoInfoTips != null) {
                    // read model.videoInfoTips.get()
                    modelVideoInfoTipsGet = modelVideoInfoTips.get();
                }
        }
        // The download button is visible only with access and status NEED_DOWNLOAD; the video
        // layout is transparent only with access and status DOWNLOADED, and half-alpha white
        // otherwise.
        if ((dirtyFlags & 0x30cL) != 0) {

                // read model.mHasAccessRight.get() ? model.mEventStatus.get() == EventStatus.NEED_DOWNLOAD : false
                boolean downloadBtnShown = (modelMHasAccessRightGet) ? modelMEventStatusNeedDownload : false;
                // read model.mHasAccessRight.get() ? model.mEventStatus.get() == EventStatus.DOWNLOADED : false
                boolean videoLayoutTransparent = (modelMHasAccessRightGet) ? modelMEventStatusDownloaded : false;
            if((dirtyFlags & 0x30cL) != 0) {
                if(downloadBtnShown) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x30cL) != 0) {
                if(videoLayoutTransparent) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                downloadBtnVisibility = (downloadBtnShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // @color/transparent once downloaded, @color/half_alpha_white otherwise
                videoLayoutBackgroundColor = (videoLayoutTransparent) ? (getColorFromResource(videoLayout, R.color.transparent)) : (getColorFromResource(videoLayout, R.color.half_alpha_white));
        }

        // The title is typeTitles in full-video view and time otherwise; the source not read stays
        // null here.
        if ((dirtyFlags & 0x343L) != 0) {

                // read model.mIsFullVideoView.get() ? model.typeTitles.get() : model.time.get()
                titleBarTitleText = (modelMIsFullVideoViewGet) ? modelTypeTitlesGet : modelTimeGet;
        }

        // The tip shows the full_video string in full-video view and videoInfoTips otherwise.
        if ((dirtyFlags & 0x360L) != 0) {

                // read model.mIsFullVideoView.get() ? @string/full_video : model.videoInfoTips.get()
                videoStyleTipsText = (modelMIsFullVideoViewGet) ? (videoStyleTips.getResources().getString(R.string.full_video)) : modelVideoInfoTipsGet;
        }

        // Views are written only for groups whose bits are set, so a pass triggered by one field
        // leaves unrelated views untouched.
        if ((dirtyFlags & 0x304L) != 0) {

            this.coverImage.setVisibility(coverImageVisibility);
            // The default image shares the cover image's visibility, so both hide once the status
            // is DOWNLOADED.
            this.defaultImage.setVisibility(coverImageVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            this.playView.setVisibility(playViewVisibility);
        }
        if ((dirtyFlags & 0x30cL) != 0) {

            this.downloadBtn.setVisibility(downloadBtnVisibility);
            // The resolved color is wrapped in a drawable before it is set as the layout's
            // background.
            ViewBindingAdapter.setBackground(this.videoLayout, Converters.convertColorToDrawable(videoLayoutBackgroundColor));
        }
        if ((dirtyFlags & 0x310L) != 0) {

            titleBar.setRightText(titleBarRightText);
        }
        if ((dirtyFlags & 0x343L) != 0) {

            this.titleBar.setTitleText(titleBarTitleText);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.videoLockBtn.setVisibility(videoLockBtnVisibility);
        }
        if ((dirtyFlags & 0x360L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.videoStyleTips, videoStyleTipsText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
