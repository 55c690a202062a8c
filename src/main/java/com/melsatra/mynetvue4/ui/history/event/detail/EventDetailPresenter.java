/*
 * Carries out the detail screen's image actions for the current event. It loads the event picture
 * into an image view, shares the picture's local file through a send chooser, and copies that file
 * into the media store on a background thread. Sharing and saving map the event picture, serial
 * number and owner name to a storage key, then to a local path with HistoryUtils. The view
 * supplies the Context, which saveToAlbum casts to an Activity and a BaseActivity, and it is told
 * when saving finishes.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.history.util.HistoryUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.io.File;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EventDetailPresenter implements EventDetailPresenterInterface {
    
    private static final Logger LOG = LoggerFactory.getLogger(EventDetailPresenter.class.getSimpleName());
    private AmazonClientManager mAmazonClientManager;
    private NVDialogFragment waitprogress;
    private EventDetailModelInterface mModel;
    private EventDetailViewInterface mView;

    public EventDetailPresenter(AmazonClientManager amazonClientManager, EventDetailModelInterface model, EventDetailViewInterface view){
        mAmazonClientManager = amazonClientManager;
        mModel = model;
        mView = view;
    }

    @Override
    public void loadImage(Context context, ImageView imageView) {
        // Returns silently without a model or node, since the download needs the node's owner and
        // serial fields.
        if(mModel == null || mModel.getNode() == null) {
            return;
        }
        HistoryUtils.downloadImageAndShow(mAmazonClientManager, mModel.getEvent().pic, mModel.getNode().ownerID, mModel.getNode().serialNumber, mModel.getNode().ownerName, context, imageView);
    }

    @Override
    public void shareImage() {
        if(mModel == null || mModel.getEvent() == null || mModel.getNode() == null) {
            return;
        }
        // An empty key means there is no picture to share, so no chooser is opened.
        String pic = HistoryUtils.getKeyOfPic(mModel.getEvent().pic, mModel.getNode().serialNumber, mModel.getNode().ownerName);
        if(TextUtils.isEmpty(pic)) {
            return;
        }
        String filePath = HistoryUtils.getAlarmEventFilePath(pic);

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The shared stream is a file URI for the key's local path; this method does not download
        // the file itself.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        share.setType("image/jpeg");

        mView.getContext().startActivity(Intent.createChooser(share, mView.getContext().getResources().getText(R.string.capture_main_share_chooser_str)));
    }

    @Override
    public void saveToAlbum() {
        // Kept in a field so the error and completion callbacks dismiss this same dialog instance.
        waitprogress = NVDialogFragment.newProgressDialog((Activity) mView.getContext());
        DialogUtils.showDialogFragment((BaseActivity) mView.getContext(), waitprogress, "wait");
        // The save runs on the io scheduler and the callbacks on the main thread, because
        // dismissing the dialog and notifying the view touch the UI.
        Observable.fromCallable(new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                // One timestamp feeds both the fallback name and the save call, so the two agree.
                long timestamp = System.currentTimeMillis();
                String pic = HistoryUtils.getKeyOfPic(mModel.getEvent().pic, mModel.getNode().serialNumber, mModel.getNode().ownerName);
                // For example, serial S1 at time 1000 gives the DCIM picture directory followed by
                // /S1-1000.png.
                final String fallbackPictureName = NVUtils.getDCIMPictureDir(mView.getContext()) + "/" + mModel.getNode().serialNumber + "-" + timestamp + ".png";
                return FileUtils.systemMediaSave(mView.getContext(), HistoryUtils.getAlarmEventFilePath(pic), fallbackPictureName, "image/jpeg", timestamp, false);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Uri>() {
                       @Override
                       public void call(Uri uri) {
                           // The progress dialog is shown before the work starts and dismissed on
                           // completion or error.
                       }
                   }
        , new Action1<Throwable>() {
                       @Override
                       public void call(Throwable throwable) {
                           // The failure is logged and the dialog dismissed; the view is not told.
                           LOG.error("save to album failed", throwable);
                           DialogUtils.dismissDialog((BaseActivity) mView.getContext(), waitprogress);
                       }
                   }
        , new Action0() {
                       @Override
                       public void call() {
                            LOG.info("save to album complete");
                           // Completion follows the single result, so the dialog shown before the
                           // work started is dismissed here.
                           DialogUtils.dismissDialog((BaseActivity) mView.getContext(), waitprogress);
                           // Reached only after a successful save, since an error ends the stream
                           // without completion.
                           mView.onSaveToAlbumComplete();
                       }
                   });
    }

    /**
     * The body is empty, so calls have no effect.
     */
    @Override
    public void replay() {
    }

}
