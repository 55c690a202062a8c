/*
 * Shows a QR code at full size. start puts the string in the "qrcode" extra. onCreate renders it
 * as a square as wide as the screen and raises the window brightness. cancelImage closes the
 * screen.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.zxing.WriterException;
import com.melsatra.mynetvue4.QrcodeImageShowBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.WindowUtils;

public class ScanQrcodeMaxActivity extends BaseActivity {
    QrcodeImageShowBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.add_dev_scan_qr_code_max_activity);


        Intent intent = getIntent();
        if (intent != null) {
            String qrcodeString = intent.getStringExtra("qrcode");
            // Returning here also skips the brightness change at the end of onCreate, so a launch
            // without the extra leaves both the image and the brightness untouched.
            if (qrcodeString == null) {
                return;
            }

            try {
                // The screen width is passed for both dimensions, so the code is a square that
                // spans the display's width.
                Bitmap bitmap = NVUtils.generateQrCode(qrcodeString, NVUtils.getScreenWidth(this), NVUtils.getScreenWidth(this));
                binding.showImage.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }

        }

        // Reached when there is no intent, or after rendering either succeeded or threw and
        // printed its error.
        WindowUtils.changeAppBrightness(getWindow(), 255);
    }

    public static void start(BaseActivity activity, String qrcodeString) {
        Intent intent = new Intent(activity, ScanQrcodeMaxActivity.class);
        intent.putExtra("qrcode", qrcodeString);
        activity.startActivity(intent);
    }

    @Override
    protected void setupComponent() {

    }

    /**
     * Takes a View so it fits the click-handler signature; the view is ignored and the screen
     * simply finishes.
     */
    public void cancelImage(View view) {
        finish();
    }
}
