/*
 * Base screen for editing one device function setting. On creation it inflates a data-binding
 * layout, builds the model and presenter through subclass factory methods, copies the online flag
 * and device controller key from the saved state or intent into the model, and binds both.
 * Lifecycle callbacks then drive the presenter: each resume fetches the setting again, back press
 * may start a save first, and destroy releases its subscriptions. The same two model fields are
 * written back on state save, so a recreated activity parses them again.
 */
package com.melsatra.mynetvue4.ui.devsettings;

import android.content.res.Configuration;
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
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A is the concrete activity type and reaches the presenter through an unchecked cast of this, so
 * A, M and B must match the presenter's own type parameters.
 */
public abstract class BaseFunctionSettingActivity<A extends BaseFunctionSettingActivity,
                                                  M extends BaseFunctionSettingModel,
                                                  B extends ViewDataBinding,
                                                  P extends BaseFunctionSettingPresenter<A, M, B>>
        extends BaseActivity {
    protected final Logger      LOGGER = LoggerFactory.getLogger(getClass().getSimpleName());

    private M model;
    private B binding;
    private P presenter;
    @Inject DeviceManager deviceManager;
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

        // A missing node is only logged; creation continues and newModel receives null.
        if (deviceNode == null) {
            LOGGER.error("{}: node_injected= null !!!", getClass().getSimpleName());
        }

        binding = ActivityUtils.setContentViewWithBinding(this, getBindingLayout());

        // If the parser constructor throws, parser stays null and both factories are still called
        // with it, so subclasses must accept a null parser.
        ExtrasParser parser = null;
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
            LOGGER.error("{}: parse model field failed !!! model={}, parser={}", getClass().getSimpleName(),
                                                                                 model,
                                                                                 parser);
        }

        // Unchecked cast: it holds only when the subclass declares itself as A.
        presenter = newPresenter(parser, (A) this, model, binding, deviceManager);

        LOGGER.info("{}: params: model={}, presenter={}", getClass().getSimpleName(),
                                                          model,
                                                          presenter);

        // data binding variable ids for the model and the presenter
        binding.setVariable(21, model);
        binding.setVariable(24, presenter);

        // The subclass hook runs last, after model and presenter exist and are bound.
        onCreate(parser, model, presenter, binding);
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            // Reads the key from the same saved state or intent as onCreate; if parsing throws,
            // instanceKey keeps the value it already had.
            instanceKey = new ExtrasParser(savedInstanceState, getIntent()).deviceControllerKey();

            LOGGER.info("{}: instanceKey={}", getClass().getSimpleName(), instanceKey);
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (presenter != null)
            presenter.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on every resume reloads the setting from the device whenever the screen comes
        // back to the front.
        if (presenter != null)
            presenter.getFunctionSettings();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The hook fills the saver first, and the bundle it returns is what the framework finally
        // saves.
        final InstanceStateSaver stateParser = new InstanceStateSaver(outState);
        onSaveInstanceState(stateParser);
        super.onSaveInstanceState(stateParser.saved());
    }

    protected void onSaveInstanceState(final InstanceStateSaver saver) {
        if (model == null || saver == null)
            return;

        saver.deviceControllerKey(model.instanceKey)
             .online(model.isOnline);
    }

    @Override
    public void onBackPressed() {
        // Back closes at once when there is no presenter or no setting has been fetched yet;
        // otherwise presenter.onBackPressed(false) decides, returning false after it starts a save
        // of changed settings, so the screen stays open until that save succeeds and finishes it.
        if (presenter == null
                || ! presenter.hasGotSetting()
                || presenter.onBackPressed(false)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any fetch or save still running so no callback reaches a destroyed activity.
        if (presenter != null)
            presenter.release();
    }
}
