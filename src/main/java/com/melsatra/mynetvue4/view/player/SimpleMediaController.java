/*
 * Receives recording, audio-player and video-player callbacks from the camera player and applies
 * them to the data-bound model, the bound views and an optional progress dialog. It also acts as a
 * media-controller handler that passes show, hide, hold and toggle to an operator made by a
 * factory. A recording goes through four stages: start, ticks that store the latest duration, end
 * (which shows the progress dialog) and compression (which dismisses the dialog and shows a
 * saved-recording dialog). When showing that dialog returns false, the path and duration text are
 * kept so checkAndShowRecordTtps can try again. The two init flags record whether either player
 * has started, and both are cleared on release.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.google.common.base.Throwables;
import com.melsatra.client.media.NVMediaUtils;
import com.melsatra.client.player.NVCameraPlayerCallback;
import com.melsatra.client.player.NVMediaControllerHandler;
import com.melsatra.client.player.NVMediaControllerOperator;
import com.melsatra.client.player.NVMediaControllerOperatorFactory;
import com.melsatra.client.player.OnMediaControllerVisibilityChangedListener;
import com.melsatra.client.player.OnMediaRecorderCallback;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.RecordingSavedDialogBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.SneakyThrows;

class SimpleMediaController implements NVCameraPlayerCallback, NVMediaControllerHandler {

    private static final Logger LOG = LoggerFactory.getLogger(SimpleMediaController.class.getSimpleName());

    // NV Media Controller
    private final NVMediaControllerOperator mediaCtrlerOperator;

    // state
    private boolean isAudioPlayerInited = false;
    private boolean isVideoPlayerInited = false;

    private final MediaPlayerViewBinding binding;
    private final MediaPlayerViewModel model;
    // record
    private long mediaRecordDuration;

    // dialog
    private boolean isRecordDialogShowScuess = true;
    private SimpleProgressDialog mProgressDialog;
    // callback
    private OnMediaRecorderCallback onMediaRecorderCallback;

    /**
     * Empty until a recording is compressed; checkAndShowRecordTtps checks that this path exists
     * before retrying.
     */
    private String mp4Path = "";
    /**
     * Formatted duration of the last compressed recording, reused when the dialog is shown again.
     */
    private String tsText;

    /**
     * The progress dialog may be null; every use of it checks for null first.
     */
    SimpleMediaController(final MediaPlayerViewBinding binding,
                                 final MediaPlayerViewModel model,
                                 final SimpleProgressDialog progressDialog
    ) {
        this.binding = binding;
        this.model = model;
        this.mProgressDialog = progressDialog;

        // The operator is final, but its handler is fetched on each call, and every caller checks
        // both the operator and the handler for null.
        this.mediaCtrlerOperator = NVMediaControllerOperatorFactory.create();
        this.mediaCtrlerOperator.setListener(new OnMediaControllerVisibilityChangedListener() {
            @Override
            public void onMediaControllerVisibilityChanged(boolean isShowing) {
                // Mirrors the controller's visibility into the model; release clears this
                // listener, so no change arrives after that.
                if(SimpleMediaController.this.model != null)
                    SimpleMediaController.this.model.setMediaControllerVisible(isShowing);
            }
        });
    }

    void setOnMediaRecorderCallback(OnMediaRecorderCallback onMediaRecorderCallback) {
        this.onMediaRecorderCallback = onMediaRecorderCallback;
    }

    /**
     * record callback
     */

    @Override
    public void onMediaRecorderStart(boolean isSuccess) {
        LOG.info("onMediaRecorderEnd: {}", isSuccess);
        // Only a successful start holds the controller and hides the seek bar; the model's
        // recording state is updated with the result either way.
        if (isSuccess) {
            if (mediaCtrlerOperator != null && mediaCtrlerOperator.getHandler() != null) {
                mediaCtrlerOperator.getHandler().hold();
            }
            model.hidePlaySeekBar();
        }
        model.updateRecordingState(isSuccess);
        // The controller view is switched to recording mode only when isSuccess is true.
        binding.mediaController.setRecordingState(isSuccess);
    }

    @Override
    public void onMediaRecorderTick(long timelength) {
        // Only the latest tick is kept; compression formats this value for the result dialog and
        // any retry.
        this.mediaRecordDuration = timelength;
    }

    @Override
    public void onMediaRecorderEnd() {
        LOG.info("onMediaRecorderEnd: {}, {}", mediaRecordDuration, NVUtils.formatTimestamp(mediaRecordDuration));
        // Recording mode ends in the view here, but the model's recording state is cleared only
        // later in onMediaRecorderCompressed, while the progress dialog is up.
        binding.mediaController.setRecordingState(false);
        if(mProgressDialog != null)
            mProgressDialog.show();
    }

    @Override
    public void onMediaRecorderCompressed(Context context, String path) {
        LOG.info("onMediaRecorderCompressed: {}", path);
        // The external callback runs before the progress dialog is dismissed and the file is
        // scanned.
        if(onMediaRecorderCallback != null)
            onMediaRecorderCallback.onMediaRecorderCompressed(context, path);
        if(mProgressDialog != null)
            mProgressDialog.dismiss();
        model.updateRecordingState(false);
        NVMediaUtils.scanMediaFile(context, path);

        // Path and duration text are stored before the attempt so a false result can be retried
        // with the same values.
        this.mp4Path = path;
        this.tsText = NVUtils.formatTimestamp(mediaRecordDuration);

        isRecordDialogShowScuess = handleMediaRecorderResult(context, path, tsText);
        LOG.info("onMediaRecorderCompressed: isRecordDialogShowScuess {}", isRecordDialogShowScuess);
    }

    // audio player
    @Override
    public void onAudioPlayerStart(boolean success) {
        // Success and failure both dismiss the progress dialog; only the flag differs.
        isAudioPlayerInited = success;
        if (isAudioPlayerInited) {
            LOG.info("onAudioPlayerStart done.");
        } else {
            LOG.warn("onAudioPlayerStart failed!");
        }
        if(mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    @Override
    public void onAudioPlayerStop() {
        LOG.info("onAudioPlayerStop");
        isAudioPlayerInited = false;
        if(mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    // video player
    @Override
    public void onVideoPlayerStart(boolean success) {
        LOG.info("onVideoPlayerStart: {}", success);
        // On success the presenter starts playback, and on failure it re-checks the player state;
        // with no binding or presenter, only the flag is set.
        MediaPlayerViewPresenter presenter = binding != null ? binding.getPresenter() : null;
        if(presenter != null) {
            if(success)
                presenter.startPlayVideo();
            else
                presenter.checkAndUpdatePlayerState();
        }
        isVideoPlayerInited =  success;
    }

    @Override
    public void onVideoPlayerStop() {
        LOG.info("onVideoPlayerStop");
        isVideoPlayerInited = false;
        binding.videoview.stop();
        model.setPlayerVideoStop();
        if(mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * True while either player has reported a successful start and has not since stopped or been
     * released.
     */
    boolean hasInitialized() {
        return isAudioPlayerInited || isVideoPlayerInited;
    }

    /**
     * Reads and clears the audio flag in one call, so a second call returns false until
     * onAudioPlayerStart(true) runs again.
     */
    boolean getAndResetAudioState() {
        final boolean isAudioInit = isAudioPlayerInited;
        isAudioPlayerInited = false;
        return isAudioInit;
    }

    //media controller
    @Override
    public void show() {
        // In video-only mode the controller is never shown here; toggle has no such check.
        if(model == null || model.isVideoOnly || mediaCtrlerOperator == null || mediaCtrlerOperator.getHandler() == null) {
            LOG.warn("invalid: model:{}, controller:{}", model, mediaCtrlerOperator);
        } else {
            mediaCtrlerOperator.getHandler().show();
        }
    }

    @Override
    public void hide() {
        if(mediaCtrlerOperator == null || mediaCtrlerOperator.getHandler() == null) {
            LOG.warn("invalid: controller:{}", mediaCtrlerOperator);
        } else {
            mediaCtrlerOperator.getHandler().hide();
        }
    }

    @Override
    public void hold() {
        if(mediaCtrlerOperator == null || mediaCtrlerOperator.getHandler() == null) {
            LOG.warn("invalid: controller:{}", mediaCtrlerOperator);
        } else {
            mediaCtrlerOperator.getHandler().hold();
        }
    }

    @Override
    public void toggle() {
        if(model == null || mediaCtrlerOperator == null || mediaCtrlerOperator.getHandler() == null) {
            LOG.warn("invalid: model:{}, controller:{}", model, mediaCtrlerOperator);
        } else {
            // While recording, a toggle request holds the controller instead of switching its
            // visibility.
            if(model.recording.get()) {
                mediaCtrlerOperator.getHandler().hold();
            } else {
                mediaCtrlerOperator.getHandler().toggle();
            }
        }
    }

    @Override
    public void release() {
        // The listener is cleared before the handler is released; the init flags are reset even
        // when there is no operator.
        if(mediaCtrlerOperator != null) {
            this.mediaCtrlerOperator.setListener(null);
            if(mediaCtrlerOperator.getHandler() != null) {
                this.mediaCtrlerOperator.getHandler().release();
            }
        }
        isAudioPlayerInited = false;
        isVideoPlayerInited = false;
    }

    //------------------------------------------------------------------------------------------

    public void checkAndShowRecordTtps() {
        if(mProgressDialog != null)
            mProgressDialog.dismissDialogBackground();

        // Retries only after a failed attempt while the recorded file still exists; the
        // presenter's context must be a BaseActivity because the handler casts it.
        if(!isRecordDialogShowScuess && FileUtils.isFileExist(mp4Path)) {
            isRecordDialogShowScuess = handleMediaRecorderResult(binding.getPresenter().getContext(), mp4Path, tsText);
        }
    }

    /**
     * Shows a preview dialog or an error dialog and returns what DialogUtils reports for showing
     * it; a context that is not a BaseActivity fails at the cast.
     */
    @SneakyThrows
    private boolean handleMediaRecorderResult(final Context context, final String recordingPath, final String recordingTm) {
        final BaseActivity baseActivity = (BaseActivity)context;
        // A non-null file header selects the preview dialog; a null header selects the error
        // dialog.
        if(FileUtils.getFileHeader(recordingPath) != null) {
            NVDialogFragment dialog = NVDialogFragment.newInstanceNoMinWidth(baseActivity);
            RecordingSavedDialogBinding dialogBinding = DataBindingUtil.inflate(baseActivity.getLayoutInflater(), R.layout.dialog_recording_saved, null, false);
            dialog.setContentView(dialogBinding.getRoot());

            NVMediaUtils.scanMediaFile(context, recordingPath);

            Bitmap bmp = null;
            // The preview frame is best effort: if the retriever throws, the exception is logged
            // and the dialog is shown without an image.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(recordingPath);
                bmp = mmr.getFrameAtTime();
            } catch (Exception e) {
                LOG.info("handleMediaRecorderResult: {}", Throwables.getStackTraceAsString(e));
            }
            if(bmp != null) {
                dialogBinding.viewRecordingSaved.setImageBitmap(bmp);
            }
            dialogBinding.viewRecordingSaved.setDuration(null);
            // The duration shown comes from the recorder ticks, not from the file's metadata.
            dialogBinding.txtDuration.setText(recordingTm);
            // release
            mmr.release();

            // The cancel listener is empty; only confirm acts, by opening the recording.
            dialog.setNegativeBtn(R.string.media_player_recording_play_cancel, new NVDialogFragment.NegativeButtonClickListener() {
                @Override
                public void onClick() {
                }
            })
            .setPositiveBtn(R.string.media_player_recording_play_confirm, new NVDialogFragment.PositiveButtonClickListener() {
                @Override
                public void onClick() {
                    NVMediaUtils.displayMediaFile(context, recordingPath);
                }
            });
            return DialogUtils.showDialogFragment(baseActivity, dialog, "recorder dialog");
        } else {
            NVDialogFragment dialogErr = NVDialogFragment.newInstance(baseActivity, R.string.record_error)
                    .setPositiveBtn(R.string.dialog_got_it);
            return DialogUtils.showDialogFragment(baseActivity, dialogErr, "recorder error dialog");
        }
    }
}
