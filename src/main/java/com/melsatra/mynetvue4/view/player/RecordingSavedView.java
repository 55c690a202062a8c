/*
 * A RelativeLayout that inflates the recording_saved_view layout and sizes itself from the screen.
 * onMeasure computes the size, and onLayout copies it onto the inner layout. The setters fill in
 * the duration text and the thumbnail, and hideDescription hides the duration and media-type
 * views.
 */
package com.melsatra.mynetvue4.view.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsatra.mynetvue4.R;

public class RecordingSavedView extends RelativeLayout {
    private int layoutWidth;
    private int layoutHeight;

    public RecordingSavedView(Context context) {
        this(context, null);
    }

    public RecordingSavedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingSavedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecordingSavedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.recording_saved_view, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int orientation = getResources().getConfiguration().orientation;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Uses the shorter screen side so the size is the same whichever way the metrics are
        // reported.
        float minSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        layoutWidth = (int) (minSize * (0.8f));
        // Portrait example: on a 1080x1920 screen, minSize is 1080, width 864 and height 648
        // (4:3). In landscape, height is 432 and width 768 (16:9).
        layoutHeight = layoutWidth * 3 / 4;
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            layoutHeight = (int) (minSize * (0.4f));
            layoutWidth = layoutHeight * 16 / 9;
        }
        // resolveSize lets the parent's measure spec cap the computed size.
        setMeasuredDimension(resolveSize(layoutWidth, widthMeasureSpec), resolveSize(layoutHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Applies the size computed in onMeasure, so it relies on a measure pass having run first.
        RelativeLayout recordingSavedLayout = (RelativeLayout) findViewById(R.id.recording_saved_layout);
        ViewGroup.LayoutParams layoutParams = recordingSavedLayout.getLayoutParams();
        layoutParams.width = layoutWidth;
        layoutParams.height = layoutHeight;
    }

    public void setDuration(String duration) {
        TextView txtDuration = (TextView) findViewById(R.id.txtDuration);
        if (!TextUtils.isEmpty(duration)) {
            // Drops a leading hour field of zero, e.g. "00:01:23" shows as "01:23"; null or empty
            // gives blank text.
            txtDuration.setText(duration.startsWith("00:") ? duration.substring(3):duration);
        } else {
            txtDuration.setText("");
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap leaves the previous thumbnail in place.
        if (bitmap == null) {
            return;
        }
        ImageView imageView = (ImageView) findViewById(R.id.imageThumb);
        imageView.setImageBitmap(bitmap);
    }

    public void hideDescription(){
        findViewById(R.id.txtDuration).setVisibility(GONE);
        findViewById(R.id.imageMediaType).setVisibility(GONE);
    }

    public ImageView getPreviewImage() {
        return (ImageView) findViewById(R.id.imageThumb);
    }
}
