/*
 * A single-line, centred text view with a rounded outline drawn by its own GradientDrawable, which
 * setChecked recolours. A checked tag gets a TAG_COLOR fill and white text; an unchecked tag gets
 * a transparent fill and TAG_COLOR text. The checked state lives in mChecked and in the drawable's
 * fill.
 */
package com.melsatra.mynetvue4.view.tagvue;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tag drawn as text in a rounded outline; a checked tag has a filled background.
 */
public class TagView extends TextView {
    private static final int TAG_COLOR = 0xFF3291FA;
    private static final int CHECKED_TEXT_COLOR = 0xFFFFFFFF;

    private final GradientDrawable mBackground = new GradientDrawable();
    private boolean mChecked;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Padding of 12 dp left and right and 6 dp top and bottom, rounded to whole pixels.
        int h = (int) (12 * density + 0.5f);
        int v = (int) (6 * density + 0.5f);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        mBackground.setCornerRadius(16 * density);
        // The outline is at least 1 pixel wide, even when density is below 1.
        mBackground.setStroke(Math.max(1, (int) density), TAG_COLOR);
        setBackground(mBackground);
        // Sets the initial unchecked colours for both fill and text.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        // Colour 0 is fully transparent, so an unchecked tag shows only its outline.
        mBackground.setColor(checked ? TAG_COLOR : 0);
        setTextColor(checked ? CHECKED_TEXT_COLOR : TAG_COLOR);
    }

    public boolean isChecked() {
        return mChecked;
    }
}
