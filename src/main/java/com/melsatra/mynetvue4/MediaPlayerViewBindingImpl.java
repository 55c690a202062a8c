/*
 * Binds a media player screen's views to a MediaPlayerViewModel and routes three button clicks to
 * a MediaPlayerViewPresenter, using the Android data binding library. Setting the model or
 * presenter, or a change in any of the model's seventeen observable fields, sets a bit in one
 * shared dirty-flag word and requests a rebind. executeBindings later takes and clears that word
 * under the object's lock. It re-reads only the fields whose bits, or the whole-model and
 * invalidate-all bits, are set, moves listener registrations to the current observables, and
 * pushes the values into view visibility, text and media controller state. Click listeners are
 * attached once and look up the current presenter at click time.
 */
package com.melsatra.mynetvue4;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.view.player.MediaPlayerViewModel;
import com.melsatra.mynetvue4.view.player.MediaPlayerViewPresenter;

/**
 * The views themselves live in fields of the parent binding class, filled by the private
 * constructor. This class adds the dirty-flag bookkeeping, the binding pass, and the click
 * dispatch it receives as the Listener of its own OnClickListener objects.
 */
public class MediaPlayerViewBindingImpl extends MediaPlayerViewBinding implements com.melsatra.mynetvue4.generated.callback.OnClickListener.Listener {

