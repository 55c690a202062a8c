/*
 * Help step in the add-device flow that plays a success sound and an error sound so the user can
 * compare them with what the device plays. Device type, action, QR key pair and Wi-Fi credentials
 * come from saved state or the intent. They set the device image and, for RENVIZA_II, different tip
 * texts and sound resources. Tapping a sound view starts a looping frame animation on it and a
 * MediaPlayer; completion resets the view, and onPause stops playback. The bottom button and
 * cancel route onward according to the action and device type.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;

import com.google.common.base.Throwables;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.ActivityAddInfoHelpBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevBaseTitleActionActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddDeviceHelpActivity extends AddDevBaseTitleActionActivity{

    private static final Logger LOG = LoggerFactory.getLogger(AddDeviceHelpActivity.class.getSimpleName());
    /**
     * Animation running on the view whose sound is playing; set to null when playback completes or
     * is replaced.
     */
    AnimationDrawable animationDrawable;
    DeviceType type;
    ActionType action;
    String keyId;
    String keySecret;
    String ssid;
    String wifiPasss;
    MediaPlayer player;
    Button nextBtn;
    ScanQrCodeModel model;
    private ActivityAddInfoHelpBinding mBinding;
    /**
     * Raw resource ids picked in initForNetviewII; they stay 0 until onCreate runs it.
     */
    private int music_success;
    private int music_error;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while the user listens and compares sounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_add_info_help);

        // Must run before setModel and before type is read, because it creates the model and
        // defaults type.
        loadIntentData(savedInstanceState);
        
        mBinding.setModel(model);
        
        // type is never null here because loadIntentData falls back to VUEBELL.
        int drawbleId = DeviceType.getDeviceDrawable(type);
        mBinding.deviceTypeImage.setImageResource(drawbleId);
        mBinding.bottomBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottomBtnClick(v);
            }
        });

        initForNetviewII();
    }

    /**
     * Sets the default sounds first, then replaces tips and sounds only for RENVIZA_II.
     */
    private void initForNetviewII(){
    	music_error = R.raw.fail;
    	music_success = R.raw.success;
    	if(type == DeviceType.RENVIZA_II){
    		mBinding.text1.setText(getString(R.string.add_dev_scan_qr_code_ii_tips));
            mBinding.text3.setText(getString(R.string.add_dev_scan_qr_code_error_ii_tips));
            music_error = R.raw.fail_ii;
            music_success =  R.raw.success_ii;
    	}
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelPlayer();
        if (animationDrawable != null) {
            animationDrawable.stop();
            if (animationDrawable.getCallback() instanceof View) {
                ((View) animationDrawable.getCallback()).setBackgroundDrawable(getResources().getDrawable(R.drawable.voice_light_1));
            }
            animationDrawable = null;
        }
    }

    /**
     * An exception from the parser is only printed, so the fields read before it keep their values
     * and the rest stay null.
     */
    private void loadIntentData(Bundle savedInstanceState) {
        try {
            ExtrasParser extras = new ExtrasParser(savedInstanceState, getIntent());
            type = extras.deviceType();
            action = extras.actionType();
            keyId = extras.qrcodeKeyId();
            keySecret = extras.qrcodeKeySecret();
            ssid = extras.wifiSSID();
            wifiPasss = extras.wifiPasswd();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only type and action get defaults (VUEBELL, ADD_DEV); key id, secret, SSID and password
        // may remain null.
        if (type == null) {
            type = DeviceType.VUEBELL;
        }

        if (action == null) {
            action = ActionType.ADD_DEV;
        }
        model = new ScanQrCodeModel(NVUtils.getStatusDrawable(this));
    }

    @Override
    public void onCancelClick(View view) {
        // For ADD_DEV, cancel returns to the home screen; any other action returns to device
        // settings. Both clear the activities above the target.
        if(action == ActionType.ADD_DEV)
            HomeActivity.startClearTop(view.getContext());
        else
            DeviceSettingsMainActivity.startClearTop(view.getContext());
    }

    public void needHelpClick(View view) {
        // The help text names the RENVIZA_II sound for that type and the general one for every
        // other type.
        DialogUtils.showDialogFragment(this, NVDialogFragment.newInstance(
                this,
                3,
                String.format(getString(R.string.cheerful_music_help),
                        getString(type == DeviceType.RENVIZA_II ? R.string.cheerful_music_renviza_ii :R.string.cheerful_music)))
                .setPositiveBtn(R.string.dialog_got_it, null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves only type, action and the QR key pair; SSID and password are not written to the
        // saved state.
        super.onSaveInstanceState(new InstanceStateSaver(outState)
        .deviceType(type)
        .actionType(action)
                .qrcodeKeyId(keyId)
                .qrcodeKeySecret(keySecret)
        .saved());
    }


    /**
     * Stops any earlier animation, puts a fresh frame animation on the tapped view and loops it.
     * It then stops the previous player before creating and starting one for resId.
     */
    private void playMusic(int resId, final View view) {
        if(animationDrawable != null){
            animationDrawable.stop();
            animationDrawable = null;
        }
        view.setBackgroundDrawable((AnimationDrawable) getResources().getDrawable(R.drawable.frame_aduio));

        // Get the background, which has been compiled to an AnimationDrawable
        // object.
        animationDrawable = (AnimationDrawable) view.getBackground();

        // Start the animation (looped playback).
        animationDrawable.setOneShot(false);
        animationDrawable.start();
        cancelPlayer();
        player = MediaPlayer.create(AddDeviceHelpActivity.this, resId);
        // When the sound ends, the view's looping animation is swapped back to a static icon.
        player.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The swap is posted to the UI thread because it changes the view.
                AddDeviceHelpActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                            animationDrawable = null;
                            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.voice_light_1));
                        }
                    }
                });
            }
        });
        player.start();
    }

    /**
     * Stops and releases the current player; an IllegalStateException from stop or release is
     * logged rather than thrown.
     */
    public void cancelPlayer() {
        try {
            if (player != null) {
                player.stop();
                player.release();
            }
        } catch (IllegalStateException e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }
    public void playSuccess(View view) {
        playMusic(music_success, view);
    }
    public void playError(View view) {
        playMusic(music_error, view);
    }
    /**
     * Each value goes into an intent extra that loadIntentData reads back on the new screen.
     */
    public static void start(Activity activity, DeviceType type, String key_id, String key_secret, ActionType action,
                                         String ssid, String wifiPasss) {
        new IntentBuilder(activity, AddDeviceHelpActivity.class)
                .deviceType(type)
                .qrcodeKeyId(key_id)
                .qrcodeKeySecret(key_secret)
                .actionType(action)
                .wifiSSID(ssid)
                .wifiPasswd(wifiPasss)
                .start(activity);
    }

    public void onBottomBtnClick(View v){
        // A Wi-Fi reconfiguration ends here and goes back to device settings. Adding RENVIZA_II
        // continues to manual ID entry, and every other type goes to registration with the QR key
        // pair.
        if (action == ActionType.CONFIG_WIFI) {
            DeviceSettingsMainActivity.startClearTop(AddDeviceHelpActivity.this);
        } else {
        	if(type == DeviceType.RENVIZA_II){
        		EnterDeviceIdActivity.start(AddDeviceHelpActivity.this, type);
        	}else{
	            RegisterDeviceActivity.start(v.getContext(), type, keyId, keySecret);
        	}
        }
    }
}
