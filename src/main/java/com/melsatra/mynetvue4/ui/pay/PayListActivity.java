/*
 * Screen that lists the user's saved payment cards. It reads a device node from the launching
 * intent into a PayListMode, and hands that model, the data binding and the injected
 * PaymentManager to PayListPresenter. Title-bar clicks are forwarded to the presenter.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.PayListBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

public class PayListActivity extends BaseActivity {
    //列表类
    private PayListBinding binding;
    PayListPresenter presenter;
    /**
     * The presenter built in onCreate uses this manager immediately to fetch cards, so it must
     * already be injected through setupComponent by then.
     */
    @Inject
    PaymentManager manager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_pay_list);
        NVLocalDeviceNode deviceNode = NVUtils.parseDeviceNode(getIntent());
        PayListMode payListMode = new PayListMode();
        payListMode.setDeviceNode(deviceNode);
        presenter = new PayListPresenter(this, payListMode, binding, manager);
        binding.setModel(payListMode);
        binding.setPresenter(presenter);
    }

    @Override
    protected void setupComponent() {
        // Fills the injected manager from the application's user component.
        NVApplication.get(this).getUserComponent().inject(this);
    }

    public void onTitleBackPressed(View ignore) {
        onBackPressed();
    }

    /**
     * Switches the list into or out of delete mode rather than deleting anything directly.
     */
    public void onTitleRightClick(View view) {
        //删除卡
        presenter.onTitleRightClick(view);
    }

    public static void start(Activity activity) {
        // Plain intent with no extras.
        Intent intent = new Intent(activity, PayListActivity.class);
        activity.startActivity(intent);
    }



}
