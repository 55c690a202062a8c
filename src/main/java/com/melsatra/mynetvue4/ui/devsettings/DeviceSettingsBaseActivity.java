/*
 * Base screen for device settings that depend on a live device connection. Creation builds the
 * model and presenter through subclass factories, copies the online flag and controller key into
 * the model and binds both, and hands the injected device controller to the presenter when the
 * player parameters allow playback. Each resume asks the presenter to check the connection, back
 * press is left entirely to the presenter, and destroy releases it. The key and online flag are
 * saved with the instance state so a recreated screen parses them again.
 */
package com.melsatra.mynetvue4.ui.devsettings;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A must be the concrete subclass, since this is passed to newPresenter through an unchecked cast.
 */
public abstract class DeviceSettingsBaseActivity<A extends DeviceSettingsBaseActivity,
                                                 M extends DeviceSettingsBaseModel,
                                                 B extends ViewDataBinding,
                                                 P extends DeviceSettingsBasePresenter<A, M, B>>
        extends BaseActivity {
    protected final Logger      LOG = LoggerFactory.getLogger(getClass().getSimpleName());

    private M model;
    private B binding;
    private P presenter;

    @Inject DeviceManager deviceManager;
    @Inject DeviceControllerRxJava  devCtrlerRx;
    @Inject NVLocalDeviceNode       deviceNode;
    @Inject Long                    instanceKey;
    @Inject MediaPlayerParam        playerParam;

    protected abstract M newModel(ExtrasParser parser, NVLocalDeviceNode devNode, MediaPlayerParam param);
    protected abstract P newPresenter(ExtrasParser parser, A activity, M model, B binding, DeviceManager devMngr);

    @LayoutRes
    protected abstract int getBindingLayout();
    protected abstract void onCreate(final ExtrasParser parser, M model, P presenter, B binding);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing node ends creation after a dialog is shown: no layout, model or presenter is
        // made, so later callbacks find null fields and skip their presenter calls.
        if (deviceNode == null) {
            LOG.error("{}: node_injected= null !!!", getClass().getSimpleName());

            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }

        binding = ActivityUtils.setContentViewWithBinding(this, getBindingLayout());

        ExtrasParser parser = null;
        // A parser that throws leaves parser null, and both factory methods are still called with
        // it.
        try {
            parser = new ExtrasParser(savedInstanceState, getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        model = newModel(parser, deviceNode, playerParam);
        // Without a parser the model keeps its defaults, instanceKey -1 and isOnline false.
        if (parser != null && model != null) {
            model.isOnline = parser.online();
            model.instanceKey = parser.deviceControllerKey();
        }
        else {
            LOG.error("{}: parse model field failed !!! model={}, parser={}", getClass().getSimpleName(),
                                                                                 model,
                                                                                 parser);
        }

        presenter = newPresenter(parser, (A) this, model, binding, deviceManager);

        LOG.info("{}: params: model={}, presenter={}, devCtrlerRx={}", getClass().getSimpleName(),
                                                                       model,
                                                                       presenter,
                                                                       devCtrlerRx);
        // The controller is passed only when playback is possible; otherwise this method never
        // gives the presenter one.
        if (presenter != null
                && playerParam != null && playerParam.canPlay()) {
            LOG.info("{}: setDeviceController={}", getClass().getSimpleName(), devCtrlerRx);
            presenter.setDeviceController(devCtrlerRx);
        }

        // data binding variable ids for the model and the presenter
        binding.setVariable(21, model);
        binding.setVariable(24, presenter);

        // The subclass hook runs after the controller and binding variables are in place.
        onCreate(parser, model, presenter, binding);
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            // Reads the key from the same saved state or intent as onCreate; if parsing throws,
            // instanceKey keeps whatever value it held.
            instanceKey = new ExtrasParser(savedInstanceState, getIntent()).deviceControllerKey();

            LOG.info("{}: instanceKey={}", getClass().getSimpleName(), instanceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected long getInstanceKey() {
        return instanceKey;
    }

    protected B getBinding() {
        return binding;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checking on every resume re-tests the connection whenever the screen comes back to the
        // front.
        if (presenter != null)
            presenter.checkConnection();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        final InstanceStateSaver stateParser = new InstanceStateSaver(outState);
        // The hook adds its values before the framework saves the bundle the saver returns.
        onSaveInstanceState(stateParser);
        super.onSaveInstanceState(stateParser.saved());
    }

    protected void onSaveInstanceState(final InstanceStateSaver saver) {
        // When onCreate stopped early the model is null and nothing is saved.
        if (model == null) return;

        saver.deviceControllerKey(model.instanceKey)
             .online(model.isOnline);
    }

    @Override
    public void onBackPressed() {
        // With a presenter present the default back behaviour is never called here; the presenter
        // decides whether and when to finish.
        if (presenter == null)
            super.onBackPressed();
        else
            presenter.doFinishOnBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter cancel its work once the activity is gone.
        if (presenter != null)
            presenter.release();
    }
}
