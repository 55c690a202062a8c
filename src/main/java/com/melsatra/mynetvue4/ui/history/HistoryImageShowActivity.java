/*
 * Shows one image full screen, taken from a path passed in the starting intent, and closes when
 * the image is tapped. The static start method builds that intent, and onCreate reads the path
 * back and loads it as a URI.
 */
package com.melsatra.mynetvue4.ui.history;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.mynetvue4.PhotoShowBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;

public class HistoryImageShowActivity extends BaseActivity {
    PhotoShowBinding mBinding;
    String imagePath;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_photo_show);
        // Any exception while reading the extra or setting the image is only printed. The screen
        // then stays blank and has no tap-to-close listener.
        try {
            imagePath = new ExtrasParser(getIntent()).showImage();
            mBinding.image.setImageURI(Uri.parse(imagePath));
            mBinding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setupComponent() {

    }

    /**
     * Puts filePath into the intent through IntentBuilder.imageShow, in the form onCreate reads
     * back with ExtrasParser.showImage.
     */
    public static void start(Activity activity, String filePath) {
        new IntentBuilder(activity, HistoryImageShowActivity.class)
                .imageShow(filePath)
                .start(activity);
    }
}
