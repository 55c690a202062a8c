/*
 * Welcome screen variant that plays a bundled video in place of the sliding strip. It reuses the
 * welcome layout and WelcomePresenter, shows the video view, hides the scroll view, and starts the
 * loading clip from the app's raw resources. onResume starts the clip again if it is not playing,
 * and each launch records log-upload permission as granted.
 */
package com.melsatra.mynetvue4.ui.welcome;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.WelcomeBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.common.log.LogUploadUtils;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class WelcomeVideoActivity extends BaseActivity {

    Uri uri;
    WelcomeBinding binding;

    @Override
    protected void setupComponent() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_welcome);
        binding.setPresenter(new WelcomePresenter(this, binding));

        binding.videoView.setVisibility(View.VISIBLE);
        HorizontalScrollView scrollView = (HorizontalScrollView) binding.getRoot().findViewById(R.id.scrollView);
        scrollView.setVisibility(View.GONE);



        // An android.resource URI built from the package name and the raw resource id lets
        // VideoView read the clip from inside the app itself.
        uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.loading);

        binding.videoView.setVideoURI(uri);
        binding.videoView.seekTo(0);
        binding.videoView.requestFocus();
        binding.videoView.start();

        this.showUploadLogTerms();
    }

    private void showUploadLogTerms() {
        boolean permission = LogUploadUtils.getUploadLogPermission(this);
        if (!permission) {
            LogUploadUtils.saveUploadLogPermission(this, true);
        }
    }

    private void displayMedia() {
        // Starts playback again when the screen returns, skipping the call when the clip is
        // already playing.
        if (binding.videoView != null && !binding.videoView.isPlaying()) {
            binding.videoView.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        displayMedia();
    }
}
