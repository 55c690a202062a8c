/*
 * Takes a frame from the video view, lets the model save it, copies it to the requested path and
 * then shows either a saved-picture dialog or an error dialog. The progress dialog is shown before
 * the request starts, and the result handler dismisses it on success and on failure.
 */
package com.melsatra.mynetvue4.view.player;

import android.databinding.DataBindingUtil;

import com.melsatra.client.media.NVMediaUtils;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.RecordingSavedDialogBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;
import rx.functions.Action1;

class SimpleSnapshot {

    /**
     *
     * @return subscription
     */
    static Subscription snapshot(final BaseActivity baseActivity,
                                 final SimpleProgressDialog progressDialog, //UI
                                 final MediaPlayerViewBinding binding,
                                 final MediaPlayerViewModel model,
                                 final String snapshotSavedPath
                                 ) {

        if(progressDialog != null)
            progressDialog.show();

        return NVUtils.request(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The model saves the frame and returns its own path; if the copy to
                // snapshotSavedPath returns false, that source path is passed on, so the dialog
                // still shows the picture.
                String srcPath = model.saveCaptureImage(binding.videoview.getVideoImage());
                if(FileUtils.copyFile(srcPath, snapshotSavedPath,false, false))
                    return snapshotSavedPath;
                else
                    return srcPath;
            }
        }, new Action1<String>() {
            @Override
            public void call(String filePath) {
                // Both the path and the model's snapshot name are passed, but the name is used
                // only in the log line.
                SimpleSnapshot.handleSnapshotResult(baseActivity, progressDialog, filePath, model.getSnapshotName());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Passing null paths makes the handler dismiss the progress dialog and show the
                // error dialog.
                LoggerFactory.getLogger(SimpleSnapshot.class.getSimpleName()).warn("snapshot: failed", throwable);
                SimpleSnapshot.handleSnapshotResult(baseActivity, progressDialog, null, null);
            }
        });
    }

    /**
     * fileName is the full path that is checked and displayed, and simpleFile is only logged;
     * unlike the recording dialog, the result of showing is not returned or retried.
     */
    private static void handleSnapshotResult(final BaseActivity baseActivity, final SimpleProgressDialog progressDialog, final String fileName, final String simpleFile) {

        if(progressDialog != null)
            progressDialog.dismiss();

        Logger LOG = LoggerFactory.getLogger(SimpleSnapshot.class.getSimpleName());
        LOG.info("snapshot saved: path={}, fileName={}", fileName, simpleFile);
        // A null path, from a failed capture or save, or a file with no readable header is
        // treated as a failed save.
        if(FileUtils.getFileHeader(fileName) != null) {
            NVDialogFragment dialog = NVDialogFragment.newInstanceNoMinWidth(baseActivity);
            RecordingSavedDialogBinding dialogBinding = DataBindingUtil.inflate(baseActivity.getLayoutInflater(), R.layout.dialog_recording_saved, null, false);
            dialog.setContentView(dialogBinding.getRoot());
            // Reuses the recording-saved layout, but puts the download tip in place of its
            // description and hides the preview's own description.
            dialogBinding.txtDescription.setText(R.string.download_btn_tips);
            dialogBinding.viewRecordingSaved.hideDescription();
            // show picture
            NVUtils.loadImage(dialogBinding.viewRecordingSaved.getPreviewImage(), fileName, R.drawable.vuebell_default);
            NVMediaUtils.scanMediaFile(baseActivity, fileName);
            dialog.setNegativeBtn(R.string.media_player_recording_play_cancel, new NVDialogFragment.NegativeButtonClickListener() {
                @Override
                public void onClick() {
                }
            }).setPositiveBtn(R.string.media_player_recording_play_confirm, new NVDialogFragment.PositiveButtonClickListener() {
                @Override
                public void onClick() {
                    // Confirm opens the saved picture; the cancel listener above is empty.
                    NVMediaUtils.displayMediaFile(baseActivity, fileName);
                }
            });
            // show dialog
            DialogUtils.showDialogFragment(baseActivity, dialog);
        } else {
            LOG.warn("handleSnapshotResult: failed, file invalid({})!", fileName);
            NVDialogFragment dialogErr = NVDialogFragment.newInstance(baseActivity, R.string.record_error).setPositiveBtn(R.string.dialog_got_it);
            DialogUtils.showDialogFragment(baseActivity, dialogErr);
        }
    }

}
