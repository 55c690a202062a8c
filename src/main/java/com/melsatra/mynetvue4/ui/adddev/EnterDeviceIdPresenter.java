/*
 * Validates the serial number held in the shared model. An invalid value shows an error dialog and
 * keeps the user on the screen. A valid one is handed to the activity's setReturnData.
 */
package com.melsatra.mynetvue4.ui.adddev;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

public class EnterDeviceIdPresenter {
	private EnterDeviceIdModel mModel;
	private EnterDeviceIdActivity mActivity;
	
	public EnterDeviceIdPresenter(EnterDeviceIdActivity activity, EnterDeviceIdModel model) {
		mModel = model;
		mActivity = activity;
	}

	protected void checkDeviceId() {
		// Turns a never-entered null into an empty string so validateCameraID always receives a
		// string.
		if(mModel.mSerialNumber.get() == null) mModel.mSerialNumber.set("");
		if(!NVUtils.validateCameraID(mModel.mSerialNumber.get())){
			String string = mActivity.getString(R.string.add_dev_id_error_tips);
			DialogUtils.showDialogFragment(mActivity, NVDialogFragment
					.newInstance(mActivity, string).setPositiveBtn(R.string.dialog_got_it));
		}else{
			// Passes the value exactly as typed.
			mActivity.setReturnData(mModel.mSerialNumber.get());
		}
	}
}
