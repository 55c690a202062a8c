/*
 * Lets the user switch a device between motion-call plan A and plan B, shown as two radio buttons
 * with formatted prices. The model is filled from intent or saved-state extras first, and then the
 * layout is bound and the current plan pre-checked. The presenter sends the change when the user
 * confirms. The screen is started for a result with request code 1, and the presenter sets
 * RESULT_OK on success.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.view.View;
import android.widget.RadioGroup;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivityChangeMotionCallPlanBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.pojo.MotionCallConstant;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.melsatra.mynetvue4.ui.pay.PayUtils;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.pojo.ServicePrice;

import java.util.List;

import javax.inject.Inject;

public class ChangeMotionCallPlanActivity extends BaseActivity {


    /**
     * Filled in by setupComponent through the user component before onCreate reads it for the
     * presenter.
     */
    @Inject
    DeviceManager deviceManager;


    private ActivityChangeMotionCallPlanBinding mBinding;

    private ChangeMotionCallPlanModel mModel;
    private ChangeMotionCallPlanPresenter mPresenter;


    @Override
    protected void setupComponent() {
        NVApplication.get(this)
                .getUserComponent()
                .inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data must be parsed before binding, because initBinding reads the model's service type
        // and both prices.
        initData(savedInstanceState);
        initBinding();
    }

    private void initData(Bundle savedInstanceState) {
        mModel = new ChangeMotionCallPlanModel();
        mPresenter = new ChangeMotionCallPlanPresenter(this, mModel, deviceManager);
        // Any failure while reading extras is only printed, so model fields that were not reached
        // stay null.
        try {
            // On re-creation savedInstanceState carries what onSaveInstanceState wrote, otherwise
            // the launching intent supplies the extras.
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            mModel.mNode = parser.deviceNode();
            mModel.initServiceType(parser.serviceType());
            // Splits the price list into the left (pack A) and right (pack B) entries.
            mModel.setPrice(parser.servicePrices());
            mModel.mServiceStatus = parser.motionCallServiceStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBinding() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_change_motion_call_plan);
        mBinding.setPresenter(mPresenter);

        // Maps the checked button to a plan type and recolours both buttons, white text for the
        // checked one and black for the other.
        mBinding.payRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.left_rb:
                        mModel.mServiceType = SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A;
                        break;
                    case R.id.right_rb:
                        mModel.mServiceType = SERVICE_TYPE.MOTION_CALL_MONTH_PACK_B;
                        break;
                    default:
                        break;
                }
                mBinding.leftRb.setTextColor(mBinding.leftRb.isChecked()
                        ? ContextCompat.getColor(radioGroup.getContext(), R.color.c_white)
                        : ContextCompat.getColor(radioGroup.getContext(), R.color.black));
                mBinding.rightRb.setTextColor(mBinding.rightRb.isChecked()
                        ? ContextCompat.getColor(radioGroup.getContext(), R.color.c_white)
                        : ContextCompat.getColor(radioGroup.getContext(), R.color.black));
            }
        });
        // The listener is attached before the initial check, so this pre-selection also runs the
        // recolouring. A type other than A or B leaves neither button checked.
        if (mModel.mServiceType == SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A) {
            mBinding.leftRb.setChecked(true);
            mBinding.rightRb.setChecked(false);
        } else if (mModel.mServiceType == SERVICE_TYPE.MOTION_CALL_MONTH_PACK_B) {
            mBinding.leftRb.setChecked(false);
            mBinding.rightRb.setChecked(true);
        }
        String leftPrice = PayUtils.getFormativePrice(mModel.mLeftServicePrice, this);
        String rightPrice = PayUtils.getFormativePrice(mModel.mRightServicePrice, this);
        // Each label combines the formatted price with the package size from that price's
        // totalCount.
        SpannableString leftContent = PayUtils.getSpannablePrice(leftPrice, MotionCallUtils.getFormatedPackageInfo(this, mModel.mLeftServicePrice.totalCount));
        SpannableString rightContent = PayUtils.getSpannablePrice(rightPrice, MotionCallUtils.getFormatedPackageInfo(this, mModel.mRightServicePrice.totalCount));
        mBinding.leftRb.setText(leftContent);
        mBinding.rightRb.setText(rightContent);
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the node, plan type and price list so initData can rebuild the model through
        // ExtrasParser after re-creation.
        super.onSaveInstanceState(new InstanceStateSaver(outState)
                .deviceNode(mModel.mNode)
                .serviceType(mModel.mServiceType)
                .servicePrices(mModel.getPriceList())
                .saved()
        );
    }

    public static void start(BaseActivity activity,
                             NVLocalDeviceNode node,
                             SERVICE_TYPE serviceType,
                             List<ServicePrice> prices,
                             NVLocalWebGetMotionCallServiceResponse status) {
        // Request code 1 lets the caller recognise this screen's result.
        new IntentBuilder(activity, ChangeMotionCallPlanActivity.class)
                .deviceNode(node)
                .serviceType(serviceType)
                .servicePrices(prices)
                .motionCallServiceStatus(status)
                .startActivityForResult(activity, MotionCallConstant.CHANGE_MOTION_CALL_PLAN_REQUEST_CODE);
    }
}
