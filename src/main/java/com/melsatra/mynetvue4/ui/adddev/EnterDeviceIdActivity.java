/*
 * Screen for typing a device serial number, with a QR scan that fills in the field. The presenter
 * validates the model's value and calls setReturnData. That method returns the serial and device
 * type to a caller that asked for a result, or otherwise starts registration directly.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.AddDevEnterDeviceIdActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.base.AddDevBaseTitleActionActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.utils.ActivityUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnterDeviceIdActivity extends AddDevBaseTitleActionActivity {
	
	private static final Logger LOG = LoggerFactory.getLogger(EnterDeviceIdActivity.class.getSimpleName());
	/**
	 * Request code passed to startActivityForResult by startForResult.
	 */
	private static final int REQUEST_DEVICE_SERIALNUMBER = 1;
	private AddDevEnterDeviceIdActivityBinding mBinding;
	private EnterDeviceIdModel mModel;
	private EnterDeviceIdPresenter mPresenter;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LOG.info("EnterDeviceIdActivity onCreate");
		initBinding();
	}

	private void initBinding() {
		mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.add_dev_enter_device_id_activity);
		mModel = new EnterDeviceIdModel();
		mBinding.setModel(mModel);
		// The presenter gets the same model instance that the layout is bound to, so it validates
		// the value on screen.
		mPresenter = new EnterDeviceIdPresenter(this, mModel); 
		mBinding.bottomBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBottomBtnClick(v);
			}
		});
	}
	
	public void onBottomBtnClick(View view){
		mPresenter.checkDeviceId();
	}

	public void setReturnData(String deviceId) {
		
		// Stays UNKNOWN if reading the extras throws.
		DeviceType type = DeviceType.UNKNOWN;
		try {
			// A null bundle means only the intent extras are read.
			ExtrasParser extras = new ExtrasParser(null, this.getIntent());
			type = extras.deviceType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		LOG.info("setReturnData\uff1aserialNumber {}, deviceType={}", deviceId, type);
		// getCallingActivity is non-null only when this screen was opened for a result, as
		// startForResult does.
		if (getCallingActivity() != null) {
			setResult(Activity.RESULT_OK,
					new IntentBuilder("")
					.deviceType(type)
					.serialNum(deviceId).build());
			finish();
		} else {
			RegisterDeviceActivity.start(this, type, deviceId);
			finish();
		}
	}


	public static void startForResult(Activity activity) {
		activity.startActivityForResult(new Intent(activity, EnterDeviceIdActivity.class), REQUEST_DEVICE_SERIALNUMBER);
	}

	public static void start(Activity activity, DeviceType type){
	    new IntentBuilder(activity, EnterDeviceIdActivity.class).deviceType(type).start(activity);
	}
	
	public void onQrcodeScan(View view){
		new IntentIntegrator(EnterDeviceIdActivity.this).initiateScan();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// parseActivityResult returns null for results that did not come from the scanner, and
		// those fall through to super.
		IntentResult scanResult = IntentIntegrator.parseActivityResult(
				requestCode, resultCode, intent);
		if (scanResult != null) {
			// A cancelled scan has null contents, so the typed text is kept.
			if (scanResult.getContents() != null) {
				mBinding.deviceIdEt.setText("" + scanResult.getContents());
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}
}
