/*
 * Owns at most one MediaPlayer at a time and ties its life to the surface. A player is created
 * only when both a path and a surface holder exist, and it is released when the surface goes away,
 * on error and on detach. Calls made before the player is prepared are recorded in
 * mStartWhenPrepared and mSeekWhenPrepared, and onPrepared replays them. Each play-state change
 * reaches the controller through notifyController, and onMeasure fits the view to the video's
 * aspect ratio once the size is known.
 */
package com.melsatra.mynetvue4.view.universalvideoview;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;

/**
 * Plays a video file with a MediaPlayer onto this view's surface, keeping the video's aspect
 * ratio. A {@link UniversalMediaController} gives the user play, seek, sound and fullscreen
 * controls; a {@link VideoViewCallback} hears about playback and fullscreen changes.
 */
public class UniversalVideoView extends SurfaceView implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    private static final Logger LOG = LoggerFactory.getLogger(UniversalVideoView.class.getSimpleName());

    private String mPath;
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    /**
     * True between onPrepared and release; every method that reads the player checks it before
     * touching mMediaPlayer.
     */
    private boolean mPrepared;
    /**
     * Whether playback should begin once the file is prepared: set by start, cleared by pause, by
     * completion and by a new path.
     */
    private boolean mStartWhenPrepared;
    /**
     * Position to seek to once prepared, with 0 meaning none. It also keeps the position across a
     * surface being destroyed and created again.
     */
    private int mSeekWhenPrepared;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Kept outside the player, so applyVolume gives each new player the same volume.
     */
    private boolean mMute;
    private UniversalMediaController mMediaController;
    private VideoViewCallback mVideoViewCallback;

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
        setFocusable(true);
    }

    public void setMediaController(UniversalMediaController controller) {
        mMediaController = controller;
        if (controller != null) {
            // Gives the controller a back reference so that it can drive this view.
            controller.setVideoView(this);
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mVideoViewCallback = callback;
    }

    /**
     * Loads the file; playback starts on {@link #start()}, as soon as the file is ready.
     */
    public void setVideoPath(String path) {
        mPath = path;
        // A new file starts from its beginning and does not play until start is called.
        mSeekWhenPrepared = 0;
        mStartWhenPrepared = false;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (mPath == null || mSurfaceHolder == null) {
            // Opened again once the surface exists.
            return;
        }
        // Drops any previous player first, so at most one player exists.
        release();
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            mMediaPlayer.setDataSource(mPath);
            // setDisplay needs the holder, which is why openVideo waits until the surface exists.
            mMediaPlayer.setDisplay(mSurfaceHolder);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // Carries the mute state over to the new player.
            applyVolume();
            // Prepares in the background; onPrepared takes over from there.
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LOG.warn("cannot open video {}: {}", mPath, e.toString());
            // A failed setup leaves no player and mPrepared false.
            release();
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            // reset returns the player to its idle state before release frees it.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Cleared even when there is no player, so the getters then report the file as not ready.
        mPrepared = false;
    }

    public void start() {
        // Remembered even when the file is not ready, so onPrepared can start playback later.
        mStartWhenPrepared = true;
        // A player that is already playing is left alone, so onStart is not sent twice.
        if (mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            if (mVideoViewCallback != null) {
                mVideoViewCallback.onStart(mMediaPlayer);
            }
        }
        // The controller is told in every case, so its icons also follow a deferred start.
        notifyController();
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            if (mVideoViewCallback != null) {
                mVideoViewCallback.onPause(mMediaPlayer);
            }
        }
        notifyController();
    }

    /**
     * Before the file is ready the position is kept and applied once it is.
     */
    public void seekTo(int msec) {
        // Once prepared, the seek goes straight to the player and clears any pending seek.
        if (mPrepared) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    /**
     * @return the length in ms, or -1 while the file is not ready
     */
    public int getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        // Returns 0 rather than -1 when the file is not ready, so positions never go negative.
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    /**
     * Hides or shows the status bar of the hosting activity and tells the controller and the
     * callback, which resizes the layout.
     */
    public void setFullscreen(boolean fullscreen) {
        // Only an activity context has a window whose flags can be changed; with any other context
        // only the controller and the callback are told.
        if (getContext() instanceof Activity) {
            if (fullscreen) {
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (mMediaController != null) {
            mMediaController.setFullscreenState(fullscreen);
        }
        if (mVideoViewCallback != null) {
            mVideoViewCallback.onScaleChange(fullscreen);
        }
    }

    void setMute(boolean mute) {
        mMute = mute;
        applyVolume();
    }

    boolean isMute() {
        return mMute;
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            float volume = mMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    private void notifyController() {
        if (mMediaController != null) {
            mMediaController.onPlayStateChanged();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the video size when the spec is UNSPECIFIED and the spec size
        // otherwise. Both video fields are 0 until the player reports a size.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // Shrink one side so the picture keeps its aspect ratio inside the given space.
            if (mVideoWidth * height > width * mVideoHeight) {
                height = width * mVideoHeight / mVideoWidth;
            } else if (mVideoWidth * height < width * mVideoHeight) {
                width = height * mVideoWidth / mVideoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mMediaController != null) {
            // Acts only when the finger lifts; every touch event is consumed, so the view keeps
            // receiving the whole gesture.
            mMediaController.toggleShowing();
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        // A path set before the surface existed is opened now.
        openVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Remember where playback was, so a new surface can go on from there.
        if (mPrepared) {
            // Stored before release so that onPrepared of the next player seeks back to it.
            // mStartWhenPrepared is kept as it was, so playback also resumes if it was wanted.
            mSeekWhenPrepared = mMediaPlayer.getCurrentPosition();
        }
        mSurfaceHolder = null;
        release();
        // The controller now sees isPlaying as false because the player is gone.
        notifyController();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        mVideoWidth = mp.getVideoWidth();
        mVideoHeight = mp.getVideoHeight();
        requestLayout();
        // A pending seek of 0 is skipped, which has the same effect as starting at the beginning.
        if (mSeekWhenPrepared != 0) {
            seekTo(mSeekWhenPrepared);
        }
        if (mStartWhenPrepared) {
            // start notifies the controller itself, so only the other branch calls
            // notifyController.
            start();
        } else {
            notifyController();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clears the pending start so that a player opened again, for example on a new surface,
        // does not play on its own after the file has ended.
        mStartWhenPrepared = false;
        notifyController();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LOG.warn("video error what={} extra={} path={}", what, extra, mPath);
        release();
        notifyController();
        // Returning true marks the error as handled, so the player does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mVideoViewCallback != null) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mVideoViewCallback.onBufferingStart(mp);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                mVideoViewCallback.onBufferingEnd(mp);
            }
        }
        // Returning false means the info is only observed, not consumed.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The player may report a different size after preparing; a new layout keeps the aspect
        // ratio right.
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the player when the view leaves the window.
        release();
    }
}
