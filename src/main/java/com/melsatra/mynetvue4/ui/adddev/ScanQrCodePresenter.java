/*
 * Builds the text encoded in the device-pairing QR code and draws it for the activity. For every
 * type except RENVIZA_II the text is the model's Wi-Fi config followed by a newly drawn key id and
 * secret. That key pair is stored back on the model so that later steps use the same values.
 * getQRcodeMessage returns null until initQrCode has run.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.WriterException;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.utils.NVUtils;

public class ScanQrCodePresenter {
    private ScanQrCodeModel mModel;
    private ScanQrCodeActivity mActivity;
    private String qrcodeMessage;

    public ScanQrCodePresenter(ScanQrCodeActivity mActivity, ScanQrCodeModel mModel) {
        this.mModel = mModel;
        this.mActivity = mActivity;
    }

    /**
     * A WriterException during rendering is only printed, and a null bitmap is ignored; in both
     * cases no image is set.
     */
    public void initQrCode() {

        try {
            qrcodeMessage = mModel.mType == DeviceType.RENVIZA_II ?
                    getQrCodeContentWithRenvizaII() : getQrCodeContent();

            Bitmap bitmap = NVUtils.generateQrCode(qrcodeMessage, 300, 300);
            if (bitmap != null) {
                mActivity.setQrCodeImage(bitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public String getQRcodeMessage() {
        return qrcodeMessage;
    }

    /**
     * Example: the result is the Wi-Fi config text followed directly by
     * {"keyid":...,"keysecret":...} with no separator between them. Each call draws a new key id,
     * so calling it again replaces the keys held by the model.
     */
    private String getQrCodeContent() {
        JSONObject keys = new JSONObject();
        mModel.mQrKeyId = NVUtils.getQrcodeKeyID();
        mModel.mQrKeySecret = NVUtils.getQrcodeSecret(mModel.mQrKeyId);
        keys.put("keyid", mModel.mQrKeyId);
        keys.put("keysecret", mModel.mQrKeySecret);
        String wifiStr = NVUtils.getWiFiConfigMessage(mModel.mSSid, mModel.mPwd);
        return wifiStr + keys.toString();
    }

    private String getQrCodeContentWithRenvizaII() {
        return NVUtils.getWiFiConfigMessage(mModel.mSSid, mModel.mPwd);
    }

}
