/*
 * Hosts the video player, its seek bar, media controller and the stream-quality, render-mode and
 * install-mode spinners, and sizes them from the screen and its orientation. The constructors
 * measure the screen once and inflate the data-bound layout. Orientation changes, 3D-support
 * checks and video size changes all run back through reloadLayout, which resizes the container and
 * moves the controls. User input from taps, long presses, PTZ drags and spinner picks goes to the
 * presenter held by the binding, and every such call is skipped when no presenter is bound. The
 * install-mode spinner and the render-mode callback share isOnWall, which decides how mode
 * positions map to renderer types.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.melsatra.client.api.DeviceController;
import com.melsatra.client.gesture.MotionEventHandler;
import com.melsatra.client.player.VideoView;
import com.melsatra.client.player.glutils.GLRendererWrapper;
import com.melsatra.client.player.glutils.RendererType;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Layout bound to a presenter and model through the binding, with the sizes it asks for held in
 * layoutWidth and layoutHeight.
 */
public class MediaPlayerView extends RelativeLayout implements PresenterView {
    private static final Logger LOG = LoggerFactory.getLogger(MediaPlayerView.class.getSimpleName());

    /**
     * Icons for the render-mode spinner in cell mount, indexed by spinner position: 0 simple, 1
     * split, 2 cylinder. The highlight array below must keep the same order.
     */
    private static final int[] cell_drawable = new int[] {R.drawable.pano_selector, R.drawable.split_selector, R.drawable.ring_selector};
    private static final int[] cell_highlight_drawable = new int[] {R.drawable.pano_blue, R.drawable.split_blue, R.drawable.ring_blue};

    /**
     * Wall-mount icons: position 0 simple, position 1 stretch, matching the mapping in
     * rendererModeSelectedListener.
     */
    private static final int[] wall_drawable = new int[] {R.drawable.pano_selector, R.drawable.stretch_selector};
    private static final int[] wall_highlight_drawable = new int[] {R.drawable.pano_blue, R.drawable.stretch_blue};

    /**
     * Install-mode icons, position 0 for cell mount and 1 for wall mount, as read by
     * setupInstallModeSpinner.
     */
    private static final int[] install_mode_drawables = new int[] {R.drawable.cell_selector, R.drawable.wall_selector};
    private static final int[] install_mode_highlight_drawables = new int[] {R.drawable.cell_blue, R.drawable.wall_blue};


    private MediaPlayerViewBinding binding;

    private RendererModeAdapter rendererModeAdapter;

    /**
     * Long and short screen sides in pixels, taken once in initialize and not updated afterwards.
     */
    private int screenWidth, screenHeight;
    private int layoutWidth, layoutHeight;
    /**
     * Height of the seek bar, cached by setTimeSeekBar and subtracted or added in the layout math.
     */
    private int playSeekBarHeight;

    /**
     * True when wall mount is chosen; it changes what mode position 1 means (stretch vs split).
     */
    private boolean isOnWall;

    public MediaPlayerView(Context context) {
        this(context, null);
    }

    public MediaPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Steps must run in this order: screen sizes first, so that reloadLayout can fill layoutWidth
     * and layoutHeight before inflation. At that point binding is still null, so reloadLayout only
     * sets the sizes and the seek bar cursor step is skipped. setTimeSeekBar must run after
     * inflation, because it reads the seek bar height.
     */
    private void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setKeepScreenOn(true);
        setBackgroundColor(Color.BLACK);

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // The larger and smaller sides are used whatever the current orientation, e.g. metrics
        // 1080x1920 give screenWidth 1920 and screenHeight 1920+1080-1920 = 1080.
        screenWidth = Math.max(dm.widthPixels, dm.heightPixels);
        screenHeight = dm.widthPixels + dm.heightPixels - screenWidth;

        reloadLayout(getResources().getConfiguration().orientation);

