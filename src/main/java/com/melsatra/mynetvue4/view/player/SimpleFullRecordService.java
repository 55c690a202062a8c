/*
 * Decides whether to offer the device's full-record service when the node has it switched off.
 * check fetches the service info asynchronously and shows a progress dialog during the request.
 * tryOrBuyService then shows either a trial dialog, which refreshes the device node on confirm, or
 * a purchase dialog. All members are static, and no state is kept between calls.
 */
package com.melsatra.mynetvue4.view.player;

import android.support.annotation.NonNull;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.FullRecordTrialDialog;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.GetServiceInfoRequest;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVFullRecordServiceInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SimpleFullRecordService {
    static final Logger LOG = LoggerFactory.getLogger(SimpleFullRecordService.class.getSimpleName());

    static void check(final BaseActivity context,
                      HistoryManager historyManager,
                      final DeviceManager deviceManager,
                      final SimpleDeviceNodeUpdater nodeUpdater,
                      final SimpleProgressDialog progressDialog,
                      final MediaPlayerViewModel model) {
        // No request is made when the model or node is missing, or when full recording is already
        // on.
        if (model == null || model.deviceNode == null || model.deviceNode.fullRecordOn) {
            return;
        }
        NVLocalDeviceNode node = model.deviceNode;
        GetServiceInfoRequest.getFullRecordServiceInfo(historyManager,
                                                       node.webEndpoint,
                                                       node.deviceID,
                                                       newFullRecordServiceInfoCallback(context, deviceManager, node, nodeUpdater, progressDialog));
    }

    @NonNull
    private static GetServiceInfoRequest.GetFullRecordServiceInfoCallback newFullRecordServiceInfoCallback(
            final BaseActivity context, final DeviceManager deviceManager, final NVLocalDeviceNode node,
            final SimpleDeviceNodeUpdater nodeUpdater, final SimpleProgressDialog progressDialog) {
        // beforeRequest shows the progress dialog and both outcomes dismiss it; a null dialog is
        // allowed throughout.
        return new GetServiceInfoRequest.GetFullRecordServiceInfoCallback() {
            @Override
            public void beforeRequest() {
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }

            @Override
            public void onSuccess(NVFullRecordServiceInfo nvFullRecordServiceInfo) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                tryOrBuyService(context, deviceManager, node, nodeUpdater, nvFullRecordServiceInfo);
            }

            @Override
            public void onFailed(Throwable throwable) {
                LOG.info("get full record service failed");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Failures go to ExceptionUtils with the activity, which decides how to report
                // them.
                ExceptionUtils.handleException(context, throwable);
            }
        };
    }

    private static void tryOrBuyService(final BaseActivity context,
                                        final DeviceManager deviceManager,
                                        final NVLocalDeviceNode node,
                                        final SimpleDeviceNodeUpdater nodeUpdater,
                                        NVFullRecordServiceInfo serviceInfo) {
        // Shows nothing when the service info is null or NVUtils.canBuy refuses the node.
        if (serviceInfo == null) {
            LOG.error("full record service info is null");
            return;
        }
        if (!NVUtils.canBuy(context, node, false)) {
            LOG.info("cannot buy 7x24");
            return;
        }

        // The trial dialog takes precedence; confirming it calls update(context), which refreshes
        // the node and, since requestVideo defaults to true, may request video again. Otherwise a
        // node with full recording off gets the purchase dialog with the current expiry.
        if (FullRecordTrialDialog.needShow(serviceInfo, node)) {
            new FullRecordTrialDialog().show(context, deviceManager, node.webEndpoint, node.deviceID, new NVDialogFragment.PositiveButtonClickListener() {
                @Override
                public void onClick() {
                    nodeUpdater.update(context);
                }
            });
        } else if (!node.fullRecordOn) {
            new FullRecordTrialDialog().showToBuy(context, node, serviceInfo.fullRecordExpire);
        }
    }
}
