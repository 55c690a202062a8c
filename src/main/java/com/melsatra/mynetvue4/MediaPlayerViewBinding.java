/*
 * Declares the typed view fields and the bindable presenter and model for the media_player_view
 * layout. It also gives static entry points that build an instance, either by inflating that
 * layout or by binding a view already inflated from it. Both routes hand the layout id to
 * DataBindingUtil, which returns the binding instance. The protected constructor stores each view
 * reference once, so the public fields stay final for the binding's lifetime. The presenter and
 * model sit in protected @Bindable fields read through getters and changed only through abstract
 * setters that a subclass must supply.
 */
package com.melsatra.mynetvue4;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class MediaPlayerViewBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.melsatra.mynetvue4.view.player.MediaPlayerViewPresenter mPresenter;
    /**
     * Read by getModel; only a subclass's setModel assigns it.
     */
    @Bindable
    protected com.melsatra.mynetvue4.view.player.MediaPlayerViewModel mModel;


    /**
     * localFieldCount goes unchanged to ViewDataBinding as the number of observable slots the
     * caller will register. Each view argument is stored, without checks, in the same-named field,
     * so the argument order must match the declared parameters.
     */
    protected MediaPlayerViewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.RelativeLayout audioOnlyContainer
        , @NonNull android.widget.ImageButton btnCruise
        , @NonNull android.widget.ImageButton btnPlay
        , @NonNull android.widget.ImageButton btnRetryPlay
        , @NonNull android.widget.RelativeLayout firstPlayContainer
        , @NonNull android.widget.Spinner installModeSpinner
        , @NonNull com.melsatra.mynetvue4.view.player.MediaControllerView mediaController
        , @NonNull android.widget.Spinner modeSpinner
        , @NonNull com.melsatra.mynetvue4.view.PlayTimeSeekBar playSeekbar
        , @NonNull android.view.View playSeekbarHolder
        , @NonNull android.widget.TextView playTimeTv
        , @NonNull android.widget.RelativeLayout playerContainer
        , @NonNull android.widget.ProgressBar progressLoading
        , @NonNull android.widget.RelativeLayout retryPlayContainer
        , @NonNull android.view.View retryPlayContainerCenter
        , @NonNull android.widget.TextView txtRecording
        , @NonNull android.widget.TextView txtRetryPlayTip
        , @NonNull android.widget.Spinner videoStreamSpinner
        , @NonNull com.melsatra.client.player.VideoView videoview
    ) {
        super(bindingComponent, root, localFieldCount);
        this.audioOnlyContainer = audioOnlyContainer;
        this.btnCruise = btnCruise;
        this.btnPlay = btnPlay;
        this.btnRetryPlay = btnRetryPlay;
        this.firstPlayContainer = firstPlayContainer;
        this.installModeSpinner = installModeSpinner;
        this.mediaController = mediaController;
        this.modeSpinner = modeSpinner;
        this.playSeekbar = playSeekbar;
        this.playSeekbarHolder = playSeekbarHolder;
        this.playTimeTv = playTimeTv;
        this.playerContainer = playerContainer;
        this.progressLoading = progressLoading;
        this.retryPlayContainer = retryPlayContainer;
        this.retryPlayContainerCenter = retryPlayContainerCenter;
        this.txtRecording = txtRecording;
        this.txtRetryPlayTip = txtRetryPlayTip;
        this.videoStreamSpinner = videoStreamSpinner;
        this.videoview = videoview;
    }




    /**
     * Returns the stored field without starting a rebind; null until a presenter has been set.
     */
    @Nullable
    public com.melsatra.mynetvue4.view.player.MediaPlayerViewPresenter getPresenter() {
        return mPresenter;
    }


    /**
     * Same as getPresenter, for the model.
     */
    @Nullable
    public com.melsatra.mynetvue4.view.player.MediaPlayerViewModel getModel() {
        return mModel;
    }

    /**
     * Left to the subclass, which decides how a new value marks bindings dirty.
     */
    public abstract void setPresenter(@Nullable com.melsatra.mynetvue4.view.player.MediaPlayerViewPresenter Presenter);
    public abstract void setModel(@Nullable com.melsatra.mynetvue4.view.player.MediaPlayerViewModel Model);


    /**
     * Uses the app-wide default component; the overload below takes an explicit one.
     */
    @NonNull
    public static MediaPlayerViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * As with LayoutInflater, attachToRoot true adds the inflated view to root, and false only
     * uses root to resolve the layout parameters.
     */
    @NonNull
    public static MediaPlayerViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MediaPlayerViewBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.media_player_view, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the root element's layout parameters are
     * not resolved against any parent.
     */
    @Nullable
    public static MediaPlayerViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false for attach to DataBindingUtil with this layout id.
     */
    @NonNull
    public static MediaPlayerViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MediaPlayerViewBinding>inflate(inflater, com.melsatra.mynetvue4.R.layout.media_player_view, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated, using the default component.
     */
    @NonNull
    public static MediaPlayerViewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id tells the binding library which binding class to build for this view; the
     * result is cast to this type.
     */
    @NonNull
    public static MediaPlayerViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MediaPlayerViewBinding)bind(bindingComponent, view, com.melsatra.mynetvue4.R.layout.media_player_view);
    }
    /**
     * View fields are assigned only in the constructor and never reassigned.
     */
    @NonNull
    public final android.widget.RelativeLayout audioOnlyContainer;
    @NonNull
    public final android.widget.ImageButton btnCruise;
    @NonNull
    public final android.widget.ImageButton btnPlay;
    @NonNull
    public final android.widget.ImageButton btnRetryPlay;
    @NonNull
    public final android.widget.RelativeLayout firstPlayContainer;
    @NonNull
    public final android.widget.Spinner installModeSpinner;
    @NonNull
    public final com.melsatra.mynetvue4.view.player.MediaControllerView mediaController;
    @NonNull
    public final android.widget.Spinner modeSpinner;
    @NonNull
    public final com.melsatra.mynetvue4.view.PlayTimeSeekBar playSeekbar;
    @NonNull
    public final android.view.View playSeekbarHolder;
    @NonNull
    public final android.widget.TextView playTimeTv;
    @NonNull
    public final android.widget.RelativeLayout playerContainer;
    @NonNull
    public final android.widget.ProgressBar progressLoading;
    @NonNull
    public final android.widget.RelativeLayout retryPlayContainer;
    @NonNull
    public final android.view.View retryPlayContainerCenter;
    @NonNull
    public final android.widget.TextView txtRecording;
    @NonNull
    public final android.widget.TextView txtRetryPlayTip;
    @NonNull
    public final android.widget.Spinner videoStreamSpinner;
    /**
     * Last of the view fields; like the rest, it comes straight from the constructor argument of
     * the same name.
     */
    @NonNull
    public final com.melsatra.client.player.VideoView videoview;
}