        /* inflate layout */
        binding = MediaPlayerViewBinding.inflate(LayoutInflater.from(context), this, true);
        initVideoView();
        setTimeSeekBar(0);
        initOtherUI(context);
    }

    /**
     * A start time of 0 means the bar is reset to the current clock time; any other value is used
     * as given. The seek bar height is read again here so later layouts use its current value.
     */
    public void setTimeSeekBar(long startUtcTime) {
        binding.playSeekbar.reset((startUtcTime==0)?(System.currentTimeMillis()):startUtcTime);
        binding.playSeekbar.setMoveWaitTime(1000L);
        this.playSeekBarHeight = binding.playSeekbar.getViewHeight();
    }

    /**
     *Change the position of MediaController
     */
    @Deprecated
    private void changeContrlViewPosition(boolean isTop, int topMargin, int bottomMargin) {
        // This method does nothing unless the PLAYER_CONTRLVIEW_IS_TOP property is true.
        if(!(Boolean)NVPropertyManager.get(NVPropertyKey.PLAYER_CONTRLVIEW_IS_TOP))return;

        if(binding == null || binding.mediaController == null)return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.mediaController.getLayoutParams();
        if (isTop) {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        else {
            // At the bottom, the controller is lifted by the seek bar height, or by 20 px without
            // one. With bottomMargin 30 and no seek bar, the final margin is 10 + 30 + 20 = 60.
            bottomMargin += hasPlaySeekBar() ? playSeekBarHeight : 20;
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        lp.leftMargin = 0;
        lp.topMargin = topMargin;
        lp.bottomMargin = 10 + bottomMargin;
        lp.rightMargin = 0;
        binding.mediaController.setLayoutParams(lp);
    }

    /**
     * Wires the video view to this class's render-mode callback and motion controller, and turns
     * taps and long presses into presenter requests.
     */
    private void initVideoView() {
        binding.videoview.setRenderModeChangedCallback(renderModeChangedCallback);
        binding.videoview.setMotionEventController(motionEventController);
        binding.videoview.setMotionEventCallback(new VideoView.SimpleMotionEventCallback(binding.videoview) {
            @Override
            public boolean onNVSingleTapConfirmed(MotionEvent e) {
                if(binding.getPresenter() != null) {
                    binding.getPresenter().requestMediaCtrlerToggle();
                    return true;
                }
                return false;
            }

            @Override
            public void onNVLongPressV2(double x, double y) {
                if (binding == null)return;
                MediaPlayerViewPresenter presenter = binding.getPresenter();
                if (presenter != null) {
                    presenter.requestDynamicExposure(x, y);
                }
            }
        });
    }

    /**
     * Stream choices come from a string array whose positions are read by
     * videoStreamSelectedListener. The cruise button starts from the video view's current cruise
     * state. The mode spinner starts with the cell-mount icons because isOnWall starts false.
     */
    private void initOtherUI(Context context) {
        ArrayAdapter<CharSequence> streamAdapter = ArrayAdapter.createFromResource(context, R.array.video_stream_str_array, R.layout.simple_spinner_item);
        streamAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        binding.videoStreamSpinner.setAdapter(streamAdapter);
        binding.videoStreamSpinner.setOnItemSelectedListener(videoStreamSelectedListener);

        boolean isCruised = binding.videoview.isCruiseEnabled();
        MediaPlayerViewPresenter.updateCruiseBtnState(binding.btnCruise, isCruised);

        rendererModeAdapter = new RendererModeAdapter(context, cell_drawable, cell_highlight_drawable);
        binding.modeSpinner.setAdapter(rendererModeAdapter);
        binding.modeSpinner.setOnItemSelectedListener(rendererModeSelectedListener);

        setupInstallModeSpinner();
    }

    /**
     * When 3D is supported, the stream spinner sits left of the mode spinner; otherwise it takes
     * the right edge. The layout is then recomputed.
     */
    private void setSupport3D(boolean is3D) {
        RelativeLayout.LayoutParams lp = (LayoutParams) binding.videoStreamSpinner.getLayoutParams();
        if(is3D) {
            lp.removeRule(ALIGN_PARENT_RIGHT);
            lp.addRule(LEFT_OF, binding.modeSpinner.getId());
        }
        else {
            lp.removeRule(LEFT_OF);
            lp.addRule(ALIGN_PARENT_RIGHT);
        }
        reloadLayout(getResources().getConfiguration().orientation);
    }

    public MediaPlayerViewBinding getBinding() {
        return binding;
    }

    /**
     * Returns null, and logs an error, when the layout has not been inflated.
     */
    public MediaPlayerViewPresenter getPresenter() {
        if (binding != null){
            return binding.getPresenter();
        }else {
            LOG.error("binding is null!");
            return null;
        }
    }

    public MediaPlayerViewModel getModel() {
        if(binding != null){
            return binding.getModel();
        }else {
            LOG.error("binding is null!");
            return null;
        }
    }

    /**
     * The video view resumes before the presenter.
     */
    public void resume() {
        binding.videoview.onResume();
        if(binding.getPresenter()!= null) {
            binding.getPresenter().resume();
        }
    }

    /**
     * Cruise is switched off before the video view pauses, so the view is not left cruising while
     * paused.
     */
    public void pause() {
        binding.videoview.setCruiseEnabled(false);
        binding.videoview.onPause();
        if(binding.getPresenter()!= null) {
            binding.getPresenter().pause();
        }
    }

    /**
     * Both the presenter and the video view are released only when a presenter is bound.
     */
    public void release() {
        if(binding.getPresenter()!= null) {
            binding.getPresenter().release();
            binding.videoview.release();
        }
    }

    /**
     * Landscape counts as fullscreen. The method is safe to call before inflation, since each
     * binding access is guarded, and it runs on every measure pass.
     */
    public void reloadLayout(int orientation) {
        final boolean isFullscreen = orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (isFullscreen) {
            layOutLandscape();
        } else {
            layOutPortrait();
        }
        if (binding != null) {
            MediaPlayerViewModel model = binding.getModel();
            if (model != null) {
                // The model flag is written only when it differs, so observers are not notified on
                // every measure.
                if (isFullscreen != model.isFullScreen.get()) {
                    LOG.debug("20170526-isFullScreen: {}->{}", model.isFullScreen.get(), isFullscreen);
                    binding.getModel().isFullScreen.set(isFullscreen);
                }

                // In fullscreen the seek bar hides itself; in portrait it stays shown.
                if (model.isPlaySeekBarAutoHidden != isFullscreen) {
                    LOG.info("reloadLayout: isPlaySeekBarAutoHidden changed to {}", isFullscreen);
                    model.isPlaySeekBarAutoHidden = isFullscreen;
                }
            }

            if (binding.playerContainer != null) {
                ViewGroup.LayoutParams layoutParams = binding.playerContainer.getLayoutParams();
                layoutParams.width = layoutWidth;
                layoutParams.height = layoutHeight;
            }

            if (binding.playSeekbarHolder != null) {

                final LayoutParams lp = (LayoutParams) binding.playSeekbarHolder.getLayoutParams();
                // The holder takes space only in portrait with a seek bar, e.g. playSeekBarHeight
                // in portrait and 0 in landscape.
                lp.height = (!isFullscreen && hasPlaySeekBar()) ? playSeekBarHeight : 0;


            }

            if (binding.mediaController != null) {
                final LayoutParams lp = (LayoutParams) binding.mediaController.getLayoutParams();
                final LayoutParams lp2 = (LayoutParams) binding.txtRecording.getLayoutParams();
                final int mediacontroller_bottom_margin = (int) getResources().getDimension(R.dimen.mediacontroller_bottomMargin);
                final int recording_top_margin = (int) getResources().getDimension(R.dimen.mediaplayer_recording_text_topMargin);
                // Passing -1 to addRule is RelativeLayout.TRUE, the same as calling addRule
                // without a value.
                if (isFullscreen) {
                    // Landscape with a seek bar: the controller moves to the top, the seek bar
                    // shows or hides with the controller, and the recording text goes to the
                    // bottom above the seek bar.
                    if (hasPlaySeekBar()) {
                        lp.removeRule(ALIGN_PARENT_BOTTOM);
                        lp.topMargin = mediacontroller_bottom_margin;
                        lp.bottomMargin = 0;
                        binding.playSeekbar.setVisibility(binding.mediaController.getVisibility());

                        lp2.addRule(ALIGN_PARENT_BOTTOM, -1);
                        lp2.topMargin = 0;
                        lp2.bottomMargin = recording_top_margin + playSeekBarHeight;
                    }
                    else {
                        // Landscape without a seek bar: the controller is at the bottom and the
                        // recording text at the top.
                        lp.addRule(ALIGN_PARENT_BOTTOM, -1);
                        lp.bottomMargin = mediacontroller_bottom_margin;
                        lp.topMargin = 0;

                        lp2.removeRule(ALIGN_PARENT_BOTTOM);
                        lp2.topMargin = recording_top_margin;
                        lp2.bottomMargin = 0;
                    }
                }
                else {
                    // Portrait: the controller stays at the bottom, lifted above the seek bar by
                    // its height, and the seek bar is forced visible.
                    lp.addRule(ALIGN_PARENT_BOTTOM, -1);
                    lp.bottomMargin = hasPlaySeekBar() ? mediacontroller_bottom_margin + playSeekBarHeight : mediacontroller_bottom_margin;
                    lp.topMargin = 0;
                    if (binding != null && hasPlaySeekBar()) {
                        binding.playSeekbar.setVisibility(View.VISIBLE);
                    }

                    lp2.removeRule(ALIGN_PARENT_BOTTOM);
                    lp2.topMargin = recording_top_margin;
                    lp2.bottomMargin = 0;
                }
            }
        }
    }

    /**
     * Landscape fills the whole screen, e.g. 1920x1080.
     */
    private void layOutLandscape() {
        layoutWidth = screenWidth;
        layoutHeight = screenHeight;
        changeTimeSeekBarPosition(3);
    }

    /**
     * Portrait uses a square of the short side, e.g. 1080x1080.
     */
    private void layOutPortrait() {
        layoutWidth = screenHeight;
        layoutHeight = screenHeight;
        changeTimeSeekBarPosition(2);
    }

    private void changeTimeSeekBarPosition(int position) {
        if (binding == null || binding.playSeekbar == null) {
            return;
        }
        binding.playSeekbar.setCursorPosition(position);
    }

    /**
     * False when no model is bound, so all layout math then behaves as if there were no seek bar.
     */
    private boolean hasPlaySeekBar() {
        final MediaPlayerViewModel model = binding.getModel();
        return (model != null && model.hasPlaySeekBar());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each event, the parent is told not to intercept touches, so drags and pinches reach
        // the player.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are recomputed before measuring, so the requested size follows the current
        // orientation. resolveSize then clamps them to the parent's limits.
        reloadLayout(getResources().getConfiguration().orientation);

        setMeasuredDimension(
                resolveSize(layoutWidth, widthMeasureSpec),
                resolveSize(layoutHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In portrait the video leaves room for the seek bar below it, e.g. 1080 - 120 = 960 px
        // high when the seek bar is 120 px.
        if (!isLandscape && hasPlaySeekBar()) {
            binding.videoview.resizeView(layoutWidth, layoutHeight - playSeekBarHeight, isLandscape);
        }
        else {
            binding.videoview.resizeView(layoutWidth, layoutHeight, isLandscape);
        }
    }

    private final MotionEventHandler.MotionEventController motionEventController =
            new MotionEventHandler.MotionEventController() {
        @Override
        public boolean onNVMotionEventEnabled() {
            return binding.getPresenter() != null?binding.getPresenter().isTouchEnabled():false;
        }

        @Override
        public void dispatchNVMotionEvent(View view, MotionEvent event) {

        }

        @Override
        public boolean isNVPtzSupported() {
            return binding.getModel() != null ? binding.getModel().canPTZ() : false;
        }

        @Override
        public boolean canLongPress() {
            final MediaPlayerViewPresenter presenter = binding.getPresenter();
            if (presenter != null) {
                return presenter.canLongPress();
            }
            return false;
        }

        @Override
        public void dispatchPtzDegreeContrl(boolean isVertical, int ver_offest, boolean isHor, int hor_offest) {
            final MediaPlayerViewPresenter presenter = binding.getPresenter();
            if (presenter != null) {
                presenter.requestCamPtzCtrl(isVertical, ver_offest, isHor, hor_offest);
            }
        }
    };

    private final GLRendererWrapper.RenderModeChangedCallback renderModeChangedCallback = new GLRendererWrapper.RenderModeChangedCallback() {
        @Override
        public void onRenderModeChanged(RendererType mode) {
            if (binding.videoview.isSupport3D()) {
                int idx = 0;
                switch (mode){
                    case SIMPLE:
                        break;
                    case STRETCH:
                        if (isOnWall) {
                            // wall mount lists stretch as the second mode
                            idx = 1;
                        }
                        break;
                    case SPLIT:
                        idx = 1;
                        break;
                    case CYLINDER:
                        idx = 2;
                        break;
                    default:
                        break;
                }
                binding.modeSpinner.setSelection(idx, false);

                MediaPlayerViewPresenter presenter = binding.getPresenter();
                if (presenter != null) {
                    presenter.updateRendererController(mode);
                }
            }
        }
    };

    @Override
    public void on3DSupportedChecked(boolean support) {
        setSupport3D(support);
    }

    private final AdapterView.OnItemSelectedListener videoStreamSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            DeviceController.MediaQuality mediaQuality;
            switch (position) {
                case 1:
                    mediaQuality = DeviceController.MediaQuality.SD;
                    FirebaseLogUtils.logEventClick(getContext(), "player", "SD", "SD", "player");
                    break;
                case 2:
                    mediaQuality = DeviceController.MediaQuality.HD;
                    FirebaseLogUtils.logEventClick(getContext(), "player", "HD", "HD", "player");
                    break;
                default:
                    mediaQuality = DeviceController.MediaQuality.AUTO;
                    FirebaseLogUtils.logEventClick(getContext(), "player", "AUTO", "AUTO", "player");
                    break;
            }
            final MediaPlayerViewPresenter presenter = binding.getPresenter();
            if (presenter != null) {
                presenter.setMediaQuality(mediaQuality);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private final AdapterView.OnItemSelectedListener rendererModeSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (binding.videoview.isSupport3D()) {
                RendererType type;
                switch (position) {
                    case 0:
                        type = RendererType.SIMPLE;
                        break;
                    case 1:
                        type = isOnWall ? RendererType.STRETCH : RendererType.SPLIT;
                        break;
                    case 2:
                        type = RendererType.CYLINDER;
                        break;
                    default:
                        type = RendererType.SIMPLE;
                        break;
                }

                rendererModeAdapter.updateSelectedItem(position);
                binding.videoview.switchRenderer(type);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    @Override
    public void onVideoSizeChanged(int width, int height) {
        LOG.info("onVideoSizeChanged: W:" + width + " H:" + height);
        binding.videoview.resetVideoSize(width, height);
        reloadLayout(getResources().getConfiguration().orientation);
    }

    /**
     * Position 1 is wall mount, and any other position is cell mount. A pick that does not change
     * isOnWall returns early. Otherwise the mode spinner gets the matching icon set and is reset
     * to position 0.
     */
    private void setupInstallModeSpinner() {
        final RendererModeAdapter installModeAdapter = new RendererModeAdapter(getContext(), install_mode_drawables, install_mode_highlight_drawables);
        binding.installModeSpinner.setAdapter(installModeAdapter);
        binding.installModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (binding.videoview.isSupport3D()) {
                    final boolean lastOnWall = isOnWall;
                    final int[] resId_normal, resId_blue;
                    switch (position) {
                        case 1:
                            isOnWall = true;
                            resId_normal = wall_drawable;
                            resId_blue = wall_highlight_drawable;
                            break;
                        default:
                            isOnWall = false;
                            resId_normal = cell_drawable;
                            resId_blue = cell_highlight_drawable;
                            break;
                    }

                    if (lastOnWall == isOnWall) {
                        return;
                    }

                    rendererModeAdapter.updateData(resId_normal, resId_blue);
                    installModeAdapter.updateSelectedItem(position);
                    binding.modeSpinner.setSelection(0, true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Starts in cell mount without animation. The spinner is hidden, but keeps its space, when
        // the video view has no 3D support.
        binding.installModeSpinner.setSelection(0, false);
        binding.installModeSpinner.setVisibility(!binding.videoview.isSupport3D() ? INVISIBLE : VISIBLE);
    }
}
