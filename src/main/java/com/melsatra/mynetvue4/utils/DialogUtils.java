/*
 * Shows and dismisses NVDialogFragment instances on a BaseActivity without duplicates or
 * state-loss errors. A dialog is shown only when the activity is not finishing, destroyed or past
 * saving its state, the dialog is not already added, and no fragment with the same tag is present.
 * Each show and each dismiss is followed by executePendingTransactions, so the next tag lookup
 * sees the change at once. Dialogs with different tags ("dialog", "error", "miss_data_tips_dialog"
 * or a caller's tag) can stack. The class also builds a blocking tips dialog and an advertisement
 * banner dialog.
 */
package com.melsatra.mynetvue4.utils;

import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.databinding.AdvertiseBannerViewBinding;
import com.melsatra.mynetvue4.realm.entity.Advertise;
import com.melsatra.mynetvue4.ui.ad.AdvertiseActivity;
import com.melsatra.mynetvue4.ui.advertise.PicassoImageLoader;
import com.melsatra.mynetvue4.view.dialog.NVAdvertiseDialog;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DialogUtils {

    private static final Logger LOG = LoggerFactory.getLogger(DialogUtils.class.getSimpleName());

    private DialogUtils() {
    }

    private static final String DIALOG_TAG = "dialog";

    /**
     * Returns true only when the dialog was actually shown. The synchronized show methods share
     * the class lock, so concurrent show calls cannot both pass the tag check. The dismiss methods
     * do not take that lock.
     */
    public static synchronized boolean showDialogFragment(BaseActivity activity, NVDialogFragment dialog) {
        boolean ret = false;
        if (!isActivityValid(activity) || !isDialogValidToShow(dialog)) {
            return ret;
        } else if (hasDialogOnShow(activity, DIALOG_TAG)) {
            return ret;
        } else {
            if (activity != null && dialog != null) {
                dialog.show(activity.getFragmentManager(), DIALOG_TAG);
                // Running the pending transaction at once makes the fragment findable by tag, so
                // an immediate second call is rejected instead of adding a duplicate.
                activity.getFragmentManager().executePendingTransactions();
                ret = true;
            }
            return ret;
        }
    }

    /**
     * The dialog is returned even when it was not shown, for example because another
     * "dialog"-tagged fragment is present; isAdded on the result tells which case occurred.
     */
    public static synchronized NVDialogFragment showTipDialog(BaseActivity activity, @StringRes int textId, @StringRes int btnTextRes) {
        NVDialogFragment mDialogFragment = NVDialogFragment.newInstance(activity, textId).setPositiveBtn(btnTextRes);
        showDialogFragment(activity, mDialogFragment);
        return mDialogFragment;
    }

    /**
     * Applies the same checks as the two-argument version but reports nothing back.
     */
    public static synchronized void showDialogFragment(BaseActivity activity, NVDialogFragment dialog, int messageTextId, int buttonTextRes) {
        if (!isActivityValid(activity) || !isDialogValidToShow(dialog)) {
            return;
        } else if (hasDialogOnShow(activity, DIALOG_TAG)) {
            return;
        } else {
            dialog.show(activity.getFragmentManager(), DIALOG_TAG);
            activity.getFragmentManager().executePendingTransactions();
        }
    }

    private static final String ERROR_DIALOG_TAG = "error";

    /**
     * Uses the "error" tag, so it can appear over a default-tagged dialog but never over another
     * error dialog.
     */
    public static synchronized void showErrorDialog(BaseActivity activity, String message, @StringRes int btnTextRes) {
        NVDialogFragment errorDialog = NVDialogFragment.newInstance(activity, message).setPositiveBtn(btnTextRes);
        showDialogFragment(activity, errorDialog, ERROR_DIALOG_TAG);
    }

    /**
     * Does nothing when the activity is finishing, destroyed or has saved its state, which avoids
     * committing a transaction at that point.
     */
    public static void dismissDialog(BaseActivity activity, NVDialogFragment dialog) {
        if (!isDialogValidToDismiss(dialog) || !isActivityValid(activity))
            return;
        dialog.dismiss();
        activity.getFragmentManager().executePendingTransactions();
    }

    /**
     * Unlike dismissDialog there is no activity check, but the activity must still be non-null
     * because its fragment manager is used.
     */
    public static void dismissDialogBackground(BaseActivity activity, NVDialogFragment dialog) {
        if (!isDialogValidToDismiss(dialog))
            return;
        dialog.dismiss();
        activity.getFragmentManager().executePendingTransactions();
    }

    private static boolean isDialogValidToShow(NVDialogFragment dialog) {
        return dialog != null && !dialog.isAdded();
    }

    private static boolean isDialogValidToDismiss(NVDialogFragment dialog) {
        return dialog != null && dialog.isAdded() && !dialog.isDetached();
    }

    public static boolean isActivityValid(BaseActivity activity) {
        // isSaveInstanceDone comes from BaseActivity; showing a fragment after state saving would
        // otherwise risk a state-loss error.
        return (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                && !activity.isSaveInstanceDone());
    }

    private static boolean hasDialogOnShow(BaseActivity activity, String tag) {
        Fragment prev = activity.getFragmentManager().findFragmentByTag(tag);
        // This logs on every check, including when no dialog is present.
        LOG.info("another dialog is on show:" + (prev != null));
        return prev != null;
    }

    public static synchronized boolean showDialogFragment(BaseActivity activity, NVDialogFragment dialog, String tag){
        boolean ret = false;
        if(!isActivityValid(activity) || !isDialogValidToShow(dialog)) return ret;

        if(hasDialogOnShow(activity, tag)) return ret;

        if(activity != null && dialog != null) {
            dialog.show(activity.getFragmentManager(), tag);
            activity.getFragmentManager().executePendingTransactions();
            ret = true;
        }
        return ret;
    }

    private static final String MISS_DATA_DIALOG_TAG = "miss_data_tips_dialog";

    /**
     * When the activity is not valid, createNullParamTipsDialog returns null, and
     * showDialogFragment then returns false without showing anything.
     */
    public static void showMissNecessaryDataDialog(BaseActivity activity){
        NVDialogFragment dialogFragment = DialogUtils.createNullParamTipsDialog(activity, activity.getString(R.string.fail_to_load_data));
        showDialogFragment(activity, dialogFragment, MISS_DATA_DIALOG_TAG);
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch, so its button is the only way
     * out. The button finishes the activity when it is still valid.
     */
    public static NVDialogFragment createNullParamTipsDialog(final BaseActivity activity, String tips){
        if (isActivityValid(activity)){
            NVDialogFragment dialog = NVDialogFragment.newInstance(activity, tips)
                    .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            if (isActivityValid(activity))
                                activity.finish();
                        }
                    }).setDialogCancelable(false).setCanceledOnTouchOutside(false);
            return dialog;
        }else{
            LOG.info("activity is null or finishing, do not create dialog");
            return null;
        }
    }

    /**
     * Returns null when the activity is not valid or the list is null or empty. A list whose
     * banners all lack an image path still produces a dialog, but with no images.
     */
    public static NVDialogFragment createAdvertiseDialog(final BaseActivity activity, final List<Advertise> banners, ViewPager.OnPageChangeListener onPageChangeListener){
        if (isActivityValid(activity) && banners != null && banners.size() > 0){

            List<File> bannerFileList = new ArrayList<>();
            final List<Advertise> shownBanners = new ArrayList<>();
            // Banners without an image are skipped. shownBanners keeps the banners in the same
            // order as the files, and the click handler indexes it by file position.
            for (Advertise banner : banners){
                // Banners without an image are skipped; shownBanners keeps the banners in the same
                // order as the files, and the click handler indexes it by file position.
                if (banner.getImagePath() == null) continue;
                File file = new File(banner.getImagePath());
                bannerFileList.add(file);
                shownBanners.add(banner);
            }

            // The standard button row is hidden; closing is done through closeBtn or by dismissing
            // the dialog.
            final NVDialogFragment bannerDialog = NVAdvertiseDialog.newNoMinWidthTransparentInstance(activity)
                    .hideBtnLayout();

            final AdvertiseBannerViewBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.advertise_banner_view, null, false);

            binding.banner.setImageLoader(new PicassoImageLoader());
            binding.banner.setImages(bannerFileList);
            binding.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Positions at or beyond shownBanners' size are ignored, and a banner with an
                    // empty link is only logged.
                    if (position < shownBanners.size()){
                        String link = shownBanners.get(position).getLink();
                        if (!TextUtils.isEmpty(link)){
                            LOG.info("go to link :{}", link);
                            AdvertiseActivity.start(activity, link);
                        }else {
                            LOG.info("link is empty,do nothing");
                        }
                    }
                }
            });
            binding.closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog(activity, bannerDialog);
                }
            });
            // Stops autoplay and releases the banner however the dialog is dismissed, not only
            // through closeBtn.
            bannerDialog.setDismissCallback(new NVDialogFragment.DismissCallback() {
                @Override
                public void onDismiss() {
                    LOG.debug("dismiss banner dialog");
                    binding.banner.stopAutoPlay();
                    binding.banner.setImages(new ArrayList<File>());
                    binding.banner.releaseBanner();
                }
            });

            if (onPageChangeListener != null)
                binding.banner.setOnPageChangeListener(onPageChangeListener);
            // Autoplay starts once the loader, images and listeners are in place. The dialog is
            // returned without being shown.
            binding.banner.start();
            bannerDialog.setContentView(binding.getRoot());
            return bannerDialog;
        }else {
            return null;
        }
    }

}