    /**
     * Stays null, so mapBindings maps no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to their slot in the bindings array.
        // Slots 15 to 18 follow the 15 tagged views in slots 0 to 14, which gives the 19 slots
        // asked for in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found by id only, so they end up in the parent's fields but no
        // model value is ever written to them here.
        sViewsWithIds.put(R.id.play_seekbar_holder, 15);
        sViewsWithIds.put(R.id.videoview, 16);
        sViewsWithIds.put(R.id.retry_play_container_center, 17);
        sViewsWithIds.put(R.id.txt_retry_play_tip, 18);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    /**
     * Each callback is a fixed listener object built once in the constructor with its own
     * sourceId, so rebinding never creates new listeners.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback90;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;

    /**
     * Resolves the root's views into a 19-slot array, by binding tag for slots 0 to 14 and through
     * sViewsWithIds for slots 15 to 18, then hands the array to the private constructor.
     */
    public MediaPlayerViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to the view type the parent constructor expects at that argument
     * position. If a slot index and its position disagree, the cast fails here with a
     * ClassCastException.
     */
    private MediaPlayerViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable slots the base class keeps listeners for. It must cover
        // every localFieldId passed to updateRegistration in executeBindings, which here run from
        // 0 to 16.
        super(bindingComponent, root, 17
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Spinner) bindings[1]
            , (com.melsatra.mynetvue4.view.player.MediaControllerView) bindings[12]
            , (android.widget.Spinner) bindings[2]
            , (com.melsatra.mynetvue4.view.PlayTimeSeekBar) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Spinner) bindings[3]
            , (com.melsatra.client.player.VideoView) bindings[16]
            );
        // Clears the binding tags that mapBindings used to find these views, so getTag on them no
        // longer returns the layout's tag.
        this.audioOnlyContainer.setTag(null);
        this.btnCruise.setTag(null);
        this.btnPlay.setTag(null);
        this.btnRetryPlay.setTag(null);
        this.firstPlayContainer.setTag(null);
        this.installModeSpinner.setTag(null);
        this.mediaController.setTag(null);
        this.modeSpinner.setTag(null);
        this.playSeekbar.setTag(null);
        this.playTimeTv.setTag(null);
        this.playerContainer.setTag(null);
        this.progressLoading.setTag(null);
        this.retryPlayContainer.setTag(null);
        this.txtRecording.setTag(null);
        this.videoStreamSpinner.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback89 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 2);
        // The second argument is the sourceId handed back to _internalCallbackOnClick: 1 for the
        // cruise button, 2 for play and 3 for retry, matching the wiring at the end of
        // executeBindings.
        mCallback90 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 3);
        mCallback88 = new com.melsatra.mynetvue4.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass. Without it, no model value or click listener would reach
        // the views until some setter or observable dirtied a flag.
        invalidateAll();
    }

    /**
     * Dirty-word layout: bits 0x1 to 0x10000 are the model's observable fields, with bit 1 << n
     * for localFieldId n. 0x20000 is the presenter, 0x40000 the model, and 0x80000 means
     * everything. Plain assignment is enough because 0x80000 is part of every mask in
     * executeBindings, so every view is rewritten anyway. It also replaces the starting value of
     * -1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // Schedules executeBindings instead of binding at once, so several flags set before the
        // pass runs are handled together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the starting -1 before the constructor's
        // invalidateAll. executeBindings resets the word to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id. 24 goes to setPresenter and 21 to setModel, the same ids those
     * setters pass to notifyPropertyChanged. Any other id returns false and changes nothing. A
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setPresenter((MediaPlayerViewPresenter) variable);
        }
        else if (21 == variableId) {
            setModel((MediaPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter and sets 0x20000. That bit is outside every mask tested in
     * executeBindings, so the pass it triggers writes no view. Clicks pick up the new presenter
     * because they read mPresenter when they happen.
     */
    public void setPresenter(@Nullable MediaPlayerViewPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Notifies callbacks registered on this binding that variable 24 changed. requestRebind
        // then schedules the pass.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Stores the model and sets 0x40000, which every read mask in executeBindings includes. The
     * next pass therefore re-reads all seventeen fields from the new model, moves each listener
     * registration to its observables, and rewrites every bound view. A null model drops the
     * registrations and resets the views to the defaults set at the top of executeBindings.
     */
    public void setModel(@Nullable MediaPlayerViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable notifies. localFieldId is the slot
     * that was given to updateRegistration in executeBindings, so each case must name the same
     * model field as that slot. Returning true makes the base class request a rebind, and unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMicrophoneOn((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelBtnPlayVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelBtnCruiseVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelIsFullScreen((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelTimeSeekBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelIsAudioOnly((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelFirstPlayVisibility((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeModelMediaControllerVisiblility((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeModelLoadingVisibility((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeModelRecordingText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeModelVideoModeSpinnerVisibility((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeModelRetryPlayVisibility((android.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeModelSpeakerOn((android.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeModelTimeSeekBarTipText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeModelRenderModeSpinnerVisibility((android.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeModelTimeSeekBarTipVisibility((android.databinding.ObservableInt) object, fieldId);
            case 16 :
                // Slot 16 is the last one. Adding a field means a new case, handler, bit,
                // updateRegistration slot, a higher count in the constructor, and new masks, and
                // the next bit up, 0x20000, already belongs to the presenter.
                return onChangeModelRecording((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change, which the Observable primitives and ObservableField report with
     * BR._all when set, dirties the field. The other handlers below follow the same rule with bit
     * 1 << localFieldId, here 0x1 for slot 0. Any other fieldId returns false, so no rebind
     * follows.
     */
    private boolean onChangeModelMicrophoneOn(android.databinding.ObservableBoolean ModelMicrophoneOn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 gives bit 0x2, read under mask 0xc0002.
     */
    private boolean onChangeModelBtnPlayVisibility(android.databinding.ObservableInt ModelBtnPlayVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBtnCruiseVisibility(android.databinding.ObservableInt ModelBtnCruiseVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsFullScreen(android.databinding.ObservableBoolean ModelIsFullScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTimeSeekBarVisibility(android.databinding.ObservableInt ModelTimeSeekBarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAudioOnly(android.databinding.ObservableBoolean ModelIsAudioOnly, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFirstPlayVisibility(android.databinding.ObservableInt ModelFirstPlayVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMediaControllerVisiblility(android.databinding.ObservableInt ModelMediaControllerVisiblility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadingVisibility(android.databinding.ObservableInt ModelLoadingVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRecordingText(android.databinding.ObservableField<java.lang.String> ModelRecordingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVideoModeSpinnerVisibility(android.databinding.ObservableInt ModelVideoModeSpinnerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRetryPlayVisibility(android.databinding.ObservableInt ModelRetryPlayVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSpeakerOn(android.databinding.ObservableBoolean ModelSpeakerOn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTimeSeekBarTipText(android.databinding.ObservableField<java.lang.String> ModelTimeSeekBarTipText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRenderModeSpinnerVisibility(android.databinding.ObservableInt ModelRenderModeSpinnerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTimeSeekBarTipVisibility(android.databinding.ObservableInt ModelTimeSeekBarTipVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 gives bit 0x10000, the highest field bit, which is why its mask in executeBindings
     * is 0xd0000.
     */
    private boolean onChangeModelRecording(android.databinding.ObservableBoolean ModelRecording, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
            return true;
        }
        return false;
    }

    /**
     * Runs when a requested rebind comes due. The dirty word is copied and zeroed under the lock,
     * so a change that arrives while the views are being written sets a fresh bit and requests
     * another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both are read once into locals, so a setter running meanwhile can't swap them halfway
        // through the pass.
        MediaPlayerViewPresenter presenter = mPresenter;
        MediaPlayerViewModel model = mModel;
        // Defaults for a null model or observable are false, null text, and 0. Since 0 equals
        // View.VISIBLE, every visibility-bound view is shown when there is no model.
        boolean modelMicrophoneOnGet = false;
        int modelBtnPlayVisibilityGet = 0;
        int modelBtnCruiseVisibilityGet = 0;
        boolean modelIsFullScreenGet = false;
        int modelTimeSeekBarVisibilityGet = 0;
        int modelIsAudioOnlyVisibility = 0;
        int modelFirstPlayVisibilityGet = 0;
        int modelMediaControllerVisiblilityGet = 0;
        int modelLoadingVisibilityGet = 0;
        java.lang.String modelRecordingTextGet = null;
        int modelVideoModeSpinnerVisibilityGet = 0;
        int modelRetryPlayVisibilityGet = 0;
        boolean modelSpeakerOnGet = false;
        java.lang.String modelTimeSeekBarTipTextGet = null;
        int modelRenderModeSpinnerVisibilityGet = 0;
        int modelTimeSeekBarTipVisibilityGet = 0;
        boolean modelRecordingGet = false;

        // 0xdffff is every bit except the presenter's 0x20000. Each inner mask is 0xc0000 (model
        // replaced or invalidate-all) plus one field bit, so a field is re-read when it changed
        // itself, when the model was replaced, or on invalidateAll. For example, 0xc0001 is the
        // mask for microphoneOn.
        if ((dirtyFlags & 0xdffffL) != 0) {
                if ((dirtyFlags & 0xc0001L) != 0) {
                    android.databinding.ObservableBoolean modelMicrophoneOn = null;
                    if (model != null) {
                        // read model.microphoneOn
                        modelMicrophoneOn = model.microphoneOn;
                    }
                    // Moves slot 0's listener to the current observable and drops any listener on
                    // one taken from an earlier model; a null argument only unregisters. It runs
                    // before the null check, so a missing field still clears the old registration.
                    updateRegistration(0, modelMicrophoneOn);
                    if (modelMicrophoneOn != null) {
                        // read model.microphoneOn.get()
                        modelMicrophoneOnGet = modelMicrophoneOn.get();
                    }
                }
                if ((dirtyFlags & 0xc0002L) != 0) {
                    android.databinding.ObservableInt modelBtnPlayVisibility = null;
                    if (model != null) {
                        // read model.btnPlayVisibility
                        modelBtnPlayVisibility = model.btnPlayVisibility;
                    }
                    updateRegistration(1, modelBtnPlayVisibility);
                    if (modelBtnPlayVisibility != null) {
                        // read model.btnPlayVisibility.get()
                        modelBtnPlayVisibilityGet = modelBtnPlayVisibility.get();
                    }
                }
                if ((dirtyFlags & 0xc0004L) != 0) {
                    android.databinding.ObservableInt modelBtnCruiseVisibility = null;
                    if (model != null) {
                        // read model.btnCruiseVisibility
                        modelBtnCruiseVisibility = model.btnCruiseVisibility;
                    }
                    updateRegistration(2, modelBtnCruiseVisibility);
                    if (modelBtnCruiseVisibility != null) {
                        // read model.btnCruiseVisibility.get()
                        modelBtnCruiseVisibilityGet = modelBtnCruiseVisibility.get();
                    }
                }
                if ((dirtyFlags & 0xc0008L) != 0) {
                    android.databinding.ObservableBoolean modelIsFullScreen = null;
                    if (model != null) {
                        // read model.isFullScreen
                        modelIsFullScreen = model.isFullScreen;
                    }
                    updateRegistration(3, modelIsFullScreen);
                    if (modelIsFullScreen != null) {
                        // read model.isFullScreen.get()
                        modelIsFullScreenGet = modelIsFullScreen.get();
                    }
                }
                if ((dirtyFlags & 0xc0010L) != 0) {
                    android.databinding.ObservableInt modelTimeSeekBarVisibility = null;
                    if (model != null) {
                        // read model.timeSeekBarVisibility
                        modelTimeSeekBarVisibility = model.timeSeekBarVisibility;
                    }
                    updateRegistration(4, modelTimeSeekBarVisibility);
                    if (modelTimeSeekBarVisibility != null) {
                        // read model.timeSeekBarVisibility.get()
                        modelTimeSeekBarVisibilityGet = modelTimeSeekBarVisibility.get();
                    }
                }
                // Unlike the other fields, this boolean is turned into a visibility here. true
                // gives View.VISIBLE, while false, a null model, or a null observable gives
                // View.GONE.
                if ((dirtyFlags & 0xc0020L) != 0) {
                    android.databinding.ObservableBoolean modelIsAudioOnly = null;
                    boolean modelIsAudioOnlyGet = false;
                    if (model != null) {
                        // read model.isAudioOnly
                        modelIsAudioOnly = model.isAudioOnly;
                    }
                    updateRegistration(5, modelIsAudioOnly);
                    if (modelIsAudioOnly != null) {
                        // read model.isAudioOnly.get()
                        modelIsAudioOnlyGet = modelIsAudioOnly.get();
                    }
                    if((dirtyFlags & 0xc0020L) != 0) {
                        if(modelIsAudioOnlyGet) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // the audio-only container is shown only in audio-only mode
                    modelIsAudioOnlyVisibility = modelIsAudioOnlyGet ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0xc0040L) != 0) {
                    android.databinding.ObservableInt modelFirstPlayVisibility = null;
                    if (model != null) {
                        // read model.firstPlayVisibility
                        modelFirstPlayVisibility = model.firstPlayVisibility;
                    }
                    updateRegistration(6, modelFirstPlayVisibility);
                    if (modelFirstPlayVisibility != null) {
                        // read model.firstPlayVisibility.get()
                        modelFirstPlayVisibilityGet = modelFirstPlayVisibility.get();
                    }
                }
                if ((dirtyFlags & 0xc0080L) != 0) {
                    android.databinding.ObservableInt modelMediaControllerVisiblility = null;
                    if (model != null) {
                        // read model.mediaControllerVisiblility
                        modelMediaControllerVisiblility = model.mediaControllerVisiblility;
                    }
                    updateRegistration(7, modelMediaControllerVisiblility);
                    if (modelMediaControllerVisiblility != null) {
                        // read model.mediaControllerVisiblility.get()
                        modelMediaControllerVisiblilityGet = modelMediaControllerVisiblility.get();
                    }
                }
                if ((dirtyFlags & 0xc0100L) != 0) {
                    android.databinding.ObservableInt modelLoadingVisibility = null;
                    if (model != null) {
                        // read model.loadingVisibility
                        modelLoadingVisibility = model.loadingVisibility;
                    }
                    updateRegistration(8, modelLoadingVisibility);
                    if (modelLoadingVisibility != null) {
                        // read model.loadingVisibility.get()
                        modelLoadingVisibilityGet = modelLoadingVisibility.get();
                    }
                }
                if ((dirtyFlags & 0xc0200L) != 0) {
                    android.databinding.ObservableField<java.lang.String> modelRecordingText = null;
                    if (model != null) {
                        // read model.recordingText
                        modelRecordingText = model.recordingText;
                    }
                    updateRegistration(9, modelRecordingText);
                    if (modelRecordingText != null) {
                        // read model.recordingText.get()
                        modelRecordingTextGet = modelRecordingText.get();
                    }
                }
                if ((dirtyFlags & 0xc0400L) != 0) {
                    android.databinding.ObservableInt modelVideoModeSpinnerVisibility = null;
                    if (model != null) {
                        // read model.videoModeSpinnerVisibility
                        modelVideoModeSpinnerVisibility = model.videoModeSpinnerVisibility;
                    }
                    updateRegistration(10, modelVideoModeSpinnerVisibility);
                    if (modelVideoModeSpinnerVisibility != null) {
                        // read model.videoModeSpinnerVisibility.get()
                        modelVideoModeSpinnerVisibilityGet = modelVideoModeSpinnerVisibility.get();
                    }
                }
                if ((dirtyFlags & 0xc0800L) != 0) {
                    android.databinding.ObservableInt modelRetryPlayVisibility = null;
                    if (model != null) {
                        // read model.retryPlayVisibility
                        modelRetryPlayVisibility = model.retryPlayVisibility;
                    }
                    updateRegistration(11, modelRetryPlayVisibility);
                    if (modelRetryPlayVisibility != null) {
                        // read model.retryPlayVisibility.get()
                        modelRetryPlayVisibilityGet = modelRetryPlayVisibility.get();
                    }
                }
                if ((dirtyFlags & 0xc1000L) != 0) {
                    android.databinding.ObservableBoolean modelSpeakerOn = null;
                    if (model != null) {
                        // read model.speakerOn
                        modelSpeakerOn = model.speakerOn;
                    }
                    updateRegistration(12, modelSpeakerOn);
                    if (modelSpeakerOn != null) {
                        // read model.speakerOn.get()
                        modelSpeakerOnGet = modelSpeakerOn.get();
                    }
                }
                if ((dirtyFlags & 0xc2000L) != 0) {
                    android.databinding.ObservableField<java.lang.String> modelTimeSeekBarTipText = null;
                    if (model != null) {
                        // read model.timeSeekBarTipText
                        modelTimeSeekBarTipText = model.timeSeekBarTipText;
                    }
                    updateRegistration(13, modelTimeSeekBarTipText);
                    if (modelTimeSeekBarTipText != null) {
                        // read model.timeSeekBarTipText.get()
                        modelTimeSeekBarTipTextGet = modelTimeSeekBarTipText.get();
                    }
                }
                if ((dirtyFlags & 0xc4000L) != 0) {
                    android.databinding.ObservableInt modelRenderModeSpinnerVisibility = null;
                    if (model != null) {
                        // read model.renderModeSpinnerVisibility
                        modelRenderModeSpinnerVisibility = model.renderModeSpinnerVisibility;
                    }
                    updateRegistration(14, modelRenderModeSpinnerVisibility);
                    if (modelRenderModeSpinnerVisibility != null) {
                        // read model.renderModeSpinnerVisibility.get()
                        modelRenderModeSpinnerVisibilityGet = modelRenderModeSpinnerVisibility.get();
                    }
                }
                if ((dirtyFlags & 0xc8000L) != 0) {
                    android.databinding.ObservableInt modelTimeSeekBarTipVisibility = null;
                    if (model != null) {
                        // read model.timeSeekBarTipVisibility
                        modelTimeSeekBarTipVisibility = model.timeSeekBarTipVisibility;
                    }
                    updateRegistration(15, modelTimeSeekBarTipVisibility);
                    if (modelTimeSeekBarTipVisibility != null) {
                        // read model.timeSeekBarTipVisibility.get()
                        modelTimeSeekBarTipVisibilityGet = modelTimeSeekBarTipVisibility.get();
                    }
                }
                // Recording is in slot 16, so its mask is 0xc0000 | 0x10000 = 0xd0000.
                if ((dirtyFlags & 0xd0000L) != 0) {
                    android.databinding.ObservableBoolean modelRecording = null;
                    if (model != null) {
                        // read model.recording
                        modelRecording = model.recording;
                    }
                    updateRegistration(16, modelRecording);
                    if (modelRecording != null) {
                        // read model.recording.get()
                        modelRecordingGet = modelRecording.get();
                    }
                }
        }
        // Each write below uses the same mask its value was read under. A value left at its
        // default because its read block was skipped is therefore never written to a view.
        if ((dirtyFlags & 0xc0100L) != 0) {
            this.progressLoading.setVisibility(modelLoadingVisibilityGet);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            // The media controller gets its voice, recording, full-screen and sound state and its
            // own visibility from five separate model fields, each under its own mask.
            this.mediaController.setVoiceState(modelMicrophoneOnGet);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            this.playSeekbar.setVisibility(modelTimeSeekBarVisibilityGet);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            // TextViewBindingAdapter.setText compares against the view's current text and leaves
            // the view alone if the text is the same; a null text empties it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playTimeTv, modelTimeSeekBarTipTextGet);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            this.videoStreamSpinner.setVisibility(modelVideoModeSpinnerVisibilityGet);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtRecording, modelRecordingTextGet);
        }
        // One model field drives both spinners, so they always share a visibility.
        if ((dirtyFlags & 0xc4000L) != 0) {
            this.installModeSpinner.setVisibility(modelRenderModeSpinnerVisibilityGet);
            this.modeSpinner.setVisibility(modelRenderModeSpinnerVisibilityGet);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            this.mediaController.setRecordingState(modelRecordingGet);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            this.mediaController.setFullScreen(modelIsFullScreenGet);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            this.btnCruise.setVisibility(modelBtnCruiseVisibilityGet);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            this.mediaController.setSoundState(modelSpeakerOnGet);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            this.btnPlay.setVisibility(modelBtnPlayVisibilityGet);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            this.mediaController.setVisibility(modelMediaControllerVisiblilityGet);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            this.audioOnlyContainer.setVisibility(modelIsAudioOnlyVisibility);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            this.retryPlayContainer.setVisibility(modelRetryPlayVisibilityGet);
        }
        // playTimeTv is bound twice: its text from timeSeekBarTipText under 0xc2000 and its
        // visibility from timeSeekBarTipVisibility under 0xc8000.
        if ((dirtyFlags & 0xc8000L) != 0) {
            this.playTimeTv.setVisibility(modelTimeSeekBarTipVisibilityGet);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            this.firstPlayContainer.setVisibility(modelFirstPlayVisibilityGet);
        }
        // The click listeners depend on no model value, so they are set only on a full
        // invalidation. They keep working across model and presenter changes because they look up
        // mPresenter when clicked.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.btnCruise.setOnClickListener(mCallback88);
            this.btnPlay.setOnClickListener(mCallback89);
            this.btnRetryPlay.setOnClickListener(mCallback90);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Receives clicks from the three OnClickListener objects built in the constructor, keyed
        // by the sourceId each one was given.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean presenterNotNull = false;
                // mPresenter is read once into a local, so a concurrent setPresenter(null) can't
                // slip in between the null check and the call. With no presenter, the click is
                // ignored.
                com.melsatra.mynetvue4.view.player.MediaPlayerViewPresenter presenter = mPresenter;
                // presenter != null
                presenterNotNull = (presenter) != (null);


                if (presenterNotNull) {





                    // Source 1 is the cruise button, wired through mCallback88.
                    presenter.requestCruiseToggle(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean presenterNotNull = false;
                com.melsatra.mynetvue4.view.player.MediaPlayerViewPresenter presenter = mPresenter;
                // presenter != null
                presenterNotNull = (presenter) != (null);


                if (presenterNotNull) {





                    // Source 2 is the play button. It and the retry button both call requestVideo,
                    // and the clicked view passed along is the only argument that differs.
                    presenter.requestVideo(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean presenterNotNull = false;
                com.melsatra.mynetvue4.view.player.MediaPlayerViewPresenter presenter = mPresenter;
                // presenter != null
                presenterNotNull = (presenter) != (null);


                if (presenterNotNull) {





                    // Source 3 is the retry button and makes the same call as source 2.
                    presenter.requestVideo(callbackArg_0);
                }
                break;
            }
        }
    }
}
