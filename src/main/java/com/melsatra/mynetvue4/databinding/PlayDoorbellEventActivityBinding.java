/*
 * Declares the twelve view fields of the doorbell event playback layout and the model and
 * presenter variables bound to it, plus static factories that inflate or bind
 * play_doorbell_event_activity. The views are handed in once by a subclass constructor and are
 * final from then on. The model and presenter can be swapped later through abstract setters that a
 * subclass implements. Callers obtain an instance from inflate or bind and then set the model and
 * presenter.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.event.PlayBaseEventModel;
import com.melsatra.mynetvue4.ui.history.event.PlayBaseEventPresenter;
import com.melsatra.mynetvue4.view.NVTitleBar;
import com.melsatra.mynetvue4.view.player.BottomBar;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalMediaController;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView;

public abstract class PlayDoorbellEventActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final RelativeLayout bottomLl;

  @NonNull
  public final ImageView centerPlayBtn;

  /**
   * Typed as plain View, so callers can rely only on View methods for it.
   */
  @NonNull
  public final View coverImage;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final ImageView downloadBtn;

  @NonNull
  public final UniversalMediaController mediaController;

  @NonNull
  public final LinearLayout mediaPlayerContainer;

  @NonNull
  public final UniversalVideoView playView;

  @NonNull
  public final NVTitleBar titleBar;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ImageView videoLockBtn;

  @Bindable
  protected PlayBaseEventModel mModel;

  @Bindable
  protected PlayBaseEventPresenter mPresenter;

  /**
   * The subclass passes its count of observed local fields and each view from its mapped bindings,
   * in this parameter order.
   */
  protected PlayDoorbellEventActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BottomBar bottomBar, RelativeLayout bottomLl, ImageView centerPlayBtn,
      View coverImage, ImageView defaultImage, ImageView downloadBtn,
      UniversalMediaController mediaController, LinearLayout mediaPlayerContainer,
      UniversalVideoView playView, NVTitleBar titleBar, RelativeLayout videoLayout,
      ImageView videoLockBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.bottomLl = bottomLl;
    this.centerPlayBtn = centerPlayBtn;
    this.coverImage = coverImage;
    this.defaultImage = defaultImage;
    this.downloadBtn = downloadBtn;
    this.mediaController = mediaController;
    this.mediaPlayerContainer = mediaPlayerContainer;
    this.playView = playView;
    this.titleBar = titleBar;
    this.videoLayout = videoLayout;
    this.videoLockBtn = videoLockBtn;
  }

  /**
   * Left to the concrete binding to store the model and act on it.
   */
  public abstract void setModel(@Nullable PlayBaseEventModel model);

  @Nullable
  public PlayBaseEventModel getModel() {
    return mModel;
  }

  public abstract void setPresenter(@Nullable PlayBaseEventPresenter presenter);

  @Nullable
  public PlayBaseEventPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static PlayDoorbellEventActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the four-argument form lets a caller supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayDoorbellEventActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; false uses root only for layout
    // params.
    return DataBindingUtil.<PlayDoorbellEventActivityBinding>inflate(inflater, R.layout.play_doorbell_event_activity, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static PlayDoorbellEventActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayDoorbellEventActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached and with no parent, so the caller must place the root view.
    return DataBindingUtil.<PlayDoorbellEventActivityBinding>inflate(inflater, R.layout.play_doorbell_event_activity, null, false, bindingComponent);
  }

  @NonNull
  public static PlayDoorbellEventActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayDoorbellEventActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects a view inflated from play_doorbell_event_activity; the cast fixes the returned type.
    return (PlayDoorbellEventActivityBinding)bind(bindingComponent, view, R.layout.play_doorbell_event_activity);
  }
}
