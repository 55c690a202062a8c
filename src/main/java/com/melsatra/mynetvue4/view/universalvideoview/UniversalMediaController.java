/*
 * Builds a bottom bar of controls in code and keeps it in step with the attached
 * UniversalVideoView, which calls setVideoView, setFullscreenState and onPlayStateChanged. Each
 * play-state change restarts mProgressUpdater. While the video plays, the updater refreshes the
 * seek bar and times every 500 ms and pauses playback when the set part ends. All shown positions
 * are relative to mSegmentStart: the seek bar runs from 0 to the part's length, and a user seek
 * adds mSegmentStart back before seeking the video. segmentEnd bounds the part by the file length
 * once the video is ready.
 */
package com.melsatra.mynetvue4.view.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Control bar for a {@link UniversalVideoView}: play/pause, elapsed and total time, a seek bar,
 * sound on/off and fullscreen. It can limit playback to a part of the video: from
 * {@link #setSeekTo} for {@link #setPlayDuration} ms; the seek bar then covers only that part.
 */
public class UniversalMediaController extends FrameLayout {
    /**
     * Refresh period of the progress display; togglePlay also uses it as slack at the end of the
     * part.
     */
    private static final int PROGRESS_INTERVAL_MS = 500;
    private static final int BAR_COLOR = 0x99000000;

    private final ImageButton mPlayButton;
    private final TextView mCurrentTime;
    private final SeekBar mSeekBar;
    private final TextView mEndTime;
    private final ImageButton mAudioButton;
    private final ImageButton mFullscreenButton;
    private final LinearLayout mBar;
    private ImageView mCenterPlayButton;
    private UniversalVideoView mVideoView;
    private boolean mFullscreen;
    private int mSegmentStart;
    /**
     * Part length in ms; -1, or any value not above zero, plays to the end of the file.
     */
    private int mSegmentDuration = -1;
    /**
     * True while the user drags the seek bar, so updateProgress does not move the thumb under the
     * finger.
     */
    private boolean mDragging;

    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mVideoView != null && mVideoView.isPlaying()) {
                // Reposts itself only while playing; onPlayStateChanged starts it again on the
                // next play.
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels, rounded.
        int pad = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.HORIZONTAL);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setBackgroundColor(BAR_COLOR);
        mBar.setPadding(pad, pad, pad, pad);

        mPlayButton = newButton(context, android.R.drawable.ic_media_play);
        mCurrentTime = newTime(context);
        mSeekBar = new SeekBar(context);
        mEndTime = newTime(context);
        mAudioButton = newButton(context, android.R.drawable.ic_lock_silent_mode_off);
        mFullscreenButton = newButton(context, android.R.drawable.ic_menu_zoom);

        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBar.addView(mPlayButton, wrap);
        mBar.addView(mCurrentTime, wrap);
        // Zero width with weight 1 lets the seek bar take all the space the other controls leave.
        mBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        mBar.addView(mEndTime, wrap);
        mBar.addView(mAudioButton, wrap);
        mBar.addView(mFullscreenButton, wrap);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        mAudioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView != null) {
                    // isMute is read again after setting it, so the icon follows the state the
                    // video view holds.
                    mVideoView.setMute(!mVideoView.isMute());
                    mAudioButton.setImageResource(mVideoView.isMute()
                            ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
                }
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView != null) {
                    // Only asks the video view; mFullscreen changes when the video view calls
                    // setFullscreenState back.
                    mVideoView.setFullscreen(!mFullscreen);
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mVideoView != null) {
                    // progress counts from the part's start, so it is turned back into a file
                    // position: with a part starting at 10000, a thumb at 2500 seeks to 12500.
                    mVideoView.seekTo(mSegmentStart + progress);
                    mCurrentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                // Updates are no longer blocked, so the bar and times snap to the player's actual
                // position.
                updateProgress();
            }
        });
        // mVideoView is still null here, so this call returns at once and the times keep the 00:00
        // set by newTime.
        updateProgress();
    }

    private static ImageButton newButton(Context context, int icon) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(icon);
        button.setBackground(null);
        return button;
    }

    private static TextView newTime(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(0xFFFFFFFF);
        view.setText(formatTime(0));
        return view;
    }

    void setVideoView(UniversalVideoView videoView) {
        mVideoView = videoView;
        // Brings the icons and the progress loop in line with the new view's current state.
        onPlayStateChanged();
    }

    /**
     * An image shown over the video while it is not playing; tapping it plays.
     */
    public void setCenterPlayButton(ImageView centerPlayButton) {
        mCenterPlayButton = centerPlayButton;
        if (centerPlayButton != null) {
            centerPlayButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlay();
                }
            });
        }
        // Shows or hides the new image right away to match the current play state.
        onPlayStateChanged();
    }

    public boolean isFullScreen() {
        return mFullscreen;
    }

    void setFullscreenState(boolean fullscreen) {
        mFullscreen = fullscreen;
    }

    public void setFullscreenEnabled(boolean enabled) {
        mFullscreenButton.setEnabled(enabled);
        // GONE rather than INVISIBLE, so the freed room goes to the seek bar.
        mFullscreenButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setAudioBtnVisibility(int visibility) {
        mAudioButton.setVisibility(visibility);
    }

    /**
     * Length of the part to play in ms; a negative or zero value plays the whole video.
     */
    public void setPlayDuration(int duration) {
        mSegmentDuration = duration;
        if (duration <= 0) {
            // Without a part, the start is reset as well, so the whole file is shown from 0 unless
            // setSeekTo is called again.
            mSegmentStart = 0;
        }
        updateProgress();
    }

    /**
     * Start of the part to play in ms.
     */
    public void setSeekTo(int position) {
        // Negative starts are clamped to 0.
        mSegmentStart = Math.max(0, position);
        updateProgress();
    }

    void toggleShowing() {
        // Shows or hides only the bar; onPlayStateChanged drives the centre play button.
        mBar.setVisibility(mBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void togglePlay() {
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            // At the end of the part (or of the file) a new play starts from its beginning.
            int position = mVideoView.getCurrentPosition();
            // Example: with start 10000 and length 5000, a position of 14600 is within 500 ms of
            // the end at 15000, so play restarts at 10000. A position before 10000 also jumps to
            // 10000.
            if (position < mSegmentStart || position >= segmentEnd() - PROGRESS_INTERVAL_MS) {
                mVideoView.seekTo(mSegmentStart);
            }
            mVideoView.start();
        }
    }

    private int segmentEnd() {
        // Before the file is ready, getDuration gives -1.
        int duration = mVideoView == null ? -1 : mVideoView.getDuration();
        if (mSegmentDuration > 0) {
            int end = mSegmentStart + mSegmentDuration;
            // A part that runs past the file is cut at the file's length, and the part's own end
            // is used while the length is unknown. Example: start 58000, part 5000 and file 60000
            // give 60000.
            return duration > 0 ? Math.min(end, duration) : end;
        }
        // With no part set, this is the file length, or -1 before the file is ready.
        return duration;
    }

    /**
     * Called by the video view when it starts, pauses, completes or loses its player.
     */
    void onPlayStateChanged() {
        boolean playing = mVideoView != null && mVideoView.isPlaying();
        mPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (mCenterPlayButton != null) {
            mCenterPlayButton.setVisibility(playing ? View.GONE : View.VISIBLE);
        }
        // Removes any pending run first, so repeated calls never leave two updater loops posted.
        removeCallbacks(mProgressUpdater);
        updateProgress();
        if (playing) {
            // Runs the updater after one interval; from then on it keeps reposting itself while
            // playing.
            postDelayed(mProgressUpdater, PROGRESS_INTERVAL_MS);
        }
    }

    private void updateProgress() {
        if (mVideoView == null || mDragging) {
            return;
        }
        int end = segmentEnd();
        // Clamped at 0, for example when end is -1 before the file is ready.
        int length = Math.max(0, end - mSegmentStart);
        int position = mVideoView.getCurrentPosition();
        // Only a set part is stopped here; a whole file ends through the player's own completion.
        // pause calls back into onPlayStateChanged, which runs updateProgress once more with
        // playback stopped.
        if (mVideoView.isPlaying() && mSegmentDuration > 0 && end > 0 && position >= end) {
            // The part is over: stop there.
            mVideoView.pause();
            position = end;
        }
        // Clamped to 0..length: a position before the part shows 0, and one past it shows the full
        // length.
        int progress = Math.max(0, Math.min(length, position - mSegmentStart));
        mSeekBar.setMax(length);
        mSeekBar.setProgress(progress);
        mCurrentTime.setText(formatTime(progress));
        mEndTime.setText(formatTime(length));
    }

    private static String formatTime(int ms) {
        // Example: 125400 ms is 125 seconds, shown as 02:05, and negative values show 00:00.
        // Minutes are not carried into hours.
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the updater so that no posted run outlives the view.
        removeCallbacks(mProgressUpdater);
        super.onDetachedFromWindow();
    }
}
